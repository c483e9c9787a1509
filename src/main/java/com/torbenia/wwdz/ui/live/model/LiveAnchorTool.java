/*
 * Holds the tools offered to an anchor in a live room as two lists of the same LiveTool type, one
 * under liveToolDataVOList and one under marketToolDataVOList. Each LiveTool describes one entry:
 * a jump route, a description and image, integer type codes, flags for clicking, a hot marker and
 * a red dot, a doubleCheck title and description, and a toast text. Both lists and every tool
 * field have plain getters and setters with no defaults or checks, so lists may be null and
 * strings unset.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.List;

public class LiveAnchorTool {

    private List<LiveTool> liveToolDataVOList;
    private List<LiveTool> marketToolDataVOList;


    public List<LiveTool> getLiveToolDataVOList() {
        return liveToolDataVOList;
    }

    public void setLiveToolDataVOList(List<LiveTool> liveToolDataVOList) {
        this.liveToolDataVOList = liveToolDataVOList;
    }

    public List<LiveTool> getMarketToolDataVOList() {
        return marketToolDataVOList;
    }

    public void setMarketToolDataVOList(List<LiveTool> marketToolDataVOList) {
        this.marketToolDataVOList = marketToolDataVOList;
    }

    /**
     * Plain bean: each field has a getter and a setter, and no setter validates a value or ties
     * one field to another.
     */
    public static class LiveTool {

        private String jumpRoute;
        private boolean toolClickFlag;
        private String toolDesc;
        private String toolImage;
        /**
         * toolType, toolBizType and currencyToolType are separate integer codes that read 0 when
         * unset; this class defines no values for them.
         */
        private int toolType;
        private boolean toolHotFlag;//是否新工具 hot
        private boolean toolRedDotFlag;//是否有红点
        private int toolBizType;
        /**
         * doubleCheckTitle and doubleCheckDesc are set and read independently, so either may be
         * null while the other holds text.
         */
        private String doubleCheckTitle;
        private String doubleCheckDesc;
        /**
         * Held as text, not a boolean. getToastDesc returns null when no value was set.
         */
        private String toastDesc;//点击后是否展示Toast
        private int currencyToolType;

        public String getJumpRoute() {
            return jumpRoute;
        }

        public void setJumpRoute(String jumpRoute) {
            this.jumpRoute = jumpRoute;
        }

        public boolean isToolClickFlag() {
            return toolClickFlag;
        }

        public void setToolClickFlag(boolean toolClickFlag) {
            this.toolClickFlag = toolClickFlag;
        }

        public String getToolDesc() {
            return toolDesc;
        }

        public void setToolDesc(String toolDesc) {
            this.toolDesc = toolDesc;
        }

        public String getToolImage() {
            return toolImage;
        }

        public void setToolImage(String toolImage) {
            this.toolImage = toolImage;
        }

        public int getToolType() {
            return toolType;
        }

        public void setToolType(int toolType) {
            this.toolType = toolType;
        }

        public boolean isToolHotFlag() {
            return toolHotFlag;
        }

        public void setToolHotFlag(boolean toolHotFlag) {
            this.toolHotFlag = toolHotFlag;
        }

        public boolean isToolRedDotFlag() {
            return toolRedDotFlag;
        }

        public void setToolRedDotFlag(boolean toolRedDotFlag) {
            this.toolRedDotFlag = toolRedDotFlag;
        }

        public int getToolBizType() {
            return toolBizType;
        }

        public void setToolBizType(int toolBizType) {
            this.toolBizType = toolBizType;
        }

        public String getDoubleCheckTitle() {
            return doubleCheckTitle;
        }

        public void setDoubleCheckTitle(String doubleCheckTitle) {
            this.doubleCheckTitle = doubleCheckTitle;
        }

        public String getDoubleCheckDesc() {
            return doubleCheckDesc;
        }

        public void setDoubleCheckDesc(String doubleCheckDesc) {
            this.doubleCheckDesc = doubleCheckDesc;
        }

        public String getToastDesc() {
            return toastDesc;
        }

        public void setToastDesc(String toastDesc) {
            this.toastDesc = toastDesc;
        }

        public int getCurrencyToolType() {
            return currencyToolType;
        }

        public void setCurrencyToolType(int currencyToolType) {
            this.currencyToolType = currencyToolType;
        }
    }
}

package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LiveRoomResourceModel implements Serializable {

    private String desc;
    /**
     * Typed as Object, so whatever is stored here comes back unchanged and callers must cast it
     * themselves.
     */
    private Object detailDO;
    private String resourceId;
    private int type;
    private List<DetailBean> detail;

    public String getDesc() {
        return desc;
    }

    public List<DetailBean> getDetail() {
        // When no list is set, this returns the shared immutable empty list, and adding to it
        // throws UnsupportedOperationException. To change the entries, pass a mutable list to
        // setDetail first.
        return detail == null ? Collections.emptyList() : detail;
    }

    public Object getDetailDO() {
        return detailDO;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setDetailDO(Object detailDO) {
        this.detailDO = detailDO;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DetailBean extends LiveRoomBaseModel implements Serializable{

        private String agentTraceInfo_;
        private String cateId;
        private int displayType;
        private ImgBean img;
        /**
         * index and pageIndex are plain ints and stay 0 when never set, so 0 cannot be told apart
         * from a missing value.
         */
        private int index;
        private String jumpUrl;
        private int pageIndex;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getCateId() {
            return cateId;
        }

        public int getDisplayType() {
            return displayType;
        }

        public ImgBean getImg() {
            // When img is unset, each call builds a new ImgBean with width 0, height 0 and a null
            // url. That object is not stored, so setting fields on it does not change this entry;
            // use setImg instead.
            return img == null ? new ImgBean() : img;
        }

        public int getIndex() {
            return index;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public static class ImgBean implements Serializable {

            private int height;
            private String url;
            private int width;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}

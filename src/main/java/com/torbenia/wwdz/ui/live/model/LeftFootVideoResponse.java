/*
 * Holds one page of a grouped room listing. Paging fields (index, size, total) and a title wrap a
 * list of GroupData. Each GroupData names a group and holds a list of VideoData entries, one per
 * room, with its id, image, name, theme, fan count and view count. Data is read top-down: dataList
 * yields the groups, and each group's getGroupDataList yields its rooms. The top-level fields have
 * getters only, so they can be filled only by reflection and otherwise read as null or zero.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.List;

public class LeftFootVideoResponse {
    private List<GroupData> dataList;
    private int pageIndex;
    private int pageSize;
    private String title;
    private int total;

    public List<GroupData> getDataList() {
        return dataList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing
     * LeftFootVideoResponse instance, unlike the static GroupData.
     */
    public class VideoData{
        private String agentTraceInfo_;
        private int cateId;
        private int fansNum;
        private String group;
        private int liveFlag;
        private String liveTheme;
        private String roomId;
        private String roomImage;
        private String roomName;
        private int roomType;
        private String sourcePlace;
        private String tips;
        private int viewNum;

        public int getCateId() {
            return cateId;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getGroup() {
            return group;
        }

        public int getLiveFlag() {
            return liveFlag;
        }

        public String getLiveTheme() {
            return liveTheme;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRoomType() {
            return roomType;
        }

        public String getSourcePlace() {
            return sourcePlace;
        }

        public String getTips() {
            return tips;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setLiveFlag(int liveFlag) {
            this.liveFlag = liveFlag;
        }

        public void setLiveTheme(String liveTheme) {
            this.liveTheme = liveTheme;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setSourcePlace(String sourcePlace) {
            this.sourcePlace = sourcePlace;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }

    /**
     * Static nested, so it can be created without a response instance.
     */
    public static class GroupData{
        private String groupName;
        /**
         * Starts at 2 unless setViewType or reflective assignment overwrites it, so a group that
         * never receives a value still reports 2.
         */
        private int viewType = 2;
        /**
         * groupDataList and showTimeline have no setters, so code can set them only by reflection.
         * Otherwise getGroupDataList returns null and isShowTimeline returns false.
         */
        private List<VideoData> groupDataList;
        /**
         * The field name is capitalised while setPlateName's parameter is lower-case, so the
         * assignment in that setter needs no this prefix.
         */
        private String PlateName;
        private boolean showTimeline;

        public List<VideoData> getGroupDataList() {
            return groupDataList;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPlateName() {
            return PlateName;
        }

        public int getViewType() {
            return viewType;
        }

        public boolean isShowTimeline() {
            return showTimeline;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setPlateName(String plateName) {
            PlateName = plateName;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}

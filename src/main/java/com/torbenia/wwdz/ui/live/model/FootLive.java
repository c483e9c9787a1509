/*
 * Holds the data behind a drawer of live rooms: an optional header with its own entries, one page
 * of live room entries with an optional banner, and a list of tabs. Every type here is a plain
 * holder whose getters return exactly what the setters stored, with no defaults, copies or checks,
 * so null lists and fields reach callers unchanged. Only LiveDrawerList and the types nested in it
 * implement Serializable; the outer holder, the header and the tabs do not, so only the list part
 * can go through Java serialization by itself.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * The three parts are independent fields that can each be null, and nothing here ties the selected
 * tab to the list page.
 */
public class FootLive {

    private LiveDrawerHead liveDrawerHead;
    /**
     * Single page block, the only part of this holder that implements Serializable.
     */
    private LiveDrawerList liveDrawerList;
    /**
     * Stored by reference, so later changes to the passed list are visible through
     * getLiveDrawerTabList.
     */
    private List<LiveDrawerTab> liveDrawerTabList;

    public LiveDrawerHead getLiveDrawerHead() {
        return liveDrawerHead;
    }

    public LiveDrawerList getLiveDrawerList() {
        return liveDrawerList;
    }

    public List<LiveDrawerTab> getLiveDrawerTabList() {
        return liveDrawerTabList;
    }

    public void setLiveDrawerHead(LiveDrawerHead liveDrawerHead) {
        this.liveDrawerHead = liveDrawerHead;
    }

    public void setLiveDrawerList(LiveDrawerList liveDrawerList) {
        this.liveDrawerList = liveDrawerList;
    }

    public void setLiveDrawerTabList(List<LiveDrawerTab> liveDrawerTabList) {
        this.liveDrawerTabList = liveDrawerTabList;
    }

    /**
     * Header block of the drawer: a title and the entries listed under it; not Serializable,
     * unlike the list block.
     */
    public static class LiveDrawerHead {


        private String title;
        /**
         * Null when not set; entries keep the order they were given in.
         */
        private List<LiveDrawerHeadItem> dataList;

        public String getTitle() {
            return title;
        }

        public List<LiveDrawerHeadItem> getDataList() {
            return dataList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDataList(List<LiveDrawerHeadItem> dataList) {
            this.dataList = dataList;
        }

        /**
         * One header entry with a name, an image, and roomId and routing strings. Its only
         * constructor takes the name, so there is no no-argument constructor, and every other
         * field starts as null, or 0 for liveFlag, until its setter runs.
         */
        public static class LiveDrawerHeadItem {
            private String name;
            private String image;
            private String extraInfo;
            private String roomId;
            private String routing;
            /**
             * The trailing underscore is part of the field name; the same field appears on list
             * items, the banner and the tabs, each held separately.
             */
            private String agentTraceInfo_;
            private int liveFlag;

            public LiveDrawerHeadItem(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getExtraInfo() {
                return extraInfo;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getRouting() {
                return routing;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public int getLiveFlag() {
                return liveFlag;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setRouting(String routing) {
                this.routing = routing;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setLiveFlag(int liveFlag) {
                this.liveFlag = liveFlag;
            }
        }
    }

    /**
     * One page of live room entries plus an optional banner. total, pageSize, pageIndex and
     * endFlag are stored as received, and none of them is computed from the others or from
     * dataList, so code that decides whether another page exists has to read them directly.
     */
    public static class LiveDrawerList implements Serializable {

        private List<LiveItem> dataList;
        private int total;
        private int pageSize;
        private int pageIndex;
        private boolean endFlag;
        /**
         * Null when no banner came with the page; the banner's own fields may also be null.
         */
        private LiveDrawerBannerVO liveDrawerBanner;

        public List<LiveItem> getDataList() {
            return dataList;
        }

        public int getTotal() {
            return total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public boolean isEndFlag() {
            return endFlag;
        }

        public LiveDrawerBannerVO getLiveDrawerBanner() {
            return liveDrawerBanner;
        }

        public void setDataList(List<LiveItem> dataList) {
            this.dataList = dataList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setEndFlag(boolean endFlag) {
            this.endFlag = endFlag;
        }

        public void setLiveDrawerBanner(LiveDrawerBannerVO liveDrawerBanner) {
            this.liveDrawerBanner = liveDrawerBanner;
        }

        /**
         * One live room entry. liveingFlag and liveFlag are two separate ints with no link between
         * them in this class, and roomType is a raw int with no range check.
         */
        public static class LiveItem implements Serializable {
            private int liveingFlag;
            private String name;
            private String avatar;
            private String cover;
            private int liveFlag;
            private int roomType;
            private String shopId;
            private String extraInfo;
            private String roomId;
            /**
             * viewNum and viewNumStr are independent; setting one does not change the other, so a
             * caller that updates the count must set both to keep them in step.
             */
            private int viewNum;
            private String viewNumStr;
            private String liveTheme;
            private String agentTraceInfo_;
            private String routing;

            public int getLiveingFlag() {
                return liveingFlag;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCover() {
                return cover;
            }

            public int getLiveFlag() {
                return liveFlag;
            }

            public int getRoomType() {
                return roomType;
            }

            public String getShopId() {
                return shopId;
            }

            public String getExtraInfo() {
                return extraInfo;
            }

            public String getRoomId() {
                return roomId;
            }

            public int getViewNum() {
                return viewNum;
            }

            public String getViewNumStr() {
                return viewNumStr;
            }

            public String getLiveTheme() {
                return liveTheme;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getRouting() {
                return routing;
            }

            public void setLiveingFlag(int liveingFlag) {
                this.liveingFlag = liveingFlag;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setLiveFlag(int liveFlag) {
                this.liveFlag = liveFlag;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            public void setViewNumStr(String viewNumStr) {
                this.viewNumStr = viewNumStr;
            }

            public void setLiveTheme(String liveTheme) {
                this.liveTheme = liveTheme;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setRouting(String routing) {
                this.routing = routing;
            }
        }

        /**
         * Banner carried with a page: a nested image, a jumpUrl string and its own
         * agentTraceInfo_, all null until set.
         */
        public static class LiveDrawerBannerVO implements Serializable {

            private Image image;
            private String jumpUrl;
            private String agentTraceInfo_;

            public Image getImage() {
                return image;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public void setImage(Image image) {
                this.image = image;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            /**
             * Banner image as a url with integer width and height, which stay 0 when not set, so a
             * caller dividing by either must guard against zero.
             */
            public static class Image implements Serializable {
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

    /**
     * One drawer tab. selected is a plain flag per tab, and nothing here keeps it true for only
     * one tab in the list.
     */
    public static class LiveDrawerTab {

        private String name;
        private boolean selected;
        /**
         * Identifier string for the tab, stored as given and not checked for null or empty.
         */
        private String resourceDetailId;
        private String agentTraceInfo_;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getResourceDetailId() {
            return resourceDetailId;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setResourceDetailId(String resourceDetailId) {
            this.resourceDetailId = resourceDetailId;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }
    }


}

/*
 * Groups three sections, liveFollow, liveMarket and liveDota. Each section has its own header
 * texts, type and list of entries. Market entries keep their payload as a raw Gson JsonElement, so
 * one entry class can carry payloads of different shapes. Callers read the entry type and then
 * parse the payload into whatever class fits it. No getter here substitutes defaults, so every
 * section, list and text may be null when absent.
 */
package com.torbenia.wwdz.ui.live.model;

import com.google.gson.JsonElement;

import java.util.List;

public class LiveTabModel {

    /**
     * Each section field stays null when its data was not supplied, so check it before reading
     * nested values.
     */
    private LiveFollowBean liveFollow;
    private LiveMarketBean liveMarket;
    private LiveDotaBean liveDota;

    public LiveFollowBean getLiveFollow() {
        return liveFollow;
    }

    public LiveMarketBean getLiveMarket() {
        return liveMarket;
    }

    public void setLiveFollow(LiveFollowBean liveFollow) {
        this.liveFollow = liveFollow;
    }

    public void setLiveMarket(LiveMarketBean liveMarket) {
        this.liveMarket = liveMarket;
    }

    public LiveDotaBean getLiveDota() {
        return liveDota;
    }

    public void setLiveDota(LiveDotaBean liveDota) {
        this.liveDota = liveDota;
    }

    /**
     * Follow section: cover, title, subtitle, icon and "more" texts, a routing string, an int
     * type, and a list of room entries.
     */
    public static class LiveFollowBean {

        private String cover;
        private String moreDesc;
        private String routing;
        private String subTitle;
        private String title;
        private String titleIcon;
        private int type;
        /**
         * Returned as stored, with no empty-list fallback, so it may be null.
         */
        private List<DataListFolow> dataList;

        public String getCover() {
            return cover;
        }

        public String getMoreDesc() {
            return moreDesc;
        }

        public String getRouting() {
            return routing;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

        public int getType() {
            return type;
        }

        public List<DataListFolow> getDataList() {
            return dataList;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setMoreDesc(String moreDesc) {
            this.moreDesc = moreDesc;
        }

        public void setRouting(String routing) {
            this.routing = routing;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleIcon(String titleIcon) {
            this.titleIcon = titleIcon;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDataList(List<DataListFolow> dataList) {
            this.dataList = dataList;
        }

        /**
         * One room entry: room id, name, shop image, routing string and an int flag, plus a trace
         * string.
         */
        public static class DataListFolow {

            private String agentTraceInfo_;
            private String roomId;
            private String roomName;
            private String routing;
            private String shopImg;
            /**
             * An int rather than a boolean, so any number can arrive here; it reads 0 when absent.
             */
            private int liveingFlag;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public int getLiveingFlag() {
                return liveingFlag;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRouting() {
                return routing;
            }

            public String getShopImg() {
                return shopImg;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setLiveingFlag(int liveingFlag) {
                this.liveingFlag = liveingFlag;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setRouting(String routing) {
                this.routing = routing;
            }

            public void setShopImg(String shopImg) {
                this.shopImg = shopImg;
            }
        }
    }

    /**
     * Market section: an int type plus entries whose payload shape varies per entry.
     */
    public static class LiveMarketBean {

        private List<DataListMarket> dataList;
        private int type;

        public List<DataListMarket> getDataList() {
            return dataList;
        }

        public int getType() {
            return type;
        }

        public void setDataList(List<DataListMarket> dataList) {
            this.dataList = dataList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class DataListMarket {
            /**
             * Constants to compare against getType(). This class attaches no behavior to them, and
             * a type outside 1 to 4 is stored unchanged.
             */
            public static final int TYPE_1 = 1;
            public static final int TYPE_2 = 2;
            public static final int TYPE_3 = 3;
            public static final int TYPE_4 = 4;

            private String moreDesc;
            private String routing;
            private String subTitle;
            private String title;
            /**
             * Plain int that reads 0 when absent. Nothing in this class counts it down.
             */
            private int refreshCountdown;
            private int type;
            /**
             * Kept as an unparsed JSON tree so entries of different types can share this class.
             * Convert it with Gson, for example gson.fromJson(data, SomeType.class), once the type
             * is known.
             */
            private JsonElement data;

            public JsonElement getData() {
                return data;
            }

            public String getDataString() {
                // JsonElement.toString yields compact JSON text, for example {"a":1}. A null field
                // yields "" instead, so callers can test isEmpty(). An explicit JSON null stored
                // as JsonNull still gives the text "null".
                return data != null ? data.toString() : "";
            }

            public String getMoreDesc() {
                return moreDesc;
            }

            public int getRefreshCountdown() {
                return refreshCountdown;
            }

            public String getRouting() {
                return routing;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public void setData(JsonElement data) {
                this.data = data;
            }

            public void setMoreDesc(String moreDesc) {
                this.moreDesc = moreDesc;
            }

            public void setRefreshCountdown(int refreshCountdown) {
                this.refreshCountdown = refreshCountdown;
            }

            public void setRouting(String routing) {
                this.routing = routing;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Section shaped like the follow section, with a refresh countdown and a list of
     * LiveMarketData2 entries.
     */
    public static class LiveDotaBean {

        private String moreDesc;
        private int refreshCountdown;
        private String routing;
        private String subTitle;
        private String title;
        private int type;
        /**
         * Returned as stored, so it may be null.
         */
        private List<LiveMarketData2> dataList;

        public String getMoreDesc() {
            return moreDesc;
        }

        public int getRefreshCountdown() {
            return refreshCountdown;
        }

        public String getRouting() {
            return routing;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<LiveMarketData2> getDataList() {
            return dataList;
        }

        public void setMoreDesc(String moreDesc) {
            this.moreDesc = moreDesc;
        }

        public void setRefreshCountdown(int refreshCountdown) {
            this.refreshCountdown = refreshCountdown;
        }

        public void setRouting(String routing) {
            this.routing = routing;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDataList(List<LiveMarketData2> dataList) {
            this.dataList = dataList;
        }

    }
}

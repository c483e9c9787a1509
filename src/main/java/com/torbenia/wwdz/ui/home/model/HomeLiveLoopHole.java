/*
 * Flat holder for one live-room entry: room identity and images, a featured item with price and
 * title, play and route URLs, a viewer count, trace text and an optional RedBagBean of three image
 * strings. Every getter returns its field unchanged, so absent strings read null and absent ints
 * read 0, with none of the "" defaults that BannerBean applies. The item price is kept twice, as
 * an int in itemSalePrice and as text in itemsalePriceStr. The two are set independently, so
 * nothing here keeps them in step.
 */
package com.torbenia.wwdz.ui.home.model;

public class HomeLiveLoopHole {

    private String marketingImageUrl;
    private String liveTheme;
    /**
     * May be null, since getRedBag returns it without a default.
     */
    private RedBagBean redBag;
    /**
     * An int that reads 0 when unset; this class gives no meaning to its values.
     */
    private int liveingFlag;
    /**
     * A String here, while HomeHeadModel.LiveVO holds roomId as an int, so a value moved between
     * the two needs converting.
     */
    private String roomId;
    private int roomType;
    private String roomImg;
    private String roomName;
    private String pickRouteUrl;
    private String itemModuleDesc;
    /**
     * An int with no unit or scale given in this class; the text form is stored separately in
     * itemsalePriceStr.
     */
    private int itemSalePrice;
    private String itemImg;
    private String itemsalePriceStr;
    private String itemTitle;
    private String shoppingBagLottieImg;
    /**
     * Kept as text, so it has to be parsed before any numeric comparison.
     */
    private String watchNum;
    private String playUrl;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getItemModuleDesc() {
        return itemModuleDesc;
    }

    public int getItemSalePrice() {
        return itemSalePrice;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemsalePriceStr() {
        return itemsalePriceStr;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getMarketingImageUrl() {
        return marketingImageUrl;
    }

    public String getPickRouteUrl() {
        return pickRouteUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public RedBagBean getRedBag() {
        return redBag;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getShoppingBagLottieImg() {
        return shoppingBagLottieImg;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setItemModuleDesc(String itemModuleDesc) {
        this.itemModuleDesc = itemModuleDesc;
    }

    public void setItemSalePrice(int itemSalePrice) {
        this.itemSalePrice = itemSalePrice;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemsalePriceStr(String itemsalePriceStr) {
        this.itemsalePriceStr = itemsalePriceStr;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setMarketingImageUrl(String marketingImageUrl) {
        this.marketingImageUrl = marketingImageUrl;
    }

    public void setPickRouteUrl(String pickRouteUrl) {
        this.pickRouteUrl = pickRouteUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRedBag(RedBagBean redBag) {
        this.redBag = redBag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setShoppingBagLottieImg(String shoppingBagLottieImg) {
        this.shoppingBagLottieImg = shoppingBagLottieImg;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * Static nested, so it can be built without a HomeLiveLoopHole; its three image strings are
     * returned raw and are null when unset.
     */
    public static class RedBagBean {

        private String dynamicImg;
        private String lottieImg;
        private String staticImg;

        public String getDynamicImg() {
            return dynamicImg;
        }

        public String getLottieImg() {
            return lottieImg;
        }

        public String getStaticImg() {
            return staticImg;
        }

        public void setDynamicImg(String dynamicImg) {
            this.dynamicImg = dynamicImg;
        }

        public void setLottieImg(String lottieImg) {
            this.lottieImg = lottieImg;
        }

        public void setStaticImg(String staticImg) {
            this.staticImg = staticImg;
        }
    }
}

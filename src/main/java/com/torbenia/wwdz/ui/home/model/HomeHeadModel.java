/*
 * Holds the home page head data: banners, activities, an advert, bottom buttons, a cube grid,
 * hot-sale, recommend and limited-item sections, a lay list of mixed modules, a time value and a
 * switch. Most display String getters in the nested types return "" for null or empty text through
 * TextUtils.isEmpty. Others return raw values that may be null, including all of HotSale and
 * Cubes, TimeMapData's two time images and LimitItems' item id. Cubes, HotSale, LimitItems and
 * Recommend are inner classes, so each instance needs an enclosing HomeHeadModel, while the other
 * five nested classes are static.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;

import java.util.List;

public class HomeHeadModel {
    private List<BannerModel> activities;

    private BannerModel advert;

    private List<BannerModel> banners;

    private List<BottomBtnsData> bottomBtns;

    private Cubes cubes;

    private List<HotSale> hotSale;

    private List<LayListData> layList;

    private List<LimitItems> limitItems;

    /**
     * A long, unlike the int nowTime in HomeHeadAndBotModel; it reads 0 when absent.
     */
    private long nowTime;

    private Recommend recommend;

    private List<BannerModel> special;

    /**
     * Primitive, so it reads false when unset, and it has no setter in this class.
     */
    private boolean timeSwich;

    /**
     * The top-level getters return the stored references directly, so an absent list or object
     * comes back null and changes to a returned list are shared with this model.
     */
    public List<BannerModel> getActivities() {
        return this.activities;
    }

    public BannerModel getAdvert() {
        return this.advert;
    }

    public List<BannerModel> getBanners() {
        return this.banners;
    }

    /**
     * bottomBtns, layList, nowTime and timeSwich have getters but no setters here, so code outside
     * the class can read them but not replace them.
     */
    public List<BottomBtnsData> getBottomBtns() {
        return this.bottomBtns;
    }

    public Cubes getCubes() {
        return this.cubes;
    }

    public List<HotSale> getHotSale() {
        return this.hotSale;
    }

    public List<LayListData> getLayList() {
        return this.layList;
    }

    public List<LimitItems> getLimitItems() {
        return this.limitItems;
    }

    public long getNowTime() {
        return this.nowTime;
    }

    public Recommend getRecommend() {
        return this.recommend;
    }

    public List<BannerModel> getSpecial() {
        return this.special;
    }

    public boolean isTimeSwich() {
        return this.timeSwich;
    }

    public void setActivities(List<BannerModel> activities) {
        this.activities = activities;
    }

    public void setAdvert(BannerModel bannerModel) {
        this.advert = bannerModel;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    public void setCubes(Cubes cubes) {
        this.cubes = cubes;
    }

    public void setHotSale(List<HotSale> hotSale) {
        this.hotSale = hotSale;
    }

    public void setLimitItems(List<LimitItems> limitItems) {
        this.limitItems = limitItems;
    }

    public void setRecommend(Recommend recommend) {
        this.recommend = recommend;
    }

    public void setSpecial(List<BannerModel> special) {
        this.special = special;
    }

    /**
     * Static with getters only; both fields read as "" on an instance where they were never
     * filled.
     */
    public static class BottomBtnsData {

        private String desc;

        private String img;

        public String getDesc() {
            return TextUtils.isEmpty(this.desc)?"":this.desc;
        }

        public String getImg() {
            return TextUtils.isEmpty(this.img)?"":this.img;
        }
    }

    /**
     * One module of layList. Its list getters and advert return null when absent, while its text
     * getters return "". type and prior are ints that default to 0.
     */
    public static class LayListData {

        private BannerModel advert;

        private List<GoodsDetailModel> dataList;

        private String explain;

        private String fontColor;

        private String iconImage;

        private List<LiveVO> liveVO;

        private int prior;

        /**
         * shopList and runList share the element type RunListData but are held and returned
         * separately.
         */
        private List<RunListData> shopList;

        private List<RunListData> runList;
        /**
         * getTimeMap returns this unchanged, so it is null when the module has no time data.
         */
        private TimeMapData timeMap;

        private String title;

        private int type;

        public BannerModel getAdvert() {
            return this.advert;
        }

        public List<GoodsDetailModel> getDataList() {
            return this.dataList;
        }

        public String getExplain() {
            return TextUtils.isEmpty(this.explain)?"":this.explain;
        }

        public String getFontColor() {
            return TextUtils.isEmpty(this.fontColor)?"":this.fontColor;
        }

        public String getIconImage() {
            return TextUtils.isEmpty(this.iconImage)?"":this.iconImage;
        }

        public List<LiveVO> getLiveVO() {
            return this.liveVO;
        }

        public int getPrior() {
            return this.prior;
        }

        public List<RunListData> getShopList() {
            return this.shopList;
        }
        public List<RunListData> getRunList() {
            return this.runList;
        }

        public TimeMapData getTimeMap() {
            return this.timeMap;
        }

        public String getTitle() {
            return TextUtils.isEmpty(this.title)?"":this.title;
        }

        public int getType() {
            return this.type;
        }

    }


    /**
     * Static nested. Each String getter maps null or empty text to "", and the int counters
     * default to 0. roomId is an int here, while HomeLiveLoopHole stores roomId as a String.
     */
    public static class LiveVO {

        private String anchorHeadImg;

        private String anchorNick;

        private String commissionRate;

        private String  headImg;

        /**
         * Stored as an int; this class gives no meaning to its values.
         */
        private int     liveingFlag;

        private int     roomId;

        private String  roomImg;

        private String  roomName;

        private String  shopImg;

        private String  shopName;

        private String  sourcePlace;

        private String  userName;

        private int     viewNumbers;

        private int     watchNum;
        public String getAnchorHeadImg() {
            return TextUtils.isEmpty(this.anchorHeadImg)?"":this.anchorHeadImg;
        }

        public String getAnchorNick() {
            return TextUtils.isEmpty(this.anchorNick)?"":this.anchorNick;
        }

        public String getCommissionRate() {
            return TextUtils.isEmpty(this.commissionRate)?"":this.commissionRate;
        }

        public String getHeadImg() {
            return TextUtils.isEmpty(this.headImg)?"":this.headImg;
        }

        public int getLiveingFlag() {
            return this.liveingFlag;
        }

        public int getRoomId() {
            return this.roomId;
        }

        public String getRoomImg() {

            return TextUtils.isEmpty(this.roomImg)?"":this.roomImg;
        }

        public String getRoomName() {
            return TextUtils.isEmpty(this.roomName)?"":this.roomName;
        }

        public String getShopImg() {
            return TextUtils.isEmpty(this.shopImg)?"":this.shopImg;
        }

        public String getShopName() {
            return TextUtils.isEmpty(this.shopName)?"":this.shopName;
        }

        public String getSourcePlace() {
            return TextUtils.isEmpty(this.sourcePlace)?"":this.sourcePlace;
        }

        public String getUserName() {
            return TextUtils.isEmpty(this.userName)?"":this.userName;
        }

        public int getViewNumbers() {
            return this.viewNumbers;
        }

        public int getWatchNum() {
            return this.watchNum;
        }

    }

    /**
     * Static with getters only; all eight strings default to "", and code outside the class has no
     * setter to change them.
     */
    public static class RunListData {

        private String background;

        private String colImg;

        private String contentUrl;

        private String desc;

        private String description;

        private String name;

        private String shopId;

        private String title;

        public String getBackground() {
            return TextUtils.isEmpty(this.background)?"":this.background;
        }

        public String getColImg() {
            return TextUtils.isEmpty(this.colImg)?"":this.colImg;
        }

        public String getContentUrl() {
            return TextUtils.isEmpty(this.contentUrl)?"":this.contentUrl;
        }

        public String getDesc() {
            return TextUtils.isEmpty(this.desc)?"":this.desc;
        }

        public String getDescription() {
            return TextUtils.isEmpty(this.description)?"":this.description;
        }

        public String getName() {
            return TextUtils.isEmpty(this.name)?"":this.name;
        }

        public String getShopId() {
            return TextUtils.isEmpty(this.shopId)?"":this.shopId;
        }

        public String getTitle() {
            return TextUtils.isEmpty(this.title)?"":this.title;
        }

    }

    /**
     * The two times are longs that default to 0 when absent. image and jumpUrl default to "", but
     * endTimeImage and preTimeImage are returned raw and may be null.
     */
    public static class TimeMapData {

        private long   endTime;

        private String endTimeImage;

        private String image;

        private String jumpUrl;

        private long   preTime;

        private String preTimeImage;

        public long getEndTime() {
            return this.endTime;
        }

        public String getEndTimeImage() {
            return this.endTimeImage;
        }

        public String getImage() {
            return TextUtils.isEmpty(this.image)?"":this.image;
        }

        /**
         * The only setter in TimeMapData, so image is its only field that outside code can
         * replace.
         */
        public void setImage(String image) {
            this.image = image;
        }
        public String getJumpUrl() {
            return TextUtils.isEmpty(this.jumpUrl)?"":this.jumpUrl;
        }

        public long getPreTime() {
            return this.preTime;
        }

        public String getPreTimeImage() {
            return this.preTimeImage;
        }
    }

    /**
     * Inner class, so each instance holds a reference to an enclosing HomeHeadModel, and creating
     * one outside this class needs that instance. The four BannerModel slots are returned raw and
     * are null when absent.
     */
    public class Cubes {

        private BannerModel left;

        private BannerModel rightLeft;

        private BannerModel rightRight;

        private BannerModel rightTop;

        public BannerModel getLeft() {
            return this.left;
        }

        public BannerModel getRightLeft() {
            return this.rightLeft;
        }

        public BannerModel getRightRight() {
            return this.rightRight;
        }

        public BannerModel getRightTop() {
            return this.rightTop;
        }
    }

    /**
     * Inner class whose getters all return raw fields, so explain, explainImage, iconImage and
     * title may be null, unlike the defaulted text getters in Recommend.
     */
    public class HotSale {

        private BannerModel advert;

        private List<GoodsDetailModel> dataList;

        private String explain;

        private String explainImage;

        private String iconImage;

        private String title;

        public BannerModel getAdvert() {
            return this.advert;
        }

        public List<GoodsDetailModel> getDataList() {
            return this.dataList;
        }

        public String getExplain() {
            return this.explain;
        }

        public String getExplainImage() {
            return this.explainImage;
        }

        public String getIconImage() {
            return this.iconImage;
        }

        public String getTitle() {
            return this.title;
        }

    }

    /**
     * Inner class. Its text getters default to "", except getItemId.
     */
    public class LimitItems {

        private String image;

        private String itemId;

        private String itemSubTitle;

        private String itemTitle;

        private String price;

        public String getImage() {
            return TextUtils.isEmpty(this.image)?"":this.image;
        }

        /**
         * Not defaulted, so an absent item id comes back null.
         */
        public String getItemId() {
            return this.itemId;
        }

        public String getItemSubTitle() {
            return TextUtils.isEmpty(this.itemSubTitle)?"":this.itemSubTitle;
        }

        public String getItemTitle() {
            return TextUtils.isEmpty(this.itemTitle)?"":this.itemTitle;
        }

        public String getPrice() {
            return TextUtils.isEmpty(this.price)?"":this.price;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemSubTitle(String itemSubTitle) {
            this.itemSubTitle = itemSubTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Inner class with full getters and setters. Its text getters default to "", while advert and
     * dataList are returned raw.
     */
    public class Recommend {

        private BannerModel advert;

        private List<GoodsDetailModel> dataList;

        private String explain;

        private String iconImage;

        private String title;

        public BannerModel getAdvert() {
            return this.advert;
        }

        public List<GoodsDetailModel> getDataList() {
            return this.dataList;
        }

        public String getExplain() {
            return TextUtils.isEmpty(this.explain)?"":this.explain;
        }

        public String getIconImage() {
            return TextUtils.isEmpty(this.iconImage)?"":this.iconImage;
        }

        public String getTitle() {
            return TextUtils.isEmpty(this.title)?"":this.title;
        }

        public void setAdvert(BannerModel bannerModel) {
            this.advert = bannerModel;
        }

        public void setDataList(List<GoodsDetailModel> dataList) {
            this.dataList = dataList;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

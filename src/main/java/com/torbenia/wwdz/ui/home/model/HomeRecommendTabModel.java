/*
 * Describes one recommendation tab block on the home page as Gson maps it from JSON. The block has
 * a desc, a type code, a resourceId, an untyped detailDO and a list of DetailBean entries, and
 * getDetail0Data is the shortcut to the first entry. DetailBean is a wide record: each image,
 * title, banner, advert, timing or paging field is set only when the JSON carries that key. A few
 * DetailBean getters add logic: they parse the start and end strings into longs, fall back from
 * imageUrl to image, and turn a missing icon into an empty string. The outer class has getters
 * only, so its values come from deserialization.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.share.model.ResourceImageModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeRecommendTabModel implements Serializable {
    /**
     * Fixes the serialized form's version, so Java serialization can still read stored instances
     * after compatible edits to the class.
     */
    private static final long serialVersionUID = 2982108739584364152L;
    /**
     * 描述
     */
    @SerializedName("desc")
    private String desc;

    /**
     * 数据
     */
    @SerializedName("detail")
    private List<DetailBean> detail;

    /**
     * Declared as Object, so Gson fills it with its own generic types, such as a LinkedTreeMap for
     * a JSON object or an ArrayList for an array, and callers must cast or convert it.
     */
    @SerializedName("detailDO")
    private Object detailDO;

    @SerializedName("resourceId")
    private String resourceId;

    /**
     * 类型
     */
    @SerializedName("type")
    private int type;

    public String getDesc() {
        return desc;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Returns null when ValueUtils.isEmptyCollection reports the detail list empty, and otherwise
     * returns the element at index 0, so callers must check for null before use.
     */
    public DetailBean getDetail0Data() {
        if (ValueUtils.isEmptyCollection(getDetail())) {
            return null;
        }
        return getDetail().get(0);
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
    /**
     * Each DetailBean has an implicit no-arg constructor, so Gson runs the field initializers:
     * listPageIndex starts at 1 and item starts as an empty list unless the JSON supplies them.
     * Any other field absent from the JSON stays null, false or 0.
     */
    public static class DetailBean implements Serializable {

        private static final long serialVersionUID = -5981631362074124646L;
        private boolean isFontColorWhite;
        private ResourceImageModel homeImg;
        private ResourceImageModel normalImg;
        private ResourceImageModel shopImg;
        private String homeTitle;
        private String homeDesc;
        private ResourceImageModel homeShareImg;
        private ResourceImageModel playerImg;
        private String playerTitle;
        private String playerDesc;
        private ResourceImageModel playerShareImg;
        private ResourceImageModel auctionImg;
        private ResourceImageModel classifyImg;
        private String classifyTitle;
        private String classifyDesc;
        private ResourceImageModel classifyShareImg;
        private ResourceImageModel bindFansImg;
        private String bindFansTitle;
        private String bindFansDesc;
        private ResourceImageModel bindFansShareImg;
        private ResourceImageModel homeAppraisalLiveImg;
        private ResourceImageModel homeLiveImg;
        private String homeLiveTitle;
        private String homeLiveDesc;
        private ResourceImageModel homeLiveShareImg;
        private ResourceImageModel liveRoomImg;
        private ResourceImageModel categoryImg;
        private ResourceImageModel activityImg;
        private IconBean dialogImg;
        private IconBean img;
        private IconBean banner1;
        private IconBean banner2;
        private String bannerLink1;
        private String bannerLink2;
        private String imageUrl;
        private String val;
        /**
         * advertImg, advertVideoButton, icon, image, img, dialogImg and both banners use the
         * nested IconBean shape of url, width and height, not ResourceImageModel.
         */
        @SerializedName("advertImg")
        private IconBean advertImg;
        @SerializedName("advertVideoButton")
        private IconBean advertVideoButton;
        @SerializedName("advertVideo")
        private String advertVideo;
        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo_;
        @SerializedName("icon")
        private IconBean icon;

        @SerializedName("lottieImg")
        private String lottieImg;
        /**
         * The JSON key "default" is a Java keyword and cannot be a field name, so the annotation
         * maps it onto defaultX.
         */
        @SerializedName("default")
        private boolean defaultX;
        @SerializedName("name")
        private String name;
        /**
         * start and end arrive as strings, and getStartTime and getEndTime convert them to long on
         * every call.
         */
        @SerializedName("start")
        private String startTime;
        @SerializedName("end")
        private String endTime;
        @SerializedName("data")
        private int data;
        @SerializedName("method")
        private String method;
        /**
         * A raw Map, so Gson fills it with its generic types, and JSON numbers inside it come back
         * as Double.
         */
        @SerializedName("parameter")
        private Map parameter;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        private IconBean image;
        @SerializedName("url")
        private String url;
        @SerializedName("id")
        private String id;
        /**
         * Starts at 1 when the key is absent. The setter lets callers move the page index forward
         * as they load more pages.
         */
        @SerializedName("listPageIndex")
        private int listPageIndex = 1;

        @SerializedName("duration")
        private int duration;

        /**
         * A raw List that starts empty rather than null. Elements Gson reads into it have its
         * generic types, not a specific bean class.
         */
        @SerializedName("item")
        private List item = new ArrayList();


        public ResourceImageModel getActivityImg() {
            return activityImg;
        }

        public IconBean getAdvertImg() {
            return advertImg;
        }

        /**
         * Returns "" when advertImg is null, so callers avoid a null check on the bean. When
         * advertImg exists but has no url, it returns that null url.
         */
        public String getAdvertImgUrl() {
            if (advertImg == null) {
                return "";
            }
            return advertImg.getUrl();
        }

        public String getAdvertVideo() {
            return advertVideo;
        }

        public IconBean getAdvertVideoButton() {
            return advertVideoButton;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public ResourceImageModel getAuctionImg() {
            return auctionImg;
        }

        public IconBean getBanner1() {
            return banner1;
        }

        public IconBean getBanner2() {
            return banner2;
        }

        public String getBannerLink1() {
            return bannerLink1;
        }

        public String getBannerLink2() {
            return bannerLink2;
        }

        public String getBindFansDesc() {
            return bindFansDesc;
        }

        public ResourceImageModel getBindFansImg() {
            return bindFansImg;
        }

        public ResourceImageModel getBindFansShareImg() {
            return bindFansShareImg;
        }

        public String getBindFansTitle() {
            return bindFansTitle;
        }

        public ResourceImageModel getCategoryImg() {
            return categoryImg;
        }

        public String getClassifyDesc() {
            return classifyDesc;
        }

        public ResourceImageModel getClassifyImg() {
            return classifyImg;
        }

        public ResourceImageModel getClassifyShareImg() {
            return classifyShareImg;
        }

        public String getClassifyTitle() {
            return classifyTitle;
        }

        public int getData() {
            return data;
        }

        public IconBean getDialogImg() {
            return dialogImg;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Parses the string key "end" through ValueUtils.parseLongSafe on each call, so any result
         * for empty or non-numeric text comes from that helper.
         */
        public long getEndTime() {
            return ValueUtils.parseLongSafe(endTime);
        }

        public ResourceImageModel getHomeAppraisalLiveImg() {
            return homeAppraisalLiveImg;
        }

        public String getHomeDesc() {
            return homeDesc;
        }

        public ResourceImageModel getHomeImg() {
            return homeImg;
        }

        public String getHomeLiveDesc() {
            return homeLiveDesc;
        }

        public ResourceImageModel getHomeLiveImg() {
            return homeLiveImg;
        }

        public ResourceImageModel getHomeLiveShareImg() {
            return homeLiveShareImg;
        }

        public String getHomeLiveTitle() {
            return homeLiveTitle;
        }

        public ResourceImageModel getHomeShareImg() {
            return homeShareImg;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        public IconBean getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        /**
         * Fills imageUrl lazily. When imageUrl is null or empty and image exists, it copies
         * image.url into imageUrl and keeps it. For example, with imageUrl null and image.url
         * "a.png", the first call stores and returns "a.png", and later calls return "a.png" even
         * if image changes. When image.url is also null, the result is null. A value passed to
         * setImageUrl takes priority whenever it is non-empty.
         */
        public String getImageUrl() {
            if (TextUtils.isEmpty(imageUrl) && image != null) {
                imageUrl = image.url;
            }
            return imageUrl;
        }

        /**
         * Returns "" when img is null. Otherwise it reads IconBean's private url field directly,
         * which is allowed because nested classes share private access.
         */
        public String getImgUrl() {
            return img != null ? img.url : "";
        }

        public List getItem() {
            return item;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getListPageIndex() {
            return listPageIndex;
        }

        public ResourceImageModel getLiveRoomImg() {
            return liveRoomImg;
        }

        public String getLottieImg() {
            return lottieImg;
        }

        public String getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        public ResourceImageModel getNormalImg() {
            return normalImg;
        }

        public Map getParameter() {
            return parameter;
        }

        public String getPlayerDesc() {
            return playerDesc;
        }

        public ResourceImageModel getPlayerImg() {
            return playerImg;
        }

        public ResourceImageModel getPlayerShareImg() {
            return playerShareImg;
        }

        public String getPlayerTitle() {
            return playerTitle;
        }

        public ResourceImageModel getShopImg() {
            return shopImg;
        }

        /**
         * Parses the string key "start" like getEndTime does, through ValueUtils.parseLongSafe.
         */
        public long getStartTime() {
            return ValueUtils.parseLongSafe(startTime);
        }

        public String getUrl() {
            return url;
        }

        public String getVal() {
            return val;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public boolean isFontColorWhite() {
            return isFontColorWhite;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setItem(List item) {
            this.item = item;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setListPageIndex(int listPageIndex) {
            this.listPageIndex = listPageIndex;
        }

        /**
         * The url plus pixel size used by several DetailBean image fields. Width and height stay 0
         * when the JSON leaves them out.
         */
        public static class IconBean implements Serializable {

            private static final long serialVersionUID = 4742770648412763145L;

            @SerializedName("height")
            private int height;

            @SerializedName("url")
            private String url;

            @SerializedName("width")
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

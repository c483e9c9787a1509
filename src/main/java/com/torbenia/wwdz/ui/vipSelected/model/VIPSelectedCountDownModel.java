/*
 * Holds a countdown section's server response, parsed with Gson: a list of entries, each pairing
 * an integer view type with a detail record of prices, bid count, timing values, an image and a
 * tag list. Gson fills the fields by reflection from the @SerializedName keys, so the JSON key
 * names decide what gets bound, not the getter or setter names. Wrapped types such as Integer and
 * Long stay null when a key is absent, so code that unboxes them must check first. The primitive
 * isDelayTag instead falls back to false.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.List;

/**
 * When the dataList key is missing, getDataList() returns null rather than an empty list, so
 * callers should null-check before iterating.
 */
public class VIPSelectedCountDownModel implements Serializable {

    @SerializedName("dataList")
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One entry of dataList. viewType is an Integer, so comparing it with an int literal through
     * == unboxes it and throws NullPointerException when the key was absent.
     */
    public static class DataListBean {

        @SerializedName("detail")
        private DetailBean detail;
        @SerializedName("viewType")
        private Integer viewType;

        public DetailBean getDetail() {
            return detail;
        }

        public Integer getViewType() {
            return viewType;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public void setViewType(Integer viewType) {
            this.viewType = viewType;
        }

        /**
         * Detail payload of one entry. Prices are kept as the strings sent, so any numeric
         * comparison needs parsing by the caller, and a non-numeric value fails there, not during
         * binding.
         */
        public static class DetailBean {

            @SerializedName("appraisalBottomPrice")
            private String appraisalBottomPrice;
            @SerializedName("appraisalTopPrice")
            private String appraisalTopPrice;
            @SerializedName("appraiseStatus")
            private Integer appraiseStatus;
            @SerializedName("appraiserId")
            private Integer appraiserId;
            @SerializedName("bidCount")
            private Integer bidCount;
            @SerializedName("cid")
            private Integer cid;
            @SerializedName("currentPrice")
            private String currentPrice;
            @SerializedName("image")
            private ImageBean image;
            /**
             * A primitive field, so an absent key and an explicit false both read back as false
             * through isDelayTag().
             */
            @SerializedName("isDelayTag")
            private boolean isDelayTag;
            @SerializedName("itemId")
            private Integer itemId;
            /**
             * The three timing values last, nowTime and start are carried as raw Long values.
             * Nothing in this class compares or subtracts them, so any countdown arithmetic
             * happens in the caller, which must handle null for each.
             */
            @SerializedName("last")
            private Long last;
            @SerializedName("nowTime")
            private Long nowTime;
            @SerializedName("presentPrice")
            private String presentPrice;
            /**
             * Elements are deserialized into the tag view's own model type, so changing the fields
             * of WwdzCommonTagView.CommonTagModel changes how this list binds.
             */
            @SerializedName("priceRightTagList")
            private List<WwdzCommonTagView.CommonTagModel> priceRightTagList;
            @SerializedName("start")
            private Long start;
            @SerializedName("title")
            private String title;
            @SerializedName("type")
            private Integer type;

            public String getAppraisalBottomPrice() {
                return appraisalBottomPrice;
            }

            public String getAppraisalTopPrice() {
                return appraisalTopPrice;
            }

            public Integer getAppraiseStatus() {
                return appraiseStatus;
            }

            public Integer getAppraiserId() {
                return appraiserId;
            }

            public Integer getBidCount() {
                return bidCount;
            }

            public Integer getCid() {
                return cid;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public ImageBean getImage() {
                return image;
            }

            public Integer getItemId() {
                return itemId;
            }

            public Long getLast() {
                return last;
            }

            public Long getNowTime() {
                return nowTime;
            }

            public String getPresentPrice() {
                return presentPrice;
            }

            public List<WwdzCommonTagView.CommonTagModel> getPriceRightTagList() {
                return priceRightTagList;
            }

            public Long getStart() {
                return start;
            }

            public String getTitle() {
                return title;
            }

            public Integer getType() {
                return type;
            }

            /**
             * The getter is named isDelayTag rather than getIsDelayTag. Because Gson binds by
             * field, this naming has no effect on parsing.
             */
            public boolean isDelayTag() {
                return isDelayTag;
            }

            public void setAppraisalBottomPrice(String appraisalBottomPrice) {
                this.appraisalBottomPrice = appraisalBottomPrice;
            }

            public void setAppraisalTopPrice(String appraisalTopPrice) {
                this.appraisalTopPrice = appraisalTopPrice;
            }

            public void setAppraiseStatus(Integer appraiseStatus) {
                this.appraiseStatus = appraiseStatus;
            }

            public void setAppraiserId(Integer appraiserId) {
                this.appraiserId = appraiserId;
            }

            public void setBidCount(Integer bidCount) {
                this.bidCount = bidCount;
            }

            public void setCid(Integer cid) {
                this.cid = cid;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setDelayTag(boolean delayTag) {
                isDelayTag = delayTag;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public void setItemId(Integer itemId) {
                this.itemId = itemId;
            }

            public void setLast(Long last) {
                this.last = last;
            }

            public void setNowTime(Long nowTime) {
                this.nowTime = nowTime;
            }

            public void setPresentPrice(String presentPrice) {
                this.presentPrice = presentPrice;
            }


            public void setStart(Long start) {
                this.start = start;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Image of the detail. Height and width arrive as strings here, unlike the Integer
             * sizes in the dynamic image model, so layout code must parse them: "300" becomes 300,
             * and a null or empty value must be guarded before Integer.parseInt.
             */
            public static class ImageBean {
                @SerializedName("height")
                private String height;
                @SerializedName("url")
                private String url;
                @SerializedName("width")
                private String width;

                public String getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public String getWidth() {
                    return width;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }
        }
    }
}

/*
 * Holds a follow-feed response mapped by Gson. The @SerializedName keys bind JSON fields to the
 * private fields, and each element of livingDetail becomes one LivingDetailBean. Data flows one
 * way: from parsed JSON into these fields, then out through the getters, and the setters can
 * overwrite any value afterwards. Keys missing from the JSON leave Java defaults, so booleans read
 * false, ints 0 and references null.
 */
package com.torbenia.wwdz.ui.community.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommunityFollowLiveModel {

    /**
     * Static hook from the Robust hotfix library. Gson skips static fields by default, so this is
     * never read from or written to JSON.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isIsFollow and setIsFollow read and write this flag. Gson binds it through the annotation
     * and the field, not through the accessor names.
     */
    @SerializedName("isFollow")
    private boolean isFollow;
    @SerializedName("goodShopUrl")
    private String goodShopUrl;
    /**
     * Declared as List<?>, so Gson has no element type and uses its default Object mapping. For
     * example, a JSON object becomes a map and a number becomes a Double, so callers must check
     * element types before casting.
     */
    @SerializedName("detail")
    private List<?> detail;
    @SerializedName("livingDetail")
    private List<LivingDetailBean> livingDetail;

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public String getGoodShopUrl() {
        return goodShopUrl;
    }

    public void setGoodShopUrl(String goodShopUrl) {
        this.goodShopUrl = goodShopUrl;
    }

    public List<?> getDetail() {
        return detail;
    }

    public void setDetail(List<?> detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this model. It is null when the key was absent.
     */
    public List<LivingDetailBean> getLivingDetail() {
        return livingDetail;
    }

    public void setLivingDetail(List<LivingDetailBean> livingDetail) {
        this.livingDetail = livingDetail;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing CommunityFollowLiveModel
     * instance.
     */
    public static class LivingDetailBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The Object-typed fields keep whatever JSON type arrives. With Gson's default mapping, a
         * numeric shopId of 12 becomes the Double 12.0, so reading it as an integer needs a cast
         * and a conversion.
         */
        @SerializedName("shopId")
        private Object shopId;
        @SerializedName("name")
        private Object name;
        @SerializedName("logo")
        private Object logo;
        @SerializedName("followers")
        private Object followers;
        /**
         * Separate from the outer isFollow: each entry carries its own flag, and setting one never
         * changes the other.
         */
        @SerializedName("isFollow")
        private boolean isFollow;
        @SerializedName("authenticationType")
        private int authenticationType;
        @SerializedName("userId")
        private Object userId;
        /**
         * The int fields reject JSON numbers outside the int range or with a fraction, such as
         * 1.5. Gson then fails the whole parse rather than truncating.
         */
        @SerializedName("startTime")
        private int startTime;
        @SerializedName("liveHeat")
        private int liveHeat;
        @SerializedName("roomId")
        private int roomId;
        @SerializedName("liveSmallPic")
        private String liveSmallPic;
        @SerializedName("liveRoomName")
        private String liveRoomName;
        @SerializedName("liveingFlag")
        private int liveingFlag;
        @SerializedName("roomType")
        private int roomType;

        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public Object getFollowers() {
            return followers;
        }

        public void setFollowers(Object followers) {
            this.followers = followers;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public int getAuthenticationType() {
            return authenticationType;
        }

        public void setAuthenticationType(int authenticationType) {
            this.authenticationType = authenticationType;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getLiveHeat() {
            return liveHeat;
        }

        public void setLiveHeat(int liveHeat) {
            this.liveHeat = liveHeat;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getLiveSmallPic() {
            return liveSmallPic;
        }

        public void setLiveSmallPic(String liveSmallPic) {
            this.liveSmallPic = liveSmallPic;
        }

        public String getLiveRoomName() {
            return liveRoomName;
        }

        public void setLiveRoomName(String liveRoomName) {
            this.liveRoomName = liveRoomName;
        }

        public int getLiveingFlag() {
            return liveingFlag;
        }

        public void setLiveingFlag(int liveingFlag) {
            this.liveingFlag = liveingFlag;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }
    }
}

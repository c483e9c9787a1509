/*
 * Serializable Gson model for a redeem result, made of an order summary, a reward dialog payload
 * and a toast text, each bound to the JSON key in its SerializedName annotation. The nested
 * LiveSignOrderVODTO holds ids, a title, an image and price strings for the order, and
 * RewardDialogDTO describes a reward by button label, name, description, image, value and ids. All
 * scalar values are strings, and every accessor passes them through unchanged. Java serialization
 * of an instance also writes the nested objects, so every type referenced by a field must itself
 * be Serializable for writeObject to succeed.
 */
package com.torbenia.wwdz.ui.live.signin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemSignRewardInfo implements Serializable {

    /**
     * Null when the response has no "liveSignOrderVO" object.
     */
    @SerializedName("liveSignOrderVO")
    private LiveSignOrderVODTO liveSignOrderVO;
    /**
     * Typed as SignRewardDialogInfo, the same type PatchSignRewardInfo holds, rather than the
     * nested RewardDialogDTO below.
     */
    @SerializedName("rewardDialog")
    private SignRewardDialogInfo rewardDialog;
    /**
     * Plain message text; null when the key is absent.
     */
    @SerializedName("toast")
    private String toast;

    public LiveSignOrderVODTO getLiveSignOrderVO() {
        return liveSignOrderVO;
    }

    public SignRewardDialogInfo getRewardDialog() {
        return rewardDialog;
    }

    public String getToast() {
        return toast;
    }

    public void setLiveSignOrderVO(LiveSignOrderVODTO liveSignOrderVO) {
        this.liveSignOrderVO = liveSignOrderVO;
    }

    public void setRewardDialog(SignRewardDialogInfo rewardDialog) {
        this.rewardDialog = rewardDialog;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Reward payload whose fields each map to one JSON key; being Serializable lets it travel
     * inside a serialized parent.
     */
    public static class RewardDialogDTO implements Serializable {
        @SerializedName("buttonName")
        private String buttonName;
        @SerializedName("rewardDesc")
        private String rewardDesc;
        @SerializedName("rewardImageUrl")
        private String rewardImageUrl;
        @SerializedName("rewardName")
        private String rewardName;
        /**
         * The record id and stage ids are strings, so compare them with equals rather than ==.
         */
        @SerializedName("rewardRedeemRecordId")
        private String rewardRedeemRecordId;
        /**
         * Kept as text; no number conversion happens here.
         */
        @SerializedName("rewardValue")
        private String rewardValue;
        @SerializedName("stageRewardId")
        private String stageRewardId;
        @SerializedName("stageRewardType")
        private String stageRewardType;

        public String getButtonName() {
            return buttonName;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public String getRewardImageUrl() {
            return rewardImageUrl;
        }

        public String getRewardName() {
            return rewardName;
        }

        public String getRewardRedeemRecordId() {
            return rewardRedeemRecordId;
        }

        public String getRewardValue() {
            return rewardValue;
        }

        public String getStageRewardId() {
            return stageRewardId;
        }

        public String getStageRewardType() {
            return stageRewardType;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setRewardImageUrl(String rewardImageUrl) {
            this.rewardImageUrl = rewardImageUrl;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardRedeemRecordId(String rewardRedeemRecordId) {
            this.rewardRedeemRecordId = rewardRedeemRecordId;
        }

        public void setRewardValue(String rewardValue) {
            this.rewardValue = rewardValue;
        }

        public void setStageRewardId(String stageRewardId) {
            this.stageRewardId = stageRewardId;
        }

        public void setStageRewardType(String stageRewardType) {
            this.stageRewardType = stageRewardType;
        }
    }

    /**
     * Order summary holding ids for the order, item, room and user, plus a title, image URL,
     * remark and prices.
     */
    public static class LiveSignOrderVODTO implements Serializable {
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("itemId")
        private String itemId;
        /**
         * marketPriceStr, price and priceStr come from separate JSON keys and are stored
         * independently; nothing here derives one from another.
         */
        @SerializedName("marketPriceStr")
        private String marketPriceStr;
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("price")
        private String price;
        @SerializedName("priceStr")
        private String priceStr;
        @SerializedName("remark")
        private String remark;
        @SerializedName("roomId")
        private String roomId;
        @SerializedName("title")
        private String title;
        @SerializedName("userId")
        private String userId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getItemId() {
            return itemId;
        }

        public String getMarketPriceStr() {
            return marketPriceStr;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public String getRemark() {
            return remark;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setMarketPriceStr(String marketPriceStr) {
            this.marketPriceStr = marketPriceStr;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

/*
 * Models the data for the send-red-packet page returned by CouponService.saveRadBagPage: a created
 * flag, the packet currently being sent, and the shop's coupon set options. SendingCouponModel is
 * also used on its own as the result of redBagMsgDetail, as each item of redBagRecord, and as the
 * input of LiveRedPackageRevokeView.setData. Most single-string getters map null or empty to an
 * empty string. The list getters and the two ...Str getters return the raw field, so they can be
 * null.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.model;

import android.text.TextUtils;

import java.util.List;

public class RadBagPageModel {
    private int isCreated;
    private SendingCouponModel sendingCoupon;
    private SendShopCouponModel sendShopCoupon;

    public int getIsCreated() {
        return isCreated;
    }

    public SendShopCouponModel getSendShopCoupon() {
        return sendShopCoupon;
    }

    public SendingCouponModel getSendingCoupon() {
        return sendingCoupon;
    }

    /**
     * Shop coupon options, built of plain string lists plus one list of CouponSetListModel
     * entries; each getter returns the field itself, null if the response left it out.
     */
    public static class SendShopCouponModel {
        private List<String> memo;
        private List<String> receiveConditions;
        private List<CouponSetListModel> shopCouponSetList;

        public List<String> getMemo() {
            return memo;
        }

        /**
         * Returns the receiveConditions list field even though the getter name is singular; it is
         * separate from SendingCouponModel's single receiveCondition string.
         */
        public List<String> getReceiveCondition() {
            return receiveConditions;
        }

        public List<CouponSetListModel> getShopCouponSetList() {
            return shopCouponSetList;
        }
    }

    /**
     * One coupon set option with its two image URLs, a list of num strings and an int sum; the
     * image getters default to an empty string while getNum can return null.
     */
    public static class CouponSetListModel {
        private String dynamicImg;
        private List<String> num;
        private String staticImg;
        private int sum;

        public String getDynamicImg() {
            return TextUtils.isEmpty(dynamicImg) ? "" : dynamicImg;
        }

        public List<String> getNum() {
            return num;
        }

        public String getStaticImg() {
            return TextUtils.isEmpty(staticImg) ? "" : staticImg;
        }

        public int getSum() {
            return sum;
        }
    }

    /**
     * Amounts and counts are kept as strings and shown as-is. For example,
     * LiveRedPackageRevokeView joins receivedNum "3" and totalNum "10" into "3/10" without any
     * number parsing.
     */
    public static class SendingCouponModel {
        private String couponId;
        private String couponNewUserNum;
        private String couponNewUserNumStr;
        private String couponUsedTotalAmount;
        private String couponUsedTotalAmountStr;
        private long createdTime;
        private String memo;
        private String name;
        private String receiveCondition;
        private String receiveMoney;
        private String receivedNum;
        private int status;
        private String totalMoney;
        private String totalNum;

        public String getCouponId() {
            return TextUtils.isEmpty(couponId) ? "" : couponId;
        }

        public String getCouponNewUserNum() {
            return TextUtils.isEmpty(couponNewUserNum) ? "" : couponNewUserNum;
        }

        /**
         * Unlike getCouponNewUserNum, this getter has no empty-string default, so callers must
         * handle null.
         */
        public String getCouponNewUserNumStr() {
            return couponNewUserNumStr;
        }

        public String getCouponUsedTotalAmount() {
            return TextUtils.isEmpty(couponUsedTotalAmount) ? "" : couponUsedTotalAmount;
        }

        /**
         * Also returned raw, so it can be null.
         */
        public String getCouponUsedTotalAmountStr() {
            return couponUsedTotalAmountStr;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getMemo() {
            return TextUtils.isEmpty(memo) ? "" : memo;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getReceiveCondition() {
            return TextUtils.isEmpty(receiveCondition) ? "" : receiveCondition;
        }

        public String getReceiveMoney() {
            return TextUtils.isEmpty(receiveMoney) ? "" : receiveMoney;
        }

        public String getReceivedNum() {
            return TextUtils.isEmpty(receivedNum) ? "" : receivedNum;
        }

        public int getStatus() {
            return status;
        }

        public String getTotalMoney() {
            return TextUtils.isEmpty(totalMoney) ? "" : totalMoney;
        }

        public String getTotalNum() {
            return TextUtils.isEmpty(totalNum) ? "" : totalNum;
        }
    }
}

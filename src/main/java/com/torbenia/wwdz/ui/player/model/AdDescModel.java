/*
 * Holds one display configuration record read from JSON through Gson field names: a description, a
 * resource id, a type and a list of detail entries with title and body texts for recharge and
 * withdrawal screens plus a list of header names. The outer getters for those texts and for the
 * header list forward to the first detail entry, so callers never have to index the list
 * themselves. The text getters on a detail entry turn each backslash-n sequence into a real line
 * break and return an empty string instead of null or empty.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdDescModel {
    @SerializedName("desc")
    private String desc;
    @SerializedName("detail")
    private List<AdDescDetailModel> detail;
    @SerializedName("resourceId")
    private long resourceId;
    @SerializedName("type")
    private int type;

    /**
     * Each entry pairs a title with a detail text for recharge, withdrawal and the balance,
     * commission, payment and resell variants.
     */
    public static class AdDescDetailModel {
        @SerializedName("removeHeaderList")
        private List<String> removeHeaderList;
        @SerializedName("rechargeDetail")
        private String rechargeDetail;
        @SerializedName("withdrawalDetail")
        private String withdrawalDetail;
        @SerializedName("rechargeTitle")
        private String rechargeTitle;
        @SerializedName("withdrawalTitle")
        private String withdrawalTitle;


        @SerializedName("balanceRechargeTitle")
        private String balanceRechargeTitle;
        @SerializedName("balanceRechargeDetail")
        private String balanceRechargeDetail;
        @SerializedName("balanceWithdrawalTitle")
        private String balanceWithdrawalTitle;
        @SerializedName("balanceWithdrawalDetail")
        private String balanceWithdrawalDetail;
        @SerializedName("commissionWithdrawalTitle")
        private String commissionWithdrawalTitle;
        @SerializedName("commissionWithdrawalDetail")
        private String commissionWithdrawalDetail;
        @SerializedName("paymentWithdrawalTitle")
        private String paymentWithdrawalTitle;
        @SerializedName("paymentWithdrawalDetail")
        private String paymentWithdrawalDetail;

        @SerializedName("resellWithdrawalDetail")
        private String resellWithdrawalDetail;
        @SerializedName("resellWithdrawalTitle")
        private String resellWithdrawalTitle;


        /**
         * Returns the stored list itself, with no null-to-empty substitution.
         */
        public List<String> getRemoveHeaderList() {
            return removeHeaderList;
        }

        public String getRechargeDetail() {
            // TextUtils.isEmpty is true for both null and "", so this getter, like every text
            // getter in this class, never returns null.
            if (TextUtils.isEmpty(rechargeDetail)) {
                return "";
            }
            // The Java literal "\\\\n" is the regex \\n, which matches a literal backslash
            // followed by n; text holding "Step 1\nStep 2" with a real backslash comes back as two
            // lines. Without this step the backslash and the n would be shown verbatim.
            return rechargeDetail.replaceAll("\\\\n", "\n");
        }

        public String getWithdrawalDetail() {
            if (TextUtils.isEmpty(withdrawalDetail)) {
                return "";
            }
            return withdrawalDetail.replaceAll("\\\\n", "\n");
        }

        public String getRechargeTitle() {
            if (TextUtils.isEmpty(rechargeTitle)) {
                return "";
            }
            return rechargeTitle.replaceAll("\\\\n", "\n");
        }

        public String getWithdrawalTitle() {
            if (TextUtils.isEmpty(withdrawalTitle)) {
                return "";
            }
            return withdrawalTitle.replaceAll("\\\\n", "\n");
        }

        /**
         * The balance, commission, payment and resell getters below repeat the same two steps as
         * getRechargeDetail: empty or null gives "", otherwise backslash-n becomes a line break.
         */
        public String getBalanceRechargeTitle() {
            if (TextUtils.isEmpty(balanceRechargeTitle)) {
                return "";
            }
            return balanceRechargeTitle.replaceAll("\\\\n", "\n");
        }

        public String getBalanceRechargeDetail() {
            if (TextUtils.isEmpty(balanceRechargeDetail)) {
                return "";
            }
            return balanceRechargeDetail.replaceAll("\\\\n", "\n");
        }

        public String getBalanceWithdrawalTitle() {
            if (TextUtils.isEmpty(balanceWithdrawalTitle)) {
                return "";
            }
            return balanceWithdrawalTitle.replaceAll("\\\\n", "\n");
        }

        public String getBalanceWithdrawalDetail() {
            if (TextUtils.isEmpty(balanceWithdrawalDetail)) {
                return "";
            }
            return balanceWithdrawalDetail.replaceAll("\\\\n", "\n");
        }

        public String getCommissionWithdrawalTitle() {
            if (TextUtils.isEmpty(commissionWithdrawalTitle)) {
                return "";
            }
            return commissionWithdrawalTitle.replaceAll("\\\\n", "\n");
        }

        public String getCommissionWithdrawalDetail() {
            if (TextUtils.isEmpty(commissionWithdrawalDetail)) {
                return "";
            }
            return commissionWithdrawalDetail.replaceAll("\\\\n", "\n");
        }


        public String getPaymentWithdrawalTitle() {
            if (TextUtils.isEmpty(paymentWithdrawalTitle)) {
                return "";
            }
            return paymentWithdrawalTitle.replaceAll("\\\\n", "\n");
        }

        public String getPaymentWithdrawalDetail() {
            if (TextUtils.isEmpty(paymentWithdrawalDetail)) {
                return "";
            }
            return paymentWithdrawalDetail.replaceAll("\\\\n", "\n");
        }

        public String getResellWithdrawalDetail() {
            if (TextUtils.isEmpty(resellWithdrawalDetail)) {
                return "";
            }
            return resellWithdrawalDetail.replaceAll("\\\\n", "\n");
        }

        public String getResellWithdrawalTitle() {
            if (TextUtils.isEmpty(resellWithdrawalTitle)) {
                return "";
            }
            return resellWithdrawalTitle.replaceAll("\\\\n", "\n");
        }
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the field itself, so changes made to the returned list are seen by all the
     * forwarding getters below.
     */
    public List<AdDescDetailModel> getDetail() {
        return detail;
    }

    public long getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<AdDescDetailModel> detail) {
        this.detail = detail;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null, not an empty list, when detail is null or empty; it also passes on a null list
     * from the first entry, so callers must check for null.
     */
    public List<String> getRemoveHeaderList() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getRemoveHeaderList();
        }
        return null;
    }

    /**
     * Falls back to "" when detail is null or empty; otherwise the first entry's getter supplies
     * the value, and that getter never yields null. For example, with detail = [A, B], only A's
     * recharge detail is returned.
     */
    public String getRechargeDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getRechargeDetail();
        }
        return "";
    }

    public String getWithdrawalDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getWithdrawalDetail();
        }
        return "";
    }

    /**
     * Every remaining forwarding getter follows the same rule: index 0 when present, otherwise "".
     */
    public String getRechargeTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getRechargeTitle();
        }
        return "";
    }

    public String getWithdrawalTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getWithdrawalTitle();
        }
        return "";
    }

    public String getBalanceRechargeTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getBalanceRechargeTitle();
        }
        return "";
    }

    public String getBalanceRechargeDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getBalanceRechargeDetail();
        }
        return "";
    }

    public String getBalanceWithdrawalTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getBalanceWithdrawalTitle();
        }
        return "";
    }

    public String getBalanceWithdrawalDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getBalanceWithdrawalDetail();
        }
        return "";
    }

    public String getCommissionWithdrawalTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getCommissionWithdrawalTitle();
        }
        return "";
    }

    public String getCommissionWithdrawalDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getCommissionWithdrawalDetail();
        }
        return "";
    }

    public String getPaymentWithdrawalTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getPaymentWithdrawalTitle();
        }
        return "";
    }

    public String getPaymentWithdrawalDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getPaymentWithdrawalDetail();
        }
        return "";
    }

    public String getResellWithdrawalDetail() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getResellWithdrawalDetail();
        }
        return "";
    }

    public String getResellWithdrawalTitle() {
        if (detail != null && !detail.isEmpty()) {
            return detail.get(0).getResellWithdrawalTitle();
        }
        return "";
    }

}

package com.torbenia.wwdz.ui.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * One pay channel row (payChannelList of the pay page, pre-recharge and earnest-money pages).
 * The server fills payMethod and the channel data; the pay-way views then set the label
 * (payWay), icon (resId) and the row flags from the method code. Method codes used in the
 * app: 1 balance, 2 WeChat, 4 Alipay, 5/6 UnionPay, 7 WeChat friend, 9 bank card,
 * 10 instalments (extra), 11 balance pay, 999 the "more" row.
 * Serializable because PayPageModel is passed whole between screens.
 */
public class PayWayModel implements Serializable {
    private int payMethod;
    private String payMethodDesc;
    private String promotionDesc;
    private String currentBalance;
    private String currentBalanceYuan;
    private boolean supportCombinedPay;
    private List<PayHBWayModel> extra;
    private List<PromotionInfoModel> payChannelPromotionInfos;
    private List<ProtocolSignsBean> protocolSigns;

    // Display state, set by the pay-way views.
    private String payWay;
    private String explain;
    private int resId;
    private boolean selected;
    private boolean recommend;
    /** A row is usable unless a view turns it off (e.g. balance too low). */
    private boolean enable = true;
    /** Rows keep their divider unless they are the last one. */
    private boolean showDivider = true;
    private boolean showDividerSpace;

    public PayWayModel() {
    }

    public PayWayModel(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodDesc() {
        return payMethodDesc;
    }

    public void setPayMethodDesc(String payMethodDesc) {
        this.payMethodDesc = payMethodDesc;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getCurrentBalanceYuan() {
        return currentBalanceYuan;
    }

    public void setCurrentBalanceYuan(String currentBalanceYuan) {
        this.currentBalanceYuan = currentBalanceYuan;
    }

    public boolean isSupportCombinedPay() {
        return supportCombinedPay;
    }

    public List<PayHBWayModel> getExtra() {
        return extra;
    }

    public void setExtra(List<PayHBWayModel> extra) {
        this.extra = extra;
    }

    public List<PromotionInfoModel> getPayChannelPromotionInfos() {
        return payChannelPromotionInfos;
    }

    public List<ProtocolSignsBean> getProtocolSigns() {
        return protocolSigns;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /** Never null, since the views concatenate it after the label. */
    public String getExplain() {
        return explain == null ? "" : explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowDividerSpace() {
        return showDividerSpace;
    }

    public void setShowDividerSpace(boolean showDividerSpace) {
        this.showDividerSpace = showDividerSpace;
    }

    /**
     * One coloured piece of the channel's promotion line. color is a Color.parseColor string;
     * numeric pieces are drawn in the number typeface.
     */
    public static class PromotionInfoModel implements Serializable {
        private String promotionDesc;
        private String color;
        private boolean numeric;

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public boolean isNumeric() {
            return numeric;
        }
    }

    /** An agreement the user signs by paying with this channel; the name links to the url. */
    public static class ProtocolSignsBean implements Serializable {
        private String protocolName;
        private String protocolUrl;

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }
    }
}

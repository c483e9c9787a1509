/*
 * Serializable holder of parameters for a web page call: item and shop ids, a link, traffic-trace
 * values, source page data, a call type and two nc strings. The id, flow and link getters turn
 * null or empty into "". The trace getter builds a TraceQRQMBean once from the three trace strings
 * and keeps it, so trace values must be set before its first call.
 */
package com.torbenia.wwdz.model;

import android.text.TextUtils;

import com.torbenia.lib.router.business.TraceQRQMBean;

import java.io.Serializable;

public class JsWebModel implements Serializable {
    public static final String CALL_TYPE_PAY_CODE = "0"; // 支付回调
    public static final String CALL_TYPE_RELEASE_AUCTION_CODE = "1";// 发布拍品
    public static final String CALL_TYPE_PAY_DIALOG_CODE = "2"; // 弹窗支付
    public static final String CALL_TYPE_SAVE_ADDRESS = "3"; // 地址回传
    public static final String CALL_TYPE_LOGIN_SMS_VERIFY = "4"; // 验证码登录

    /**
     * itemId, fromShopId and isPublicFlow have no setters in this class, and their getters return
     * "" while they are null or empty.
     */
    private String itemId;
    private String fromShopId;
    private String isPublicFlow;
    private String type;
    private String linkUrl;

    // 流量追踪
    private String trace_id = "";
    private String trace_info = "";
    private String scene_id = "";

    /**
     * Stays null until getmTraceQRQMBean builds it or setmTraceQRQMBean sets it.
     */
    private TraceQRQMBean mTraceQRQMBean; // 二维码 渠道码

    /**
     * refer and rtpUrl start as "", but their getters return whatever the setter stored, null
     * included.
     */
    private String refer = ""; // 来源页面
    private String rtpUrl = ""; // 来源页面路由

    //支付回调
    private String callType;
    private String auctionType;//用于区分把拍品，可不传

    private String showSharePanel;//是否弹分享弹窗，传"1"就弹,否则不传就行
    private boolean isPublish;
    private boolean showOfferPrice; // 是否展示一口价

    private String ncToken;
    private String ncData;

    public String getAuctionType() {
        return auctionType;
    }

    public String getCallType() {
        return callType;
    }

    public String getFromShopId() {
        // TextUtils.isEmpty is true for both null and "", so both come back as ""; any other text,
        // spaces included, is returned unchanged.
        return TextUtils.isEmpty(fromShopId) ? "" : fromShopId;
    }

    public String getIsPublicFlow() {
        return TextUtils.isEmpty(isPublicFlow) ? "" : isPublicFlow;
    }

    public String getItemId() {
        return TextUtils.isEmpty(itemId) ? "" : itemId;
    }

    public String getLinkUrl() {
        return TextUtils.isEmpty(linkUrl) ? "" : linkUrl;
    }

    public String getNcData() {
        return ncData;
    }

    public String getNcToken() {
        return ncToken;
    }

    public String getRefer() {
        return refer;
    }

    public String getRtpUrl() {
        return rtpUrl;
    }

    public String getScene_id() {
        return scene_id;
    }

    public String getShowSharePanel() {
        // Only null becomes ""; an empty string passes through as is, unlike the TextUtils checks
        // above.
        return showSharePanel == null ? "" : showSharePanel;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public String getTrace_info() {
        return trace_info;
    }

    public String getType() {
        return type;
    }

    /**
     * The first call copies the current scene_id, trace_id and trace_info into a new bean and
     * caches it, and later calls return that same bean, so later trace setter calls do not reach
     * it. Example: setTrace_id("a"), get, setTrace_id("b"), get still returns the bean filled from
     * "a". Passing null to setmTraceQRQMBean makes the next call build a fresh bean.
     */
    public TraceQRQMBean getmTraceQRQMBean() {
        if (null == mTraceQRQMBean) {
            mTraceQRQMBean = new TraceQRQMBean();
            mTraceQRQMBean.setScene_id(scene_id);
            mTraceQRQMBean.setTrace_id(trace_id);
            mTraceQRQMBean.setTrace_info(trace_info);
        }

        return mTraceQRQMBean;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public boolean isShowOfferPrice() {
        return showOfferPrice;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNcData(String ncData) {
        this.ncData = ncData;
    }

    public void setNcToken(String ncToken) {
        this.ncToken = ncToken;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setRtpUrl(String rtpUrl) {
        this.rtpUrl = rtpUrl;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setShowOfferPrice(boolean showOfferPrice) {
        this.showOfferPrice = showOfferPrice;
    }

    public void setShowSharePanel(String showSharePanel) {
        this.showSharePanel = showSharePanel;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public void setTrace_info(String trace_info) {
        this.trace_info = trace_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the cached bean; the trace strings in this object are not changed to match it.
     */
    public void setmTraceQRQMBean(TraceQRQMBean mTraceQRQMBean) {
        this.mTraceQRQMBean = mTraceQRQMBean;
    }

    /**
     * Prints only the id, link, trace and source fields. It reads the mTraceQRQMBean field
     * directly, so it shows null if the getter was never called.
     */
    @Override
    public String toString() {
        return "JsWebModel{" +
                "itemId='" + itemId + '\'' +
                ", fromShopId='" + fromShopId + '\'' +
                ", isPublicFlow='" + isPublicFlow + '\'' +
                ", type='" + type + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", trace_id='" + trace_id + '\'' +
                ", trace_info='" + trace_info + '\'' +
                ", scene_id='" + scene_id + '\'' +
                ", mTraceQRQMBean=" + mTraceQRQMBean +
                ", refer='" + refer + '\'' +
                ", rtpUrl='" + rtpUrl + '\'' +
                '}';
    }
}

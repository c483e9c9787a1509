package com.torbenia.wwdz.common;

import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.url.WebUrls;

/**
 * App-wide switches, ids and the H5 page addresses the native screens open. Pages live under
 * BaseUrls.mallBaseUrl like those of WebUrls; where WebUrls already has the page, it is used.
 */
public class AppConfig {

    /**
     * WeChat open-platform app id; the same id WXEntryActivity registers, so replies come back there.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The appId sent with share QR-code / share-link requests (the mini program behind the share).
     */
    public static final String APP_ID = WX_APP_ID;
    public static final String MINI_PROGRAM_APP_ID = WX_APP_ID;
    public static final String WX_MINI_PROGRAM_ID = WX_APP_ID;
    /**
     * Template of the WeChat one-time subscribe message (FollowWxDialog).
     */
    public static final String WX_SUBSCRIBE_TEMPLATE_ID = "YOUR_WX_SUBSCRIBE_TEMPLATE_ID";

    /**
     * Private chat with the seller: true shows "私聊", false falls back to the shop page.
     */
    public static boolean imEnabled = true;
    /**
     * Sellers see the IM button on their auction detail.
     */
    public static final boolean IM_ENABLED = true;

    /**
     * "live_manager_type" of the goods manager: 5000 opened as a page (GoodsManageActivity),
     * 5001 opened as a dialog inside the live room.
     */
    public static final int LIVE_MANAGER_NORMAL = 5000;
    public static final int LIVE_MANAGER_TYPE = 5001;
    /**
     * GoodsManagerAdapter entrance that edits in GoodsEditActivity (the page form, 5000);
     * any other entrance edits in GoodsEditDialog.
     */
    public static final int GOODS_EDIT_ENTRANCE = LIVE_MANAGER_NORMAL;

    /**
     * File names of the shop head / background pictures (the same names the camera path uses).
     */
    public static final String HEAD_IMAGE_NAME = "wwdz_head.jpg";
    public static final String BACKGROUND_IMAGE_NAME = "wwdz_background.jpg";
    /**
     * Compressed picture picks and compressed videos are written here.
     */
    public static final String IMAGE_DIR = WebUrls.zipAlbumDir;
    public static final String VIDEO_DIR = WebUrls.videoDir;

    private AppConfig() {
    }

    /* ---------- shop ---------- */

    public static String getShopUrl(String shopId, int isPublicFlow) {
        return WebUrls.getShopUrl(shopId, isPublicFlow);
    }

    /**
     * isMall opens the shop on its mall tab (switchTab=3).
     */
    public static String getShopUrl(String shopId, int isPublicFlow, boolean isMall) {
        return WebUrls.getShopUrlWithTab(shopId, isPublicFlow, isMall);
    }

    public static String buildShopUrl(String shopId, int isPublicFlow) {
        return getShopUrl(shopId, isPublicFlow);
    }

    public static String buildShopUrl(String shopId, int isPublicFlow, boolean isMall) {
        return getShopUrl(shopId, isPublicFlow, isMall);
    }

    public static String getShopHomeUrl(String shopId, int isPublicFlow, boolean isMall) {
        return getShopUrl(shopId, isPublicFlow, isMall);
    }

    public static String getShopPageUrl(String shopId, int isPublicFlow) {
        return getShopUrl(shopId, isPublicFlow);
    }

    /**
     * The shop page opened on the given tab, e.g. (id, 0, 1) gives "...&isPublicFlow=0&switchTab=1".
     */
    public static String buildShopRoute(String shopId, int isPublicFlow, int switchTab) {
        return getShopUrl(shopId, isPublicFlow) + "&switchTab=" + switchTab;
    }

    /**
     * Shown to a user who follows no shop yet.
     */
    public static String getDefaultShopUrl() {
        return BaseUrls.mallBaseUrl + "/shop/recommend";
    }

    public static String getShopAuthUrl() {
        return WebUrls.getShopAuthUrl();
    }

    public static String getShopAuthenticationPath() {
        return BaseUrls.mallBaseUrl + "/shop/authentication";
    }

    public static String getSpecificationUrl() {
        return BaseUrls.mallBaseUrl + "/shop/specification";
    }

    public static String getQualityShopUrl() {
        return WebUrls.getGoodShopUrl();
    }

    public static String getQualityShopGuideUrl() {
        return BaseUrls.mallBaseUrl + "/shop/goodShopGuide";
    }

    /* ---------- user / community ---------- */

    public static String getUserHomeUrl(String userId) {
        return WebUrls.getCommunityCenterUrl(userId);
    }

    public static String getAgreementUrl() {
        return BaseUrls.mallBaseUrl + "/agreement/community";
    }

    public static String getTransactionAgreementUrl() {
        return BaseUrls.mallBaseUrl + "/agreement/transaction";
    }

    public static String getPrivacyPolicyUrl() {
        return BaseUrls.mallBaseUrl + "/agreement/privacy";
    }

    public static String getUserAgreementUrl() {
        return BaseUrls.mallBaseUrl + "/agreement/user";
    }

    public static String getHelpServiceUrl() {
        return BaseUrls.mallBaseUrl + "/help/service";
    }

    public static String getWxGroupUrl() {
        return BaseUrls.mallBaseUrl + "/help/wxGroup";
    }

    /* ---------- auction ---------- */

    /**
     * Callers append "?callType=...", so this carries no query.
     */
    public static String getReleaseAuctionUrl() {
        return BaseUrls.mallBaseUrl + "/auction/release";
    }

    public static String getExplainUrl() {
        return BaseUrls.mallBaseUrl + "/auction/explain";
    }

    public static String getAuctionApplyPath() {
        return BaseUrls.mallBaseUrl + "/auction/apply";
    }

    /* ---------- player (推手) ---------- */

    public static String getPlayerUrl() {
        return BaseUrls.mallBaseUrl + "/player/index";
    }

    public static String getBecomePlayerUrl() {
        return BaseUrls.mallBaseUrl + "/player/become";
    }

    public static String getInvitePlayerUrl() {
        return BaseUrls.mallBaseUrl + "/player/invite";
    }

    public static String getInvitationUrl() {
        return BaseUrls.mallBaseUrl + "/player/invitation";
    }

    public static String getFansUrl() {
        return BaseUrls.mallBaseUrl + "/player/fans";
    }

    public static String getGroupPageUrl() {
        return BaseUrls.mallBaseUrl + "/player/group";
    }

    public static String getMaterialCircleUrl() {
        return BaseUrls.mallBaseUrl + "/player/materialCircle";
    }

    public static String getBusinessSchoolUrl() {
        return WebUrls.getSchoolUrl();
    }

    public static String getCommissionExplainUrl() {
        return BaseUrls.mallBaseUrl + "/player/commissionExplain";
    }

    public static String getBindUrl() {
        return BaseUrls.mallBaseUrl + "/player/bind";
    }

    public static String getExchangeUrl() {
        return BaseUrls.mallBaseUrl + "/player/exchange";
    }

    /**
     * The share-task page of the given entrance, opened on tab `tab`.
     */
    public static String getShareUrl(String enterType, int tab) {
        return BaseUrls.mallBaseUrl + "/player/share?enterType=" + enterType + "&tab=" + tab;
    }
}

/*
 * Keeps process-wide mutable settings as static fields behind plain getters and setters: session
 * key, URL list, referrer, sync time, share mode, WeChat ids and VIP tab index. It also builds H5
 * page addresses. Most builders append a path to BaseUrls.mallBaseUrl or communityBaseUrl, so they
 * follow the H5 environment fixed when BaseUrls loaded, while the literal addresses ignore it.
 * Token and user-id parameters are read from AccountUtil on every call. The cache directories
 * resolve through App.getInstance() at class load, so this class must not be touched before
 * App.onCreate has set its instance.
 */
package com.torbenia.wwdz.url;

import android.text.TextUtils;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;

import java.io.File;
import java.util.List;

/**
 * Wap完整地址
 */
public class WebUrls {

    private static String sessionKey;

    /**
     * Stays 0 until set; App.onCreate stores the startup time here.
     */
    private static long lastSyncTime = 0;
    /**
     * Counts as accepted until setPrivacyAccepted stores otherwise.
     */
    private static boolean privacyAccepted = true;
    /**
     * Ends with a separator so the subfolder names below can be appended directly.
     */
    public static final String cacheDir = App.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator +"com.torbenia.wwdz"+ File.separator;
    public static final String videoDir = cacheDir + "VIDEO" + File.separator;
    public static final String zipAlbumDir = cacheDir + "ZIPALBUMPHOTO" + File.separator;
    /**
     * Unlike its siblings this has no trailing separator, so a separator must be inserted before a
     * file name is appended.
     */
    private static final String takephotoDir = cacheDir + "TAKEPHOTO" ;
    private static final String zipTakePhotoDir = cacheDir + "ZIPTAKEPHOTO" + File.separator;
    /**
     * Resolves to the same folder as zipHeadPhotoDir below.
     */
    private static final String ziphead_photoDir = cacheDir + "ZIPHEADPHOTO" + File.separator;
    private static final String zipHeadPhotoDir = cacheDir + "ZIPHEADPHOTO" + File.separator;
    private static final String zipVideoUrl = videoDir + "zip_goods_video.mp4";
    private static List<String> urlList;
    private static String referrer;
    /**
     * ONLINE and PRE share the first id; every other environment, TEST included, gets the second.
     */
    public static final int imAppId = (Builder.getEnvironment() == Builder.EnvironmentState.ONLINE ||
            Builder.getEnvironment() == Builder.EnvironmentState.PRE) ? 1400210618 : 1400253441;

    private static int shareMode = 0;
    /**
     * These defaults hold until the matching setter replaces them at runtime.
     */
    private static String wxOriginalId = "YOUR_WECHAT_ORIGINAL_ID";
    private static String wxAppId = "YOUR_WECHAT_APP_ID";
    private static String wxAppIdSecondary = "YOUR_WECHAT_SECONDARY_APP_ID";

    /**
     * Stored and returned as given, with no bounds check on the index.
     */
    private static int vipTabIndex = 0;
    private static boolean prefetchEnabled = true;

    //===========================设置==========================//
    public static void setSessionKey(String sessionKey) {
        WebUrls.sessionKey = sessionKey;
    }

    // Intentionally does nothing.
    public static void setUnusedIntSetting(int value) {
    }

    // Intentionally does nothing.
    public static void setUnusedStringSetting(String value) {
    }

    // Intentionally does nothing.
    public static void setUnusedBooleanSetting(boolean value) {
    }

    public static void setPrivacyAccepted(boolean privacyAccepted) {
        WebUrls.privacyAccepted = privacyAccepted;
    }

    public static void setUrlList(List<String> urlList) {
        WebUrls.urlList = urlList;
    }

    public static void setReferrer(String referrer) {
        WebUrls.referrer = referrer;
    }

    public static void setLastSyncTime(long lastSyncTime) {
        WebUrls.lastSyncTime = lastSyncTime;
    }

    public static void setShareMode(int shareMode) {
        WebUrls.shareMode = shareMode;
    }

    public static void setWxOriginalId(String wxOriginalId) {
        WebUrls.wxOriginalId = wxOriginalId;
    }

    public static void setWxAppId(String wxAppId) {
        WebUrls.wxAppId = wxAppId;
    }

    public static void setWxAppIdSecondary(String wxAppIdSecondary) {
        WebUrls.wxAppIdSecondary = wxAppIdSecondary;
    }


    public static String getSessionKey() {
        return sessionKey;
    }

    public static List<String> getUrlList() {
        return urlList;
    }

    /**
     * Uses the community base and the user id current at call time.
     */
    public static String getPersonalPageSetUrl() {
        return BaseUrls.communityBaseUrl + "/community/personalPageSet?userId=" + AccountUtil.getInstance().getUserId2();
    }

    public static String getPlayerPrivilegeUrl() {
        return BaseUrls.mallBaseUrl + "/player/privilege";
    }

    /**
     * Built-in page with the live fans-club rules; the "live_fans_ruleUrl" config overrides it.
     */
    public static String getLiveFansRuleUrl() {
        return BaseUrls.mallBaseUrl + "/live/fans/rule";
    }


    public static String getAppraiserUrl(String userId) {
        return BaseUrls.mallBaseUrl + "/appraiser/index?userId=" + userId;
    }

    /**
     * 分类h5接口，如果VIPSelectedBottomView.hasBaShu == true，那么展示的是combine
     * 否则展示classify
     */
    public static String getCategoryPageUrl() {
        // Both branches are fixed production addresses, so unlike the mallBaseUrl builders they
        // ignore the H5 environment.
        if (VIPSelectedBottomView.hasBaShu) {
            return "https://h5.shop.example/mall-web/category/combine";
        }
        return "https://h5.shop.example/mall-web/category/classify";
    }

    public static String getActivity25Url() {
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=25";
    }

    public static String getActivity26Url() {
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=26";
    }

    public static String getActivity396Url() {
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=396";
    }

    public static String getActivity244Url() {
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=244";
    }

    public static String getActivity98Url() {
        // The token follows 'Wwdz%20', an encoded space, so the page receives 'Wwdz <token>';
        // because it is read per call, a new login is picked up.
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=98&token=Wwdz%20" + AccountUtil.getInstance().getToken();
    }

    public static String getActivity869Url() {
        // Uses the same token form as getActivity98Url.
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=869&token=Wwdz%20" + AccountUtil.getInstance().getToken();
    }

    public static String getActivity1559Url() {
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=1559&token=Wwdz%20" + AccountUtil.getInstance().getToken();
    }

    public static String getActivity2876Url() {
        return BaseUrls.mallBaseUrl + "/activity/index?activityId=2876";
    }

    public static String getShopAuthUrl() {
        // By default this is activity 27 carrying the token.
        String shopAuthUrl = BaseUrls.mallBaseUrl + "/activity/index?activityId=27&token=Wwdz%20" + AccountUtil.getInstance().getToken();
        ShopOpenSwitchModel shopOpenSwitchModel = AccountUtil.getInstance().getShopOpenSwitch2();
        // The server switch replaces the default only when it exists, has a non-empty auth URL and
        // is active; otherwise activity 27 is kept.
        if (shopOpenSwitchModel != null && !TextUtils.isEmpty(shopOpenSwitchModel.getAuthUrl()) && shopOpenSwitchModel.isActive()) {
            shopAuthUrl = shopOpenSwitchModel.getAuthUrl();
        }
        return shopAuthUrl;
    }

    public static String getParent1AgreementUrl(int type) {
        return getAgreementDetailUrl(1, type, "");
    }

    public static String getParent2AgreementUrl(int type) {
        return getAgreementDetailUrl(2, type, "");
    }

    public static String getRelationAgreementUrl(String id) {
        // Relation agreements always use parent 3 and type 2, keyed by the given id.
        return getAgreementDetailUrl(3, 2, id);
    }

    public static String getAgreementDetailUrl(int parentId, int type, String relationId) {
        // Example: parentId 1, type 2 and an empty relationId append
        // '/activity/agreementDetail?parentId=1&type=2&relationId=&isBannedPost=true' to the mall
        // base; values are not URL-encoded.
        return new StringBuilder(BaseUrls.mallBaseUrl)
                .append("/activity/agreementDetail?parentId=" + parentId)
                .append("&type=" + type)
                .append("&relationId=" + relationId)
                .append("&isBannedPost=true")
                .toString();
    }

    public static String getDepositRechargeUrl() {
        return BaseUrls.mallBaseUrl + "/shop/DepositRecharge";
    }

    public static String getShopUrl(String shopId, int isPublicFlow) {
        // shopId is concatenated without encoding, so it must already be URL-safe.
        return new StringBuilder(BaseUrls.mallBaseUrl)
                .append("/shop/index?shopId=" + shopId)
                .append("&isPublicFlow=" + isPublicFlow)
                .toString();
    }

    public static String getShopUpgradeUrl() {
        return "https://h5.shop.example/mall-web/shop/shopupgrade";
    }

    public static String getLogoutUrl() {
        return BaseUrls.mallBaseUrl + "/logout/index";
    }

    public static String getVipUrl() {
        return BaseUrls.mallBaseUrl + "/vip/index?token=Wwdz%20" + AccountUtil.getInstance().getToken();
    }

    public static String getNchSliderUrl() {
        return BaseUrls.mallBaseUrl + "/nch5/slider";
    }

    public static String getGoodShopUrl() {
        return BaseUrls.mallBaseUrl + "/shop/goodShop?token=Wwdz%20" + AccountUtil.getInstance().getToken();
    }

    public static String getShopUrlWithTab(String shopId, int isPublicFlow, boolean isMall) {
        String shopUrl = getShopUrl(shopId, isPublicFlow);
        if (isMall) {
            // Mall shops open on tab 3 via switchTab.
            shopUrl += "&switchTab=3";
        }
        return shopUrl;
    }

    public static String getShopUrlWithSuffix(String shopId, int isPublicFlow, String suffix) {
        String postfix = getShopUrl(shopId, isPublicFlow);
        // The suffix is appended raw, so it must start with '&' to form a further parameter; a
        // null or empty suffix adds nothing.
        if (!TextUtils.isEmpty(suffix)) {
            postfix = postfix + suffix;
        }

        return postfix;
    }

    public static String getPage1657Url() {
        return "https://m.shop.example/page/1657e340-7fb1-4df9-add8-638941a19c71";
    }

    public static String getNchSliderV2Url() {
        return BaseUrls.mallBaseUrl + "/nch5/sliderV2?isEmbed=true";
    }

    public static String getNchSliderV3Url() {
        return BaseUrls.mallBaseUrl + "/nch5/sliderV3?isEmbed=true";
    }

    public static String getReportShopUrl(String accusationUser) {
        return new StringBuilder(BaseUrls.mallBaseUrl)
                .append("/im/reportShop?accusationUser=" + accusationUser)
                .toString();
    }

    public static int getVipTabIndex() {
        return vipTabIndex;
    }

    public static void setVipTabIndex(int vipTabIndex2) {
        vipTabIndex = vipTabIndex2;
    }

    public static boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    public static String getWxOriginalId() {
        return wxOriginalId;
    }

    public static String getWxAppId() {
        return wxAppId;
    }

    // 获取备用的APPId
    public static String getWxAppIdSecondary() {
        return wxAppIdSecondary;
    }

    public static int getShareMode() {
        return shareMode;
    }

    public static boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static String getReferrer() {
        return referrer;
    }

    public static String getSchoolUrl() {
        return BaseUrls.mallBaseUrl + "/school/index";
    }

    public static String getShopEditUrl() {
        return BaseUrls.mallBaseUrl + "/shop/shopedit?isApply=false";
    }


    public static String getCommunityCenterUrl(String userId) {
        // Built on the mall base, unlike BaseUrls.getCommunityCenterShareUrl, which uses the
        // community base.
        return BaseUrls.mallBaseUrl + "/community/center?userId=" + userId;
    }

    public static String getMallActivityUrl() {
        // This and the other literal addresses below do not follow the H5 environment.
        return "https://h5.shop.example/mall-web/activity/index";
    }

    public static String getCollectionCheckUrl() {
        return "https://h5.shop.example/product-web/collection/Check";
    }

    public static String getCategoryIndexUrl() {
        return "https://h5.shop.example/mall-web/category/index";
    }

    public static String getCommunityIndexUrl() {
        return "https://h5.shop.example/mall-web/community/index";
    }

    public static String getHomeUrlType1() {
        return "https://h5.shop.example/mall-web/home/index?type=1";
    }

    public static String getPageEa0eUrl() {
        return "https://m.shop.example/page/ea0e363c-dc30-4e26-b33a-0684c5fab1bd";
    }

    public static String getHomeUrlType2() {
        return "https://h5.shop.example/mall-web/home/index?type=2";
    }

    public static String getPage128Url() {
        return "https://m.shop.example/page/128cb0b6-7907-4ad8-896d-9a55e998262c?rtpApplication=H5.A6fygjlO41639647958457";
    }
}

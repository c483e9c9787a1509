/*
 * Holds the app's remote configuration, whose key names the Gson annotations mark, and turns its
 * raw values into defaults and flags for callers. Top-level fields carry the domain, WeChat ids,
 * switches and share A/B values. The nested AndroidAbBean holds string-valued switches, where "1"
 * means on for every switch checked in this class. Outer accessors guard against a missing
 * androidAb block and fall back to fixed defaults that differ per switch, some defaulting on and
 * some off. The WeChat id getters fall back to WebUrls values when the server sends none.
 */
package com.torbenia.wwdz.ui.config;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.url.WebUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Keep
public class ConfigBean implements Serializable {

    /**
     * These stay null when absent. Only the WeChat-related getters below supply fallbacks.
     */
    private String domain;
    private String wxAppId;
    private String programAppId;
    private String miniName;

    /**
     * May be null when the config has no such block, and every outer accessor that reads it checks
     * for that first.
     */
    private AndroidAbBean androidAb;
    private int commissionSwitch;
    private boolean appraisalSwitch;
    private String couponCenterUrl;
    /** Share A/B switch: 1 = WeChat shares carry the H5 share url; anything else keeps the plain share link. */
    private int clientAOrB;
    /** The same switch for community shares. */
    private int communityClientAOrB;
    /** The same switch for goods detail shares. */
    private int goodsDetailClientAOrB;

    public int getGoodsDetailClientAOrB() {
        return goodsDetailClientAOrB;
    }

    public int getClientAOrB() {
        return clientAOrB;
    }

    public int getCommunityClientAOrB() {
        return communityClientAOrB;
    }

    /**
     * A missing block means enabled, but a present block needs exactly "1". A block without
     * enableHttp, or with "0", turns the switch off.
     */
    public boolean enableHttp() {
        if (androidAb == null) {
            return true;
        }
        return TextUtils.equals(androidAb.enableHttp, "1");
    }

    /**
     * Unlike the switches around it, this one defaults to off when the block is missing.
     */
    public boolean enableOrderTab(){
        if (androidAb == null){
            return false;
        }
        return TextUtils.equals(androidAb.abSellerOrderList,"1");
    }

    /**
     * Same rule as enableHttp: on when the block is missing, and otherwise only for "1".
     */
    public boolean enableWebp() {
        if (androidAb == null) {
            return true;
        }
        return TextUtils.equals(androidAb.enableWebp, "1");
    }

    /**
     * The size switch follows the same rule: missing block means on, and a present block needs
     * "1".
     */
    public boolean enableSize() {
        if (androidAb == null) {
            return true;
        }
        return TextUtils.equals(androidAb.enableSize, "1");
    }

    /**
     * Returned as stored, with no fallback, unlike the WeChat ids.
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMiniName() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the WebUrls
        // original id.
        return TextUtils.isEmpty(miniName) ? WebUrls.getWxOriginalId() : miniName;
    }

    public String getWxAppId() {
        // An empty or missing app id falls back to the WebUrls default.
        return TextUtils.isEmpty(wxAppId) ? WebUrls.getWxAppId() : wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setMiniName(String miniName) {
        this.miniName = miniName;
    }


    @Nullable
    public AndroidAbBean getAndroidAb() {
        return androidAb;
    }

    public void setAndroidAb(AndroidAbBean androidAb) {
        this.androidAb = androidAb;
    }

    public int getCommissionSwitch() {
        return commissionSwitch;
    }

    public void setCommissionSwitch(int commissionSwitch) {
        this.commissionSwitch = commissionSwitch;
    }

    public String getProgramAppId() {
        // Falls back to the WebUrls secondary app id when the config sends none.
        return TextUtils.isEmpty(programAppId) ? WebUrls.getWxAppIdSecondary() : programAppId;
    }

    public void setProgramAppId(String programAppId) {
        this.programAppId = programAppId;
    }


    public boolean getIsShowCommunityPublishButton() {
        // Off unless the block exists and the value is exactly "1".
        return androidAb != null && TextUtils.equals(androidAb.communityHomePageShow, "1");
    }
    /**
     * 社区直播配置项
     */
    public String getCommunityLiveTvStationConfig () {
        // Returns "" when the block is missing, but the inner getter can still return null when
        // the block lacks the key, so callers may see either.
        return androidAb == null ? "" : androidAb.getCommunityLiveTvStationConfig();
    }

    public String getCouponCenterUrl() {
        return couponCenterUrl;
    }

    public String getCommunityTabShowAb() {
        // Yields "0" only when the block is missing. A present block without the key yields null.
        return androidAb == null ? "0" : androidAb.getCommunityTabShowAb();
    }

    /**
     * A missing block answers true. A present block answers its own flag, which is false unless it
     * holds "1".
     */
    public boolean isUseAndroidNewWheel() {
        try {
            if (androidAb != null) {
                return androidAb.isUseAndroidNewWheel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Values are kept as the strings sent. Apart from a few getters that substitute defaults,
     * nothing here parses or validates them.
     */
    @Keep
    public static class AndroidAbBean implements Serializable {
        private String tabList;
        private String abSellerOrderList;
        /**
         * The JSON key comes from the annotation, not the field name, so this field can be renamed
         * without changing the key.
         */
        @SerializedName("android_tabListForCommunity")
        private String tabListForNewPage;
        private String tabListForNewPage2C;
        private String normalSelectedHome;
        private String baShuNew;
        private String baShuTabTitle;
        private String baShuSelectTabTitle;
        private String categoryTabShowAb;
        private String homeTabShowAb;
        private String auctionDetailShowAb;
        private String onePriceDetailShowAb;
        private String enableHttp;
        private String enableSize;
        private String enableWebp;
        private String loginNewAB;
        private String liveTabShowAb;
        private String communityTabShowAb;
        private String liveShareImageType;
        private String goodsDetailShareImageType;
        private String shopShareImageType;
        private String communityShareImageType;
        private String otherShareImageType;
        private String ingotTip;
        private String styleBlack;
        private String backAllowList;
        public String getCategoryResultShowAb() {
            return categoryResultShowAb;
        }

        public void setCategoryResultShowAb(String categoryResultShowAb) {
            this.categoryResultShowAb = categoryResultShowAb;
        }

        private String categoryResultShowAb;
        private String guessYouLikeQueryNew;
        private String browseDuration;

        public String getMissionRewardTipPopTimes() {
            return missionRewardTipPopTimes;
        }

        public void setMissionRewardTipPopTimes(String missionRewardTipPopTimes) {
            this.missionRewardTipPopTimes = missionRewardTipPopTimes;
        }

        private String missionRewardTipPopTimes;

        public String getMissionRewardTipPopDuration() {
            return missionRewardTipPopDuration;
        }

        public void setMissionRewardTipPopDuration(String missionRewardTipPopDuration) {
            this.missionRewardTipPopDuration = missionRewardTipPopDuration;
        }

        private String missionRewardTipPopDuration;
        private String hideBells;
        /**
         * Thresholds, counts and durations in this group are raw strings. A caller needing a
         * number must parse the value and handle null itself.
         */
        private String scrollPageNoClickThreshold;
        private String userPageToHomeThreshold;
        private String agreement;
        private String recommendBrowseTime;
        private String recommendPageIndex;
        /**
         * 是否使用 android自定义组件库
         */
        private String isUseAndroidNewWheel = "0";

        private String SearchBargainSwitch;

        public String getSearchBargainSwitch() {
            return SearchBargainSwitch;
        }

        /**
         * 社区直播配置
         */
        private String communityLiveTvStationConfig;

        private String communityHomePageShow;

        public String getUserPageToHomeThreshold() {
            return userPageToHomeThreshold;
        }

        public void setUserPageToHomeThreshold(String userPageToHomeThreshold) {
            this.userPageToHomeThreshold = userPageToHomeThreshold;
        }

        public String getScrollPageNoClickThreshold() {
            return scrollPageNoClickThreshold;
        }

        public void setScrollPageNoClickThreshold(String scrollPageNoClickThreshold) {
            this.scrollPageNoClickThreshold = scrollPageNoClickThreshold;
        }

        /**
         * 为您推荐模型分组
         */
        public String getGuessYouLikeQueryNew() {
            return guessYouLikeQueryNew;
        }

        @Keep
        public void setGuessYouLikeQueryNew(String guessYouLikeQueryNew) {
            this.guessYouLikeQueryNew = guessYouLikeQueryNew;
        }

        private String bigFontSwitch;
        private String notNeedCategory;
        /**
         * Holds a JSON array as text, which getC2cCooperateList turns into a list.
         */
        private String c2cCooperate;

        public String getLiveTabShowAb() {
            return liveTabShowAb;
        }

        public void setLiveTabShowAb(String liveTabShowAb) {
            this.liveTabShowAb = liveTabShowAb;
        }

        public String getBigFontSwitch() {
            return bigFontSwitch;
        }

        @Keep
        public void setBigFontSwitch(String bigFontSwitch) {
            this.bigFontSwitch = bigFontSwitch;
        }

        public String getTabList() {
            return tabList;
        }

        public void setTabList(String tabList) {
            this.tabList = tabList;
        }

        public String getTabListForNewPage() {
            return tabListForNewPage;
        }

        public void setTabListForNewPage(String tabListForNewPage) {
            this.tabListForNewPage = tabListForNewPage;
        }

        public String getTabListForNewPage2C() {
            return tabListForNewPage2C;
        }

        public String getNormalSelectedHome() {
            return normalSelectedHome;
        }

        public String getHomeTabShowAb() {
            return homeTabShowAb;
        }

        public void setHomeTabShowAb(String homeTabShowAb) {
            this.homeTabShowAb = homeTabShowAb;
        }

        public String getAuctionDetailShowAb() {
            return auctionDetailShowAb;
        }

        public String getOnePriceDetailShowAb() {
            return onePriceDetailShowAb;
        }

        public void setAuctionDetailShowAb(String auctionDetailShowAb) {
            this.auctionDetailShowAb = auctionDetailShowAb;
        }

        public void setOnePriceDetailShowAb(String onePriceDetailShowAb) {
            this.onePriceDetailShowAb = onePriceDetailShowAb;
        }

        public String getEnableHttp() {
            return enableHttp;
        }

        public void setEnableHttp(String enableHttp) {
            this.enableHttp = enableHttp;
        }

        public String getEnableSize() {
            return enableSize;
        }

        public void setEnableSize(String enableSize) {
            this.enableSize = enableSize;
        }

        public String getEnableWebp() {
            return enableWebp;
        }

        public void setEnableWebp(String enableWebp) {
            this.enableWebp = enableWebp;
        }

        public String getLoginNewAB() {
            return loginNewAB;
        }

        public void setLoginNewAB(String loginNewAB) {
            this.loginNewAB = loginNewAB;
        }

        public String getCommunityTabShowAb() {
            return communityTabShowAb;
        }

        public void setCommunityTabShowAb(String communityTabShowAb) {
            this.communityTabShowAb = communityTabShowAb;
        }

        public String getLiveShareImageType() {
            return liveShareImageType;
        }

        public void setLiveShareImageType(String liveShareImageType) {
            this.liveShareImageType = liveShareImageType;
        }

        public String getGoodsDetailShareImageType() {
            return goodsDetailShareImageType;
        }

        public void setGoodsDetailShareImageType(String goodsDetailShareImageType) {
            this.goodsDetailShareImageType = goodsDetailShareImageType;
        }

        public String getShopShareImageType() {
            return shopShareImageType;
        }

        public void setShopShareImageType(String shopShareImageType) {
            this.shopShareImageType = shopShareImageType;
        }

        public String getCommunityShareImageType() {
            return communityShareImageType;
        }

        public void setCommunityShareImageType(String communityShareImageType) {
            this.communityShareImageType = communityShareImageType;
        }

        public String getOtherShareImageType() {
            // Unlike the other share image type getters, this one maps null or "" to "0".
            return TextUtils.isEmpty(otherShareImageType) ? "0" : otherShareImageType;
        }

        public void setOtherShareImageType(String otherShareImageType) {
            this.otherShareImageType = otherShareImageType;
        }

        public String getStyleBlack() {
            return styleBlack;
        }

        public String getRecommendBrowseTime() {
            return recommendBrowseTime;
        }

        public void setRecommendBrowseTime(String recommendBrowseTime) {
            this.recommendBrowseTime = recommendBrowseTime;
        }

        public String getRecommendPageIndex() {
            return recommendPageIndex;
        }

        public void setRecommendPageIndex(String recommendPageIndex) {
            this.recommendPageIndex = recommendPageIndex;
        }

        public void setNotNeedCategory(String notNeedCategory) {
            this.notNeedCategory = notNeedCategory;
        }

        public String getNotNeedCategory() {
            return notNeedCategory;
        }

        public String getCommunityHomePageShow() {
            return communityHomePageShow;
        }

        public String getCommunityLiveTvStationConfig() {
            return communityLiveTvStationConfig;
        }

        public void setCommunityHomePageShow(String communityHomePageShow) {
            this.communityHomePageShow = communityHomePageShow;
        }

        @Keep
        public void setCommunityLiveTvStationConfig(String communityLiveTvStationConfig) {
            this.communityLiveTvStationConfig = communityLiveTvStationConfig;
        }

        public boolean isUseAndroidNewWheel() {
            // With the constant first, a null value simply compares false, and only "1" turns the
            // flag on.
            return TextUtils.equals("1", isUseAndroidNewWheel);
        }

        /**
         * Returns null for missing or empty text, for text that is not a JSON array, and for an
         * empty array, so callers never get an empty list. Elements go through optString, so ["a",
         * 2] gives ["a", "2"].
         */
        @Nullable
        public List<String> getC2cCooperateList() {
            try {
                if (TextUtils.isEmpty(c2cCooperate)) {
                    return null;
                }
                JSONArray array = new JSONArray(c2cCooperate);
                if (array.length() == 0) {
                    return null;
                }
                List<String> c2cCooperateList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    c2cCooperateList.add(array.optString(i));
                }
                return c2cCooperateList;
            } catch (Exception e) {
                return null;
            }
        }

        public void setBaShuNew(String baShuNew) {
            this.baShuNew = baShuNew;
        }

        public String getBaShuNew() {
            return baShuNew;
        }

        public String getC2cCooperate() {
            return c2cCooperate;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getBaShuTabTitle() {
            // A null value becomes "", while an empty string passes through unchanged.
            return baShuTabTitle == null ? "" : baShuTabTitle;
        }

        public String getBaShuSelectTabTitle() {
            return baShuSelectTabTitle == null ? "" : baShuSelectTabTitle;
        }

        public String getBackAllowList() {
            return backAllowList;
        }

        public String getIngotTip() {
            // Same null-to-empty rule as the tab title getters.
            return ingotTip == null ? "" : ingotTip;
        }

        public void setIngotTip(String ingotTip) {
            this.ingotTip = ingotTip;
        }

        @Keep
        public void setBannerCardDelayTime( String bannerCardDelayTime ) {
            this.bannerCardDelayTime = bannerCardDelayTime;
        }

        /**
         * Kept as a string, and any delay it stands for is interpreted by callers.
         */
        public String getBannerCardDelayTime() {
            return bannerCardDelayTime;
        }

        private String bannerCardDelayTime;

        public String getFuCard() {
            return fuCard;
        }

        public void setFuCard( String fuCard ) {
            this.fuCard = fuCard;
        }

        private String fuCard;

        public String getBrowseDuration() {
            return browseDuration;
        }

        public void setBrowseDuration(String browseDuration) {
            this.browseDuration = browseDuration;
        }

        public String getHideBells() {
            return hideBells;
        }

        public String getCategoryTabShowAb() {
            return categoryTabShowAb;
        }

        public void setCategoryTabShowAb( String categoryTabShowAb ) {
            this.categoryTabShowAb = categoryTabShowAb;
        }

        public String getOrderRefundList() {
            return orderRefundList;
        }

        //新版退款列表入口链接-买家
        public String getOrderBuyerRefundListUrl() {
            return orderBuyerRefundListUrl;
        }

        //新版退款列表入口链接-卖家
        public String getOrderSellerRefundListUrl() {
            return orderSellerRefundListUrl;
        }

        //新版退款列表入口链接-C2C卖家
        public String getOrderC2CRefundListUrl() {
            return orderC2CRefundListUrl;
        }

        /**
         * Nothing in this class assigns these fields. They hold values only once the object is
         * filled by parsing or deserialization, and are null otherwise.
         */
        private String orderRefundList;
        private String orderBuyerRefundListUrl;
        private String orderSellerRefundListUrl;
        private String orderC2CRefundListUrl;
    }
}

/*
 * Holds the seller center data for one shop: earnings and balance, order counts by state, shop
 * identity, level and rank details, entry flags with their links, a popup, banners, an ad slot and
 * a list of switch items. It is a plain holder with no logic between fields. Most getters return
 * the stored value, while a few turn null or empty text into a default. Order counts and money
 * amounts are Strings, so callers must parse them before arithmetic. Setters exist for only a few
 * fields.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.seller.model.FlipperTipsData;

import java.io.Serializable;
import java.util.List;

/**
 * description: 拍主信息
 */
public class PlayerInfoModel implements Serializable {
    /**
     * Fixed so that java.io serialization can still read stored instances after compatible field
     * changes; changing the value breaks that compatibility.
     */
    private static final long serialVersionUID = 2522563835923929738L;
    /**
     * 	总收益
     */
    private String allEarnings;
    /**
     * 返佣倍率
     */
    private String multipleRatio;
    /**
     * 拍主余额
     */
    private String myBalance;
    /**
     * 等级
     */
    private String rank;
    /**
     * 待结算收益
     */
    private String waitingEarnings;
    /**
     * 商品上架状态标识
     */
    private int isOpen;
    /**
     * 消息顶部显示
     */
    private List<FlipperTipsData> headBanner;
    /**
     * 拍主权益说明
     */
    private DerivativeData derivative;
    /**
     * 待付款订单总数
     */
    private String needPayOrdersCount;
    /**
     * 待收货订单总数
     */
    private String receivingOrdersCount;
    /**
     * 待发货订单总数
     */
    private String needSendOrdersCount;
    /**
     * 待退款订单总数
     */
    private String needRefundOrdersCount;
    /**
     * 异常订单总数
     */
    private String exceptionOrdersCount;
    /**
     * 是否显示拍主中心公告提示
     */
    private boolean isSellerCenterTips;
    /**
     * 拍主中心提示内容
     */
    private String tip;
    /**
     * 店铺id
     */
    private String shopId;
    /**
     * Separate from shopRankLevel below. This field has a setter and getShopLevel, while
     * shopRankLevel is read only through getShopRankLevel.
     */
    private int shopLevel;
    /**
     * 店铺等级名称、等级说明页；shopLevelPageShow 为 "1" 时显示等级入口
     */
    private String shopLevelName;
    private String shopLevelPageUrl;
    private String shopLevelPageShow;
    /**
     * 1 显示导师入口，directUrl 为其跳转链接
     */
    private int isShowAdvisor;
    private String directUrl;
    /**
     * 拍主中心广告位
     */
    private BannerModel advertVO;
    /*
     * 拍主logo
     */
    private String shopLogo;
    /**
     * 拍主名称
     */
    private String shopName;
    /**
     * 拍主总粉丝数
     */
    private int totalFansCount;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    private String newShopJumpLink;
    /**
     * 店铺状态
     */
    private int shopStatus;
    /**
     * 直播用户状态
     */
    private int liveUserStatus;
    /**
     * 控制跳转拍主弹窗
     */
    private boolean popup;
    /**
     * 拍主弹窗的图片
     */
    private String popupImage;
    private String shareValue;
    /**
     * 秒杀活动状态
     */
    private int secKillStatus;
    /**
     * 店铺关注数
     */
    private int shopFollowCounts;

    private String upgrade;

    /**
     * Declared above the field it returns, which Java allows because a method may use a field
     * declared later in the class.
     */
    public int getShopRankLevel() {
        return shopRankLevel;
    }

    /**
     * 店铺等级标识
     */
    private int shopRankLevel;

    /**
     * 店铺等级文案
     */
    private String shopRankStr;

    private boolean shopSwitch; //商家前台开关

    private boolean openShopRank; //是否加入排名

    /**
     * Returned as stored, so it may be null.
     */
    private List<ShowSwitchVOItemModel> showSwitchVOList; //开关类服务项列表

    private int supplyStatus;
    /**
     * 是否严选商家
     */
    private boolean isStrictSelection;

    /**
     * 认证审核状态
     */
    private boolean isAuctionStatus;

    public String getAllEarnings() {
        // TextUtils.isEmpty treats null and "" alike, so absent total earnings read as "".
        return TextUtils.isEmpty(allEarnings) ? "" : allEarnings;
    }

    public DerivativeData getDerivative() {
        return derivative;
    }

    public String getExceptionOrdersCount() {
        // The order count getters return the stored String unchanged, so they can return null when
        // a count was not set.
        return exceptionOrdersCount;
    }

    public List<FlipperTipsData> getHeadBanner() {
        return headBanner;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLiveUserStatus() {
        return liveUserStatus;
    }

    public String getMultipleRatio() {
        return TextUtils.isEmpty(multipleRatio) ? "" : multipleRatio;
    }

    public String getMyBalance() {
        // Unlike the other amount getters, this one falls back to "0.00" rather than "", so an
        // empty balance is shown as zero; getWaitingEarnings has no fallback at all.
        return TextUtils.isEmpty(myBalance) ? "0.00" : myBalance;
    }

    public String getNeedPayOrdersCount() {
        return needPayOrdersCount;
    }

    public String getNeedRefundOrdersCount() {
        return needRefundOrdersCount;
    }

    public String getNeedSendOrdersCount() {
        return needSendOrdersCount;
    }

    public String getNewShopJumpLink() {
        return newShopJumpLink;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public String getRank() {
        return rank;
    }

    public String getReceivingOrdersCount() {
        return receivingOrdersCount;
    }

    public int getSecKillStatus() {
        return secKillStatus;
    }

    public String getShareValue() {
        return shareValue;
    }

    public int getShopFollowCounts() {
        return shopFollowCounts;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public String getShopLevelName() {
        return shopLevelName;
    }

    public String getShopLevelPageUrl() {
        return shopLevelPageUrl;
    }

    public String getShopLevelPageShow() {
        return shopLevelPageShow;
    }

    public int getIsShowAdvisor() {
        return isShowAdvisor;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public BannerModel getAdvertVO() {
        return advertVO;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopRankStr() {
        // Empty text and null both read as "".
        return TextUtils.isEmpty(shopRankStr) ? "" : shopRankStr;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public List<ShowSwitchVOItemModel> getShowSwitchVOList() {
        return showSwitchVOList;
    }

    public String getTip() {
        return tip;
    }

    public int getTotalFansCount() {
        return totalFansCount;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public String getWaitingEarnings() {
        return waitingEarnings;
    }

    public boolean isAuctionStatus() {
        return isAuctionStatus;
    }

    public boolean isOpenShopRank() {
        return openShopRank;
    }

    public boolean isPopup() {
        return popup;
    }

    /**
     * Reads the field isSellerCenterTips; the matching setter is named setSellerCenterTips,
     * without the is prefix.
     */
    public boolean isSellerCenterTips() {
        return isSellerCenterTips;
    }

    public boolean isShopSwitch() {
        return shopSwitch;
    }

    public boolean isStrictSelection() {
        return isStrictSelection;
    }

    /**
     * Named without the is prefix, while the field and its getter keep it.
     */
    public void setAuctionStatus(boolean isAuctionStatus) {
        this.isAuctionStatus = isAuctionStatus;
    }

    public void setHeadBanner(List<FlipperTipsData> headBanner) {
        this.headBanner = headBanner;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Needs no this. because the parameter name differs from the field name.
     */
    public void setSellerCenterTips(boolean sellerCenterTips) {
        isSellerCenterTips = sellerCenterTips;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Fee renewal display data; every getter returns the stored String, so each may return null.
     */
    public static class ShopRenewalBean implements Serializable {
        private String feeDesc;//费用说明
        private String feeText;//费用主标题
        private String iconUrl;//icon地址
        private String jumpUrl;//跳转路由
        private String placeHodler;//默认文案

        public String getFeeDesc() {
            return feeDesc;
        }

        public String getFeeText() {
            return feeText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPlaceHodler() {
            return placeHodler;
        }
    }
    /**
     * Title and address pair; both getters may return null.
     */
    public static class AuthenticationBean implements Serializable {
        private String title;//显示头部标题
        private String url;//对应的url

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }


    /**
     * Implements Serializable because PlayerInfoModel stores it in a field. Both getters return ""
     * for null or empty values.
     */
    public static class DerivativeData implements Serializable {
        /**
         * 提示
         */
        private String tips;
        /**
         * 对应跳转地址
         */
        private String jumpUrl;

        public String getJumpUrl() {
            return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
        }

        public String getTips() {
            return TextUtils.isEmpty(tips) ? "" : tips;
        }
    }
}

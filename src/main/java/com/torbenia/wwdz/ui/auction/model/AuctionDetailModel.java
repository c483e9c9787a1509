/*
 * Serializable detail model for an auction item page, covering bid, pay, participation and
 * shop-follow flags, live and replay stream URLs, share assets, freight, coupons, promotions, and
 * shop and item objects. Many string getters turn null, and usually empty, into "" so views can
 * bind them directly, while list and object getters pass fields through and may return null. A few
 * getters derive values: the image getters unwrap ResourceImageModel URLs, getBannerModelSingle
 * builds a banner from resourceVOList, and isSuccessPublishShopPop compares a string flag with
 * "1". Gson @SerializedName annotations fix the JSON keys for several fields.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.BannerModelSingle;
import com.torbenia.wwdz.ui.goods.model.StoreEvaluationVO;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.share.model.ResourceImageModel;

import java.io.Serializable;
import java.util.List;

public class AuctionDetailModel implements Serializable {
    //出价上限标识
    private int hitFlag;
    //拍品活动页图片资源
    private List<RecommendHeadItemModel> resourceVOList;
    //分享文案
    private String auctionShareCharacters;

    public String getAuctionShareCharacters() {
        return auctionShareCharacters;
    }

    //活动页面形象图
    @SerializedName("activityImage")
    private ResourceImageModel activityImage;

    /**
     * Unwraps the nested image resource: a missing activityImage gives "", otherwise its getUrl()
     * value is returned as is, and this class does not check that value for null.
     */
    public String getActivityImage() {
        return activityImage == null ? "" : activityImage.getUrl();
    }

    //订单ID
    private String orderId;
    //关注店铺标识
    private int collectShopFlag;
    //支付标识
    private int payFlag;

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    //参与标识
    private int partakeFlag;

    public int getPartakeFlag() {
        return partakeFlag;
    }

    public void setPartakeFlag(int partakeFlag) {
        this.partakeFlag = partakeFlag;
    }

    //邀请码
    private String invitationCode;
    //是否显示鉴定费说明弹窗
    private boolean showFreeIdentification;
    //是否享受拍品免费鉴定
    private boolean enjoyFreeIdentification;
    //运费
    @SerializedName("shipTemplateInfo")
    private EstimateFreightModel shipTemplateInfo;
    //角标
    private String corner;
    //定金标识
    private int bailFlag;

    /**
     * Returns the nested freight object itself; it is null when the data carried no
     * shipTemplateInfo, so callers must check it before using its getters.
     */
    public EstimateFreightModel getShipTemplateInfo() {
        return shipTemplateInfo;
    }

    public String getCorner() {
        return corner;
    }

    public int getBailFlag() {
        return bailFlag;
    }

    public void setBailFlag(int bailFlag) {
        this.bailFlag = bailFlag;
    }

    //banner
    public BannerModel getBannerModelSingle() {
        // A new BannerModelSingle is created on each call, so the banner is rebuilt from the
        // current resourceVOList every time rather than cached; how a null list is handled is up
        // to BannerModelSingle.
        BannerModelSingle bannerModelSingle = new BannerModelSingle();
        return bannerModelSingle.getBannerModel(getResourceVOList());
    }

    public int getHitFlag() {
        return hitFlag;
    }

    public void setHitFlag(int hitFlag) {
        this.hitFlag = hitFlag;
    }

    public List<RecommendHeadItemModel> getResourceVOList() {
        return resourceVOList;
    }

    public void setResourceVOList(List<RecommendHeadItemModel> resourceVOList) {
        this.resourceVOList = resourceVOList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCollectShopFlag() {
        return collectShopFlag;
    }

    public void setCollectShopFlag(int collectShopFlag) {
        this.collectShopFlag = collectShopFlag;
    }

    /**
     * Null or empty becomes ""; there is no setter, so the code only arrives with the fields as
     * filled.
     */
    public String getInvitationCode() {
        return TextUtils.isEmpty(invitationCode) ? "" : invitationCode;
    }

    public boolean isShowFreeIdentification() {
        return showFreeIdentification;
    }

    public void setShowFreeIdentification(boolean showFreeIdentification) {
        this.showFreeIdentification = showFreeIdentification;
    }

    public boolean isEnjoyFreeIdentification() {
        return enjoyFreeIdentification;
    }

    public void setEnjoyFreeIdentification(boolean enjoyFreeIdentification) {
        this.enjoyFreeIdentification = enjoyFreeIdentification;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    //是否显示红色按钮
    private boolean showRedButton;

    public boolean isShowRedButton() {
        return showRedButton;
    }

    public void setShowRedButton(boolean showRedButton) {
        this.showRedButton = showRedButton;
    }

    /**
     * reportBtn is declared further down the class; Java lets methods use a field declared later
     * in the body, so moving these accessors is not needed.
     */
    public int getReportBtn() {
        return reportBtn;
    }

    public void setReportBtn(int reportBtn) {
        this.reportBtn = reportBtn;
    }

    /**
     * - 运费估算结构体
     */
    public static class EstimateFreightModel implements Serializable {
        /**
         * The annotated keys match the field names, so a field can be renamed without breaking the
         * JSON mapping as long as the annotation keeps the old key.
         */
        @SerializedName("shipCost")
        private String shipCost;
        @SerializedName("shipDisplayName")
        private String shipDisplayName;
        @SerializedName("shipDisplayImage")
        private String shipDisplayImage;

        /**
         * Cost and display name fall back to "" when null or empty, while getShipDisplayImage
         * returns the raw value and may give null.
         */
        public String getShipCost() {
            return TextUtils.isEmpty(shipCost) ? "" : shipCost;
        }

        public String getShipDisplayName() {
            return TextUtils.isEmpty(shipDisplayName) ? "" : shipDisplayName;
        }

        public String getShipDisplayImage() {
            return shipDisplayImage;
        }
    }

    //优惠券标签
    private List<String> bestTwoCoupons;

    /**
     * Returned as stored and possibly null; the class places no limit on its size.
     */
    public List<String> getBestTwoCoupons() {
        return bestTwoCoupons;
    }

    private int countAuction;

    public int getCountAuction() {
        return countAuction;
    }

    //app直播
    private int liveingFlag;
    private String livePlayUrl;

    /**
     * Live stream URL: null or empty becomes "", so an empty string rather than null signals that
     * there is no stream.
     */
    public String getLivePlayUrl() {
        return TextUtils.isEmpty(livePlayUrl) ? "" : livePlayUrl;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    //微信小程序鉴定：1、拍品已被列入微信小程序黑名单(图片)
    private String showPlatformIdentImg;
    //微信小程序鉴定：1、拍品已被列入微信小程序黑名单(标识)
    private boolean showPlatformIdent;
    //微信小程序鉴定：1、拍品已被列入微信小程序黑名单(链接)
    private String showPlatformIdentUrl;
    //微信小程序鉴定：1、【新】平台鉴定和人工鉴定提示语(图片)
    private String showPlatformIdentImgNew;
    //拍品状态
    private int orderStatus;
    //直播间ID
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    /**
     * Only null is replaced in these three getters, but an empty value is already "", so the
     * result is the same as with the TextUtils-based getters.
     */
    public String getShowPlatformIdentImg() {
        return showPlatformIdentImg == null ? "" : showPlatformIdentImg;
    }

    /**
     * Sits among the platform-ident getters but reads shareBtnImg, declared further down; null
     * gives "", otherwise the nested resource URL.
     */
    public String getShareBtnImage() {
        return shareBtnImg == null ? "" : shareBtnImg.getUrl();
    }

    public String getShowPlatformIdentImgNew() {
        return showPlatformIdentImgNew == null ? "" : showPlatformIdentImgNew;
    }

    /**
     * Primitive, so it reads false when the data leaves it out.
     */
    public boolean isShowPlatformIdent() {
        return showPlatformIdent;
    }

    public String getShowPlatformIdentUrl() {
        return showPlatformIdentUrl == null ? "" : showPlatformIdentUrl;
    }

    public void setShowPlatformIdentImg(String showPlatformIdentImg) {
        this.showPlatformIdentImg = showPlatformIdentImg;
    }

    public void setShowPlatformIdent(boolean showPlatformIdent) {
        this.showPlatformIdent = showPlatformIdent;
    }

    public void setShowPlatformIdentUrl(String showPlatformIdentUrl) {
        this.showPlatformIdentUrl = showPlatformIdentUrl;
    }

    public void setShowPlatformIdentImgNew(String showPlatformIdentImgNew) {
        this.showPlatformIdentImgNew = showPlatformIdentImgNew;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    //录播配置
    private String playUrl;

    /**
     * Replay URL, defaulted the same way as livePlayUrl: null or empty gives "".
     */
    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? "" : playUrl;
    }

    //举报按钮
    private int reportBtn;

    //关注
    private boolean remindFlag;

    public boolean isRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    //拍品红包变量
    @SerializedName("shareReduceVO")
    private ShareReduceVO shareReduceVO;

    public ShareReduceVO getShareReduceVO() {
        return shareReduceVO;
    }

    public void setShareReduceVO(ShareReduceVO shareReduceVO) {
        this.shareReduceVO = shareReduceVO;
    }

    //直播中图标
    private String roomImg;
    //主播头像
    private String anchorHeadImg;
    //分享按钮
    @SerializedName("shareBtnImg")
    private ResourceImageModel shareBtnImg;
    //分享水印
    private String shareMarkerImg;

    public String getRoomImg() {
        return TextUtils.isEmpty(roomImg) ? "" : roomImg;
    }

    /**
     * The name speaks of a live user logo, but the value comes from anchorHeadImg, and null or
     * empty gives "".
     */
    public String getLiveUserLogo() {
        return TextUtils.isEmpty(anchorHeadImg) ? "" : anchorHeadImg;
    }

    public String getShareMarkerImg() {
        return TextUtils.isEmpty(shareMarkerImg) ? "" : shareMarkerImg;
    }

    //商品信息
    private ItemVO itemVO;

    /**
     * Filled by deserialization, or by setItemVO when a page builds the model from a bare item. It
     * may be null.
     */
    public ItemVO getItemVO() {
        return itemVO;
    }

    public void setItemVO(ItemVO itemVO) {
        this.itemVO = itemVO;
    }

    /**
     * - 红包变量
     */
    public static class ShareReduceVO implements Serializable {
        /**
         * These fields are package-private rather than private, so other classes in this package
         * can reach them without the accessors; the annotations fix their JSON keys.
         */
        @SerializedName("shareReduceActivityUrl")
        String shareReduceActivityUrl;
        @SerializedName("shareReduceTitle")
        String shareReduceTitle;
        @SerializedName("status")
        String status;
        @SerializedName("jumpUrl")
        String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getShareReduceActivityUrl() {
            return shareReduceActivityUrl;
        }

        public String getShareReduceTitle() {
            return shareReduceTitle;
        }

        public String getStatus() {
            return status;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setShareReduceActivityUrl(String shareReduceActivityUrl) {
            this.shareReduceActivityUrl = shareReduceActivityUrl;
        }

        public void setShareReduceTitle(String shareReduceTitle) {
            this.shareReduceTitle = shareReduceTitle;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    //出价加价列表
    private List<AuctionAddNumBean> addNumList;

    /**
     * Returns the stored list itself, possibly null, so changes a caller makes to it show up in
     * this model.
     */
    public List<AuctionAddNumBean> getAddNumList() {
        return addNumList;
    }

    public void setAddNumList(List<AuctionAddNumBean> addNumList) {
        this.addNumList = addNumList;
    }

    //底部tab
    private String footer;
    //分享 按钮提示文案
    private String shareTradeFeeTips;

    /**
     * Null or empty becomes "".
     */
    public String getFooter() {
        return TextUtils.isEmpty(footer) ? "" : footer;
    }

    public String getShareTradeFeeTips() {
        // Unlike the other string getters, an unset tip falls back to the label "分享" instead of
        // "", so the result is never empty and the share button always has text.
        return TextUtils.isEmpty(shareTradeFeeTips) ? "分享" : shareTradeFeeTips;
    }

    public void setShareTradeFeeTips(String shareTradeFeeTips) {
        this.shareTradeFeeTips = shareTradeFeeTips;
    }

    //店铺优惠活动模型
    @SerializedName("promotionRankInfoList")
    private List<ShopVo.PromotionRankInfoListBean> promotionRankInfoList;

    //已成功发布至店铺
    //0：未成功提交，1：成功提交
    private String successPublishPop;

    //是否已发布带拍品店铺
    public boolean isSuccessPublishShopPop() {
        // TextUtils.equals is null-safe, so a null flag or any value other than "1", such as "0",
        // gives false, and only the exact string "1" gives true.
        return TextUtils.equals("1",successPublishPop);
    }

    public List<ShopVo.PromotionRankInfoListBean> getPromotionRankInfoList() {
        return promotionRankInfoList;
    }

    public String getSuccessPublishPop() {
        return successPublishPop;
    }

    public void setSuccessPublishPop(String successPublishPop) {
        this.successPublishPop = successPublishPop;
    }

    public void setPromotionRankInfoList(List<ShopVo.PromotionRankInfoListBean> promotionRankInfoList) {
        this.promotionRankInfoList = promotionRankInfoList;
    }

    private ShopVo shopVo;

    public ShopVo getShopVo() {
        return shopVo;
    }

    public void setShopVo(ShopVo shopVo) {
        this.shopVo = shopVo;
    }


    private StoreEvaluationVO storeEvaluationVO;

    /**
     * Has a getter but no setter, so the value can only arrive with the fields as filled and may
     * be null.
     */
    public StoreEvaluationVO getStoreEvaluationVO() {
        return storeEvaluationVO;
    }
}

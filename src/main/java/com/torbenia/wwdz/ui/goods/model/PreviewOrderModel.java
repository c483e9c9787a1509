/*
 * Holds the data for an order preview and its pending-payment state: item and price text, coupons,
 * appraisal options, address text, cash-back offer and follow-up links. It can be passed between
 * Android components as a Parcelable. Fields are filled from outside, and the Gson key annotation
 * on identifyActivityImage shows Gson mapping is involved. Many getters turn a null or empty
 * string into "" or "0", so views never receive null for those fields. writeToParcel and the
 * Parcel constructor walk the same field sequence and must stay in step. Two predicates decide
 * whether the cash-back views have enough text, and one getter parses an embedded JSON image
 * description on a background thread.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.ResourceImageBean;
import com.torbenia.wwdz.ui.order.model.PayInfoVO;
import com.torbenia.wwdz.util.GsonUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parcelable is written out by hand. A new field must be added at the same position in both
 * writeToParcel and the Parcel constructor, or left out of both; otherwise every later read picks
 * up the wrong value.
 */
public class PreviewOrderModel implements Parcelable {
    /**
     * Codes for the int returned by getOrderJumpType(). This class only defines them and never
     * compares anything against them itself.
     */
    public static int ORDER_JUMP_TYPE_MINE = 0;
    public static int ORDER_JUMP_TYPE_SHOP = 1;

    /**
     * The auction marker is a String because auctionType is a String. Compare it with equals
     * rather than ==, since values read from JSON or a Parcel are separate String instances.
     */
    public static String ORDER_AUCTION_TYPE = "1";

    /**
     * 待付款需要的对象参数
     */
    private String itemId;
    /**
     * Identifiers and prices are kept as the strings received. getItemPrice, getOrderPrice and
     * getRealPrice return "" for a null or empty value, while getAfterDiscountMoney returns "0",
     * so the empty cases of these getters differ.
     */
    private String payId;
    private String orderId;
    private String itemPrice;
    private String itemTitle;
    private String itemTopImage;
    private String number;
    private String orderPrice;
    private String realPrice;
    private String afterDiscountMoney;
    private String exprireTime;
    private String status;
    /**
     * Getter only, no setter, so the value comes from mapping or from the Parcel constructor.
     */
    private String liveRoomId;//直播间id
    private int roomType;
    private int itemType;
    /**
     * Read and written through getRedPackekUrl and setRedPackekUrl, whose names differ from the
     * field's name.
     */
    private String redPacketUrl;
    /**
     * cid and level travel through the parcel as plain ints and default to 0 when absent.
     */
    private int cid;
    private int level;
    private String imageUrl;
    private String jumpUrl;
    private String shopName;
    /**
     * Instance of the inner, non-static PrivatePhoneVO. It is not part of the parcel layout, so a
     * copy rebuilt from a Parcel has it null.
     */
    private PrivatePhoneVO privatePhoneVO;
    /**
     * Defaults to true, so a model built with the no-arg constructor, or mapped from data lacking
     * this key, asks for an address. The Parcel constructor then overwrites it from the stored
     * byte.
     */
    private boolean isNeedAddress = true;
    /**
     * Not written to the parcel, so it is null after a Parcel round trip.
     */
    private LiveConsignmentInfo liveConsignmentInfoVO;

    /**
     * 新增 待付款提示相关参数
     */
    private long countdown;//倒计时
    private String countdownText;//倒计时提示
    /**
     * Written with writeList and read back into a fresh ArrayList. A list that was null before
     * parceling comes back as an empty list, not null.
     */
    private List<PayInfoVO> payInfoVOS;

    private String dissuadeContext;
    private String dissuadeLeftText;
    private String dissuadeRightText;

    /**
     * Both ints default to 0 and are copied through the parcel unchanged.
     */
    private int defaultSelectType;

    private int buyLimit;

    /**
     * 原石提示文案
     */
    private String rawStoneWarn;

    /**
     * 原石同意弹窗内文案
     */
    private String agreeRawStoneWarn;


    /**
     * 鉴定
     */
    private boolean isCanChoose = true;
    private boolean isShowCoupons = true;
    /**
     * getIdentImage and getAppraisalFeeStr return "" for null or empty.
     */
    private String identImage;
    private String appraisalFeeStr;
    /**
     * Not in the parcel layout; it is null on a copy rebuilt from a Parcel.
     */
    private String appraisalSpecialTip;

    //基础地址
    private String addressId;
    /**
     * The address fields have getters only and none is parceled. After a Parcel round trip,
     * addressId, address, userName, userPhone and area are all null.
     */
    private String address;
    private String userName;
    private String userPhone;
    private String area;

    private String addAddressText;
    private String recommendAppraisalTips;
    private String noAppraisalFeeTips;
    /**
     * The explicit 0 matches the int default, so an absent value and an explicit 0 look the same
     * to callers.
     */
    private int auctionFirst = 0;

    private String previewNoAddressTips;
    private String noAddressSwitch;

    private String resultTitle;
    private String resultDesc;

    /**
     * Getter only. The value arrives through mapping or the Parcel constructor and can be checked
     * against ORDER_JUMP_TYPE_MINE or ORDER_JUMP_TYPE_SHOP.
     */
    private int orderJumpType;

    private String auctionType;

    /**
     * Written with writeParcelable and read back with ImageVoBean's class loader. A null value
     * stays null across the round trip.
     */
    private ImageVoBean imageVo;

    //订单头部信息跳转链接
    private String tipJumpUrl;
    /**
     * tipJumpUrl is parceled but tipJumptitle is not, so only the URL survives a Parcel round
     * trip.
     */
    private String tipJumptitle;

    /**
     * Starts at 0 and has only a getter; the parcel carries it as an int.
     */
    private int selected = 0;

    //溯源
    private String agentTraceInfo_;

    //订单参数（文案）
    private String itemPriceStr;
    private String noSevenDayReturnServiceTip;
    private String questionTip;
    private String tPorderTips;
    private String itemScoreStr;
    /**
     * Each number sits beside a separate display string (itemScore with itemScoreStr, extraPrice
     * with extraPriceStr). Nothing here derives one from the other, so each pair must be set
     * consistently by whoever fills them.
     */
    private long itemScore;
    private String extraPriceStr;
    private long extraPrice;
    private String appraiseGuideTextRed;
    private String appraiseGuideTextBlack;
    /**
     * stock and soldNumber have getters only and are parceled as ints.
     */
    private int stock;

    private int soldNumber;
    private String commissionMoneyStr;
    /**
     * Parceled with writeStringList and read with createStringArrayList, so a null list stays null
     * after the round trip, unlike payInfoVOS.
     */
    private List<String> itemServiceList;

    private String buyerMessage;

    /**
     * Has a getter and setter but is left out of the parcel, so it is null on an unparceled copy.
     */
    private List<Integer> serviceMetas;

    private int switchType;
    private int platformIdent;
    private String platformIdentPrice;

    /**
     * The annotation pins the key to "identifyActivityImage", so renaming the Java field keeps
     * mapping working. The value is JSON text that getIdentifyActivityImage() parses into a
     * ResourceImageBean.
     */
    @SerializedName("identifyActivityImage")
    private String identifyActivityImage;
    /**
     * Display form of the platform appraisal price. getPlatformIdentPrice returns "0" when its raw
     * string is empty.
     */
    private String platformIdentPriceStr;

    //鉴定结果
    private String appraisalExplain;
    private String closeAppraisalTips;
    private String appraisalLeadingWords;
    private String appraisalName;
    private String sourceQualityImage;
    private String sourceQualityExplain;

    /**
     * getSetPrice returns "" for null or empty.
     */
    private String setPrice;
    //优惠券
    private CouponModel userCouponVO;

    private String discountMoney;

    private String freightPrice;
    //鉴定优惠券
    private CouponModel identfyUserCouponVO;
    /**
     * The appraisal coupon flags default differently from the main coupon flags.
     * identfyIsCanChoose starts true and identfyIsShowCoupons starts false, while isShowCoupons
     * starts true. Both are read through methods named identfyIsCanChoose() and
     * identfyIsShowCoupons().
     */
    private boolean identfyIsCanChoose = true;
    private boolean identfyIsShowCoupons = false;

    private String appraisalLinkUrl;

    private String skuId;

    private String skuProperties;

    /**
     * 商城现金返现
     */
    private String activityCashBackTips;
    private String activityCashBackPrice;
    private String activityCashBackJumpUrl;
    private String activityCashBackButtonText;
    private String activityCashBackTitle;
    private String activityCashBackContent;
    private String activityCashBackMostPriceIcon;
    private String activityCashBackMostPrice;
    /**
     * An int flag, not a boolean, copied through the parcel with writeInt and readInt.
     */
    private int doNotShowGuessYouLike;
    /**
     * Not parceled; null after a Parcel round trip.
     */
    private String storageC2CHomeJumpUrl;
    /**
     * Not parceled; null after a Parcel round trip.
     */
    private FollowBarBean followBar;
    private int orderType;

    /**
     * Read through getOrderIdList(), which never returns null. The list itself is not parceled.
     */
    private List<String> orderIdList;

    private String orderInvestmentStorageJumpUrl;
    private String orderInvestmentCoinJumpUrl;
    /**
     * Instance of the inner OrderMissionVO. It is not parceled, so it is null after a Parcel round
     * trip.
     */
    private OrderMissionVO orderMissionVO;

    /**
     * Needed by showCashBackView but absent from the parcel layout. A copy rebuilt from a Parcel
     * therefore always makes showCashBackView return false.
     */
    private String activityCashBackIconUrl;

    /**
     * Returns the CREATOR declared at the end of the class. By the time any caller can invoke this
     * static method, class initialization has finished and the field is set.
     */
    public static Parcelable.Creator<PreviewOrderModel> getCREATOR() {
        return CREATOR;
    }

    public String getActivityCashBackIconUrl() {
        return activityCashBackIconUrl;
    }

    public void setActivityCashBackIconUrl(String activityCashBackIconUrl) {
        this.activityCashBackIconUrl = activityCashBackIconUrl;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns this so calls can be chained, as in
     * model.setOrderType(1).setOrderInvestmentStorageJumpUrl(url). Most other setters return void.
     */
    public PreviewOrderModel setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getStorageC2CHomeJumpUrl() {
        return storageC2CHomeJumpUrl;
    }

    public void setStorageC2CHomeJumpUrl(String storageC2CHomeJumpUrl) {
        this.storageC2CHomeJumpUrl = storageC2CHomeJumpUrl;
    }

    public FollowBarBean getFollowBar() {
        return followBar;
    }

    public void setFollowBar(FollowBarBean followBar) {
        this.followBar = followBar;
    }

    public String getActivityCashBackTitle() {
        return activityCashBackTitle;
    }

    public void setActivityCashBackTitle(String activityCashBackTitle) {
        this.activityCashBackTitle = activityCashBackTitle;
    }

    public String getActivityCashBackContent() {
        return activityCashBackContent;
    }

    public void setActivityCashBackContent(String activityCashBackContent) {
        this.activityCashBackContent = activityCashBackContent;
    }

    public String getActivityCashBackMostPriceIcon() {
        return activityCashBackMostPriceIcon;
    }

    public void setActivityCashBackMostPriceIcon(String activityCashBackMostPriceIcon) {
        this.activityCashBackMostPriceIcon = activityCashBackMostPriceIcon;
    }

    public String getActivityCashBackMostPrice() {
        return activityCashBackMostPrice;
    }

    public void setActivityCashBackMostPrice(String activityCashBackMostPrice) {
        this.activityCashBackMostPrice = activityCashBackMostPrice;
    }

    public int getDoNotShowGuessYouLike() {
        return doNotShowGuessYouLike;
    }

    public void setDoNotShowGuessYouLike(int doNotShowGuessYouLike) {
        this.doNotShowGuessYouLike = doNotShowGuessYouLike;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public String getActivityCashBackTips() {
        return activityCashBackTips;
    }

    public void setActivityCashBackTips(String activityCashBackTips) {
        this.activityCashBackTips = activityCashBackTips;
    }

    public String getActivityCashBackPrice() {
        return activityCashBackPrice;
    }

    public void setActivityCashBackPrice(String activityCashBackPrice) {
        this.activityCashBackPrice = activityCashBackPrice;
    }

    public String getActivityCashBackJumpUrl() {
        return activityCashBackJumpUrl;
    }

    public void setActivityCashBackJumpUrl(String activityCashBackJumpUrl) {
        this.activityCashBackJumpUrl = activityCashBackJumpUrl;
    }

    public String getActivityCashBackButtonText() {
        return activityCashBackButtonText;
    }

    public void setActivityCashBackButtonText(String activityCashBackButtonText) {
        this.activityCashBackButtonText = activityCashBackButtonText;
    }

    /**
     * True only when the icon URL, tips, price, button text and jump URL are all non-empty;
     * TextUtils.isEmpty treats null and "" alike. For example, if every field is filled but the
     * button text is "", the banner check fails and this returns false.
     */
    public boolean showCashBackView() {
        if (TextUtils.isEmpty(activityCashBackIconUrl)
                || TextUtils.isEmpty(activityCashBackTips)
                || TextUtils.isEmpty(activityCashBackPrice)
                || TextUtils.isEmpty(activityCashBackButtonText)
                || TextUtils.isEmpty(activityCashBackJumpUrl)
        ) {
            return false;
        }
        return true;
    }

    /**
     * A lighter check than showCashBackView: only the top price and the jump URL must be
     * non-empty. This can be true while showCashBackView is false, for instance when no icon URL
     * is set.
     */
    public boolean showCashBackDialog() {
        if (TextUtils.isEmpty(activityCashBackMostPrice)
                || TextUtils.isEmpty(activityCashBackJumpUrl)
        ) {
            return false;
        }
        return true;
    }


    public String getAppraisalLinkUrl() {
        return appraisalLinkUrl;
    }

    public void setAppraisalLinkUrl(String appraisalLinkUrl) {
        this.appraisalLinkUrl = appraisalLinkUrl;
    }

    public boolean identfyIsCanChoose() {
        return identfyIsCanChoose;
    }

    public void setIdentfyIsCanChoose(boolean identfyIsCanChoose) {
        this.identfyIsCanChoose = identfyIsCanChoose;
    }

    public boolean identfyIsShowCoupons() {
        return identfyIsShowCoupons;
    }

    public void setIdentfyIsShowCoupons(boolean identfyIsShowCoupons) {
        this.identfyIsShowCoupons = identfyIsShowCoupons;
    }

    public CouponModel getIdentfyUserCouponVO() {
        return identfyUserCouponVO;
    }

    public void setIdentfyUserCouponVO(CouponModel identfyUserCouponVO) {
        this.identfyUserCouponVO = identfyUserCouponVO;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getDiscountMoney() {
        // TextUtils.isEmpty covers both null and a zero-length string, so callers always receive a
        // non-null value here.
        return TextUtils.isEmpty(discountMoney) ? "" : discountMoney;
    }

    public boolean isShowCoupons() {
        return isShowCoupons;
    }

    public boolean isCanChoose() {
        return isCanChoose;
    }

    public CouponModel getUserCouponVO() {
        return userCouponVO;
    }

    public String getSetPrice() {
        return TextUtils.isEmpty(setPrice) ? "" : setPrice;
    }

    public String getSourceQualityImage() {
        return sourceQualityImage;
    }

    public void setSourceQualityImage(String sourceQualityImage) {
        this.sourceQualityImage = sourceQualityImage;
    }

    public String getSourceQualityExplain() {
        return sourceQualityExplain;
    }

    public void setSourceQualityExplain(String sourceQualityExplain) {
        this.sourceQualityExplain = sourceQualityExplain;
    }

    public String getAppraisalName() {
        return appraisalName;
    }

    public void setAppraisalName(String appraisalName) {
        this.appraisalName = appraisalName;
    }

    public String getAppraisalLeadingWords() {
        return appraisalLeadingWords;
    }

    public void setAppraisalLeadingWords(String appraisalLeadingWords) {
        this.appraisalLeadingWords = appraisalLeadingWords;
    }

    public String getCloseAppraisalTips() {
        return closeAppraisalTips;
    }

    public void setCloseAppraisalTips(String closeAppraisalTips) {
        this.closeAppraisalTips = closeAppraisalTips;
    }

    public String getAppraisalExplain() {
        return appraisalExplain;
    }

    public void setAppraisalExplain(String appraisalExplain) {
        this.appraisalExplain = appraisalExplain;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public String getPlatformIdentPriceStr() {
        return platformIdentPriceStr;
    }

    public void setPlatformIdentPriceStr(String platformIdentPriceStr) {
        this.platformIdentPriceStr = platformIdentPriceStr;
    }

    /**
     * Builds a lazy Single. Nothing is parsed until subscription, and each subscription parses
     * again. Parsing runs on the computation scheduler and the result or error is delivered on the
     * Android main thread, so a subscriber may update views directly.
     */
    public Single<ResourceImageBean> getIdentifyActivityImage() {
        return Single.fromCallable(() -> parseIdentifyActivityImage())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Invoked from the Single's callable, so a thrown exception reaches the subscriber as onError
     * rather than escaping to the caller. A null or empty string raises NullPointerException
     * before any JSON parsing is attempted.
     */
    private ResourceImageBean parseIdentifyActivityImage() throws Exception {
        if (TextUtils.isEmpty(identifyActivityImage)) {
            throw new NullPointerException("identifyActivityImage is null");
        }

        return GsonUtil.fromJson2(identifyActivityImage, ResourceImageBean.class);
    }

    public String getPlatformIdentPrice() {
        // Falls back to "0" rather than "". A parse into a number then gets 0 instead of failing
        // on empty text; for example, a null platformIdentPrice yields "0".
        return TextUtils.isEmpty(platformIdentPrice) ? "0" : platformIdentPrice;
    }

    public void setPlatformIdentPrice(String platformIdentPrice) {
        this.platformIdentPrice = platformIdentPrice;
    }

    public int getPlatformIdent() {
        return platformIdent;
    }

    public String getBuyerMessage() {
        // Returns "" for a null or empty message, so callers can append or measure it without a
        // null check.
        return TextUtils.isEmpty(buyerMessage) ? "" : buyerMessage;
    }

    public List<Integer> getServiceMetas() {
        return serviceMetas;
    }

    public void setServiceMetas(List<Integer> serviceMetas) {
        this.serviceMetas = serviceMetas;
    }

    public List<String> getItemServiceList() {
        return itemServiceList;
    }

    public long getItemScore() {
        return itemScore;
    }

    public void setItemScore(long itemScore) {
        this.itemScore = itemScore;
    }

    public long getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(long extraPrice) {
        this.extraPrice = extraPrice;
    }

    public String getCommissionMoneyStr() {
        return TextUtils.isEmpty(commissionMoneyStr) ? "" : commissionMoneyStr;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public PrivatePhoneVO getPrivatePhoneVO() {
        return privatePhoneVO;
    }

    public int getStock() {
        return stock;
    }

    public String getExtraPriceStr() {
        return extraPriceStr;
    }

    public void setExtraPriceStr(String extraPriceStr) {
        this.extraPriceStr = extraPriceStr;
    }

    public String getAppraiseGuideTextRed() {
        return TextUtils.isEmpty(appraiseGuideTextRed) ? "" : appraiseGuideTextRed;
    }

    public String getAppraiseGuideTextBlack() {
        return TextUtils.isEmpty(appraiseGuideTextBlack) ? "" : appraiseGuideTextBlack;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public String getTPorderTips() {
        return tPorderTips;
    }

    public String getQuestionTip() {
        return questionTip;
    }

    public String getNoSevenDayReturnServiceTip() {
        return noSevenDayReturnServiceTip;
    }

    public String getItemPriceStr() {
        return TextUtils.isEmpty(itemPriceStr) ? "" : itemPriceStr;
    }

    public String getItemScoreStr() {
        return itemScoreStr;
    }

    public void setItemScoreStr(String itemScoreStr) {
        this.itemScoreStr = itemScoreStr;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public int getSelected() {
        return selected;
    }

    public String getTipJumpUrl() {
        return tipJumpUrl;
    }

    public void setTipJumpUrl(String tipJumpUrl) {
        this.tipJumpUrl = tipJumpUrl;
    }

    public String getTipJumptitle() {
        return tipJumptitle;
    }

    public ImageVoBean getImageVo() {
        return imageVo;
    }

    public void setImageVo(ImageVoBean imageVo) {
        this.imageVo = imageVo;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public int getOrderJumpType() {
        return orderJumpType;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getNoAddressSwitch() {
        return noAddressSwitch;
    }

    public void setNoAddressSwitch(String noAddressSwitch) {
        this.noAddressSwitch = noAddressSwitch;
    }

    public String getPreviewNoAddressTips() {
        return previewNoAddressTips;
    }

    public void setPreviewNoAddressTips(String previewNoAddressTips) {
        this.previewNoAddressTips = previewNoAddressTips;
    }

    public int getAuctionFirst() {
        return auctionFirst;
    }

    public void setAuctionFirst(int auctionFirst) {
        this.auctionFirst = auctionFirst;
    }

    public String getNoAppraisalFeeTips() {
        return noAppraisalFeeTips;
    }

    public void setNoAppraisalFeeTips(String noAppraisalFeeTips) {
        this.noAppraisalFeeTips = noAppraisalFeeTips;
    }

    public String getRecommendAppraisalTips() {
        return recommendAppraisalTips;
    }

    public void setRecommendAppraisalTips(String recommendAppraisalTips) {
        this.recommendAppraisalTips = recommendAppraisalTips;
    }

    public String getAddAddressText() {
        return addAddressText;
    }

    public void setAddAddressText(String addAddressText) {
        this.addAddressText = addAddressText;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        isNeedAddress = needAddress;
    }

    public String getAppraisalFeeStr() {
        return TextUtils.isEmpty(appraisalFeeStr) ? "" : appraisalFeeStr;
    }

    public String getAppraisalSpecialTip() {
        return appraisalSpecialTip;
    }

    public void setAppraisalSpecialTip(String appraisalSpecialTip) {
        this.appraisalSpecialTip = appraisalSpecialTip;
    }

    public String getIdentImage() {
        // Same empty-to-"" rule as the other display-string getters.
        return TextUtils.isEmpty(identImage) ? "" : identImage;
    }

    public String getAgreeRawStoneWarn() {
        // Returns "0" when no text is present. A caller checking for an empty string here will
        // never see one.
        return TextUtils.isEmpty(agreeRawStoneWarn) ? "0" : agreeRawStoneWarn;
    }

    public String getRawStoneWarn() {
        return TextUtils.isEmpty(rawStoneWarn) ? "" : rawStoneWarn;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public int getDefaultSelectType() {
        return defaultSelectType;
    }

    public void setDefaultSelectType(int defaultSelectType) {
        this.defaultSelectType = defaultSelectType;
    }

    public String getDissuadeLeftText() {
        return dissuadeLeftText;
    }

    public void setDissuadeLeftText(String dissuadeLeftText) {
        this.dissuadeLeftText = dissuadeLeftText;
    }

    public String getDissuadeRightText() {
        return dissuadeRightText;
    }

    public void setDissuadeRightText(String dissuadeRightText) {
        this.dissuadeRightText = dissuadeRightText;
    }

    public String getDissuadeContext() {
        return dissuadeContext;
    }

    public void setDissuadeContext(String dissuadeContext) {
        this.dissuadeContext = dissuadeContext;
    }

    public List<PayInfoVO> getPayInfoVOS() {
        return payInfoVOS;
    }

    public void setPayInfoVOS(List<PayInfoVO> payInfoVOS) {
        this.payInfoVOS = payInfoVOS;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPayId() {
        return payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getItemPrice() {
        return TextUtils.isEmpty(itemPrice) ? "" : itemPrice;
    }

    public String getItemTitle() {
        return TextUtils.isEmpty(itemTitle) ? "" : itemTitle;
    }

    public String getItemTopImage() {
        return TextUtils.isEmpty(itemTopImage) ? "" : itemTopImage;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderPrice() {
        return TextUtils.isEmpty(orderPrice) ? "" : orderPrice;
    }

    public String getRealPrice() {
        return TextUtils.isEmpty(realPrice) ? "" : realPrice;
    }

    public String getAfterDiscountMoney() {
        // Returns "0", not "", when empty, so callers that parse the discount amount always get a
        // numeric string when the field is missing.
        return TextUtils.isEmpty(afterDiscountMoney) ? "0" : afterDiscountMoney;
    }

    public void setAfterDiscountMoney(String afterDiscountMoney) {
        this.afterDiscountMoney = afterDiscountMoney;
    }

    public String getExprireTime() {
        return exprireTime;
    }

    public String getStatus() {
        return status;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Getter name differs from the field name; the matching setter is setRedPackekUrl.
     */
    public String getRedPackekUrl() {
        return redPacketUrl;
    }

    public int getCid() {
        return cid;
    }

    public int getLevel() {
        return level;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public LiveConsignmentInfo getLiveConsignmentInfoVO() {
        return liveConsignmentInfoVO;
    }

    public void setLiveConsignmentInfoVO(LiveConsignmentInfo liveConsignmentInfoVO) {
        this.liveConsignmentInfoVO = liveConsignmentInfoVO;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRedPackekUrl(String redPacketUrl) {
        this.redPacketUrl = redPacketUrl;
    }

    /**
     * Plain image descriptor (width, height, url) that is itself Parcelable, so it can be nested
     * with writeParcelable inside the outer model.
     */
    public static class ImageVoBean implements Parcelable {
        /**
         * Rebuilds an ImageVoBean through the Parcel constructor; newArray only allocates an empty
         * array of the requested size.
         */
        public static final Parcelable.Creator<ImageVoBean> CREATOR = new Parcelable.Creator<ImageVoBean>() {
            @Override
            public ImageVoBean createFromParcel(Parcel source) {
                return new ImageVoBean(source);
            }

            @Override
            public ImageVoBean[] newArray(int size) {
                return new ImageVoBean[size];
            }
        };
        private int width;
        private int height;
        private String url;

        public ImageVoBean() {
        }

        /**
         * Reads width, height and url in exactly the order writeToParcel writes them. Reordering
         * either side shifts every value.
         */
        protected ImageVoBean(Parcel in) {
            this.width = in.readInt();
            this.height = in.readInt();
            this.url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two ints then a string, matching the Parcel constructor; a null url is written and
            // read back as null.
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.url);
        }
    }

    public String getOrderInvestmentCoinJumpUrl() {
        return orderInvestmentCoinJumpUrl;
    }

    public void setOrderInvestmentCoinJumpUrl(String orderInvestmentCoinJumpUrl) {
        this.orderInvestmentCoinJumpUrl = orderInvestmentCoinJumpUrl;
    }

    public String getOrderInvestmentStorageJumpUrl() {
        return orderInvestmentStorageJumpUrl;
    }

    public PreviewOrderModel setOrderInvestmentStorageJumpUrl(String orderInvestmentStorageJumpUrl) {
        this.orderInvestmentStorageJumpUrl = orderInvestmentStorageJumpUrl;
        return this;
    }

    public List<String> getOrderIdList() {
        // Substitutes Collections.emptyList() for null. That list is immutable, so callers must
        // copy it before adding to a list obtained this way.
        return orderIdList == null ? Collections.emptyList() : orderIdList;
    }

    public OrderMissionVO getOrderMissionVO() {
        return orderMissionVO;
    }

    public void setOrderMissionVO(OrderMissionVO orderMissionVO) {
        this.orderMissionVO = orderMissionVO;
    }

    /**
     * Inner, non-static class, so each instance is bound to an enclosing PreviewOrderModel. It is
     * not Parcelable and has getters only, so its three strings come from mapping alone.
     */
    public class PrivatePhoneVO {
        private String hiddenShow;
        private String openShow;
        private String openWarn;

        public String getHiddenShow() {
            return hiddenShow;
        }

        public String getOpenShow() {
            return openShow;
        }

        public String getOpenWarn() {
            return openWarn;
        }
    }

    /**
     * Inner, non-static class. userId and jumpUrl have package access while tabImage and rewardNum
     * are private; all four have setters. Like PrivatePhoneVO it is not Parcelable and is not
     * written by the outer writeToParcel.
     */
    public class OrderMissionVO {
        String userId;
        private String tabImage;//	任务icon
        private long rewardNum;
        String jumpUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTabImage() {
            return tabImage;
        }

        public void setTabImage(String tabImage) {
            this.tabImage = tabImage;
        }

        public long getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(long rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.payId);
        dest.writeString(this.orderId);
        dest.writeString(this.itemPrice);
        dest.writeString(this.itemTitle);
        dest.writeString(this.itemTopImage);
        dest.writeString(this.number);
        dest.writeString(this.orderPrice);
        dest.writeString(this.realPrice);
        dest.writeString(this.afterDiscountMoney);
        dest.writeString(this.exprireTime);
        dest.writeString(this.status);
        dest.writeString(this.liveRoomId);
        dest.writeInt(this.roomType);
        dest.writeInt(this.itemType);
        dest.writeString(this.redPacketUrl);
        dest.writeInt(this.cid);
        dest.writeInt(this.level);
        dest.writeString(this.imageUrl);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.shopName);
        // writeList stores each element with its type, so every PayInfoVO must be something a
        // Parcel can write; the reader supplies PayInfoVO's class loader.
        dest.writeList(this.payInfoVOS);
        dest.writeString(this.dissuadeContext);
        dest.writeString(this.dissuadeLeftText);
        dest.writeString(this.dissuadeRightText);
        dest.writeInt(this.defaultSelectType);
        dest.writeInt(this.buyLimit);
        dest.writeString(this.rawStoneWarn);
        dest.writeString(this.agreeRawStoneWarn);
        dest.writeString(this.identImage);
        dest.writeString(this.appraisalFeeStr);
        // Booleans are stored as a 1 or 0 byte and read back with readByte() != 0.
        dest.writeByte(this.isNeedAddress ? (byte) 1 : (byte) 0);
        dest.writeString(this.addAddressText);
        dest.writeString(this.recommendAppraisalTips);
        dest.writeString(this.noAppraisalFeeTips);
        dest.writeInt(this.auctionFirst);
        dest.writeString(this.previewNoAddressTips);
        dest.writeString(this.noAddressSwitch);
        dest.writeString(this.resultTitle);
        dest.writeString(this.resultDesc);
        dest.writeInt(this.orderJumpType);
        dest.writeString(this.auctionType);
        // writeParcelable records the class name and then the object's own fields, or a null
        // marker when imageVo is null.
        dest.writeParcelable(this.imageVo, flags);
        dest.writeString(this.tipJumpUrl);
        dest.writeInt(this.selected);
        dest.writeString(this.agentTraceInfo_);
        dest.writeString(this.itemPriceStr);
        dest.writeString(this.noSevenDayReturnServiceTip);
        dest.writeString(this.questionTip);
        dest.writeString(this.tPorderTips);
        dest.writeString(this.itemScoreStr);
        dest.writeLong(this.itemScore);
        dest.writeString(this.extraPriceStr);
        dest.writeLong(this.extraPrice);
        dest.writeString(this.appraiseGuideTextRed);
        dest.writeString(this.appraiseGuideTextBlack);
        dest.writeInt(this.stock);
        dest.writeInt(this.soldNumber);
        dest.writeString(this.commissionMoneyStr);
        // A string list with a length prefix. A null list is written so that createStringArrayList
        // returns null for it.
        dest.writeStringList(this.itemServiceList);
        dest.writeString(this.buyerMessage);
        dest.writeInt(this.platformIdent);
        dest.writeString(this.platformIdentPrice);
        dest.writeString(this.identifyActivityImage);
        dest.writeString(this.platformIdentPriceStr);
        dest.writeInt(this.switchType);
        dest.writeString(this.appraisalExplain);
        dest.writeString(this.closeAppraisalTips);
        dest.writeString(this.appraisalLeadingWords);
        dest.writeString(this.appraisalName);
        dest.writeString(this.sourceQualityImage);
        dest.writeString(this.sourceQualityExplain);
        dest.writeString(this.setPrice);
        // Both coupon models use writeParcelable, so either may be null and is restored as null.
        dest.writeParcelable(this.userCouponVO, flags);
        dest.writeString(this.discountMoney);
        dest.writeByte(this.isCanChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowCoupons ? (byte) 1 : (byte) 0);
        dest.writeString(this.freightPrice);
        dest.writeParcelable(this.identfyUserCouponVO, flags);
        dest.writeByte(this.identfyIsCanChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.identfyIsShowCoupons ? (byte) 1 : (byte) 0);
        dest.writeString(this.appraisalLinkUrl);
        dest.writeString(this.skuId);
        dest.writeString(this.skuProperties);
        dest.writeString(this.activityCashBackTips);
        dest.writeString(this.activityCashBackPrice);
        dest.writeString(this.activityCashBackJumpUrl);
        dest.writeString(this.activityCashBackButtonText);
        dest.writeString(this.activityCashBackTitle);
        dest.writeString(this.activityCashBackContent);
        dest.writeString(this.activityCashBackMostPriceIcon);
        dest.writeString(this.activityCashBackMostPrice);
        dest.writeInt(this.doNotShowGuessYouLike);
        // The last three entries alternate string, int, string. The Parcel constructor must read
        // orderInvestmentCoinJumpUrl, then orderType, then orderInvestmentStorageJumpUrl in the
        // same order.
        dest.writeString(this.orderInvestmentCoinJumpUrl);
        dest.writeInt(this.orderType);
        dest.writeString(this.orderInvestmentStorageJumpUrl);
    }

    /**
     * Leaves every field at its declared default, so isNeedAddress, isCanChoose, isShowCoupons and
     * identfyIsCanChoose start true, and everything else starts null, 0 or false.
     */
    public PreviewOrderModel() {
    }

    /**
     * Field initializers run before this body, so defaults such as isNeedAddress = true are set
     * first and then replaced by the values read. Each read must match the type and position of
     * its write, or all later fields are misassigned.
     */
    protected PreviewOrderModel(Parcel in) {
        this.itemId = in.readString();
        this.payId = in.readString();
        this.orderId = in.readString();
        this.itemPrice = in.readString();
        this.itemTitle = in.readString();
        this.itemTopImage = in.readString();
        this.number = in.readString();
        this.orderPrice = in.readString();
        this.realPrice = in.readString();
        this.afterDiscountMoney = in.readString();
        this.exprireTime = in.readString();
        this.status = in.readString();
        this.liveRoomId = in.readString();
        this.roomType = in.readInt();
        this.itemType = in.readInt();
        this.redPacketUrl = in.readString();
        this.cid = in.readInt();
        this.level = in.readInt();
        this.imageUrl = in.readString();
        this.jumpUrl = in.readString();
        this.shopName = in.readString();
        // The list is created before readList because readList only appends into an existing list.
        // For a null list written earlier, nothing is appended and the result is empty.
        this.payInfoVOS = new ArrayList<>();
        in.readList(this.payInfoVOS, PayInfoVO.class.getClassLoader());
        this.dissuadeContext = in.readString();
        this.dissuadeLeftText = in.readString();
        this.dissuadeRightText = in.readString();
        this.defaultSelectType = in.readInt();
        this.buyLimit = in.readInt();
        this.rawStoneWarn = in.readString();
        this.agreeRawStoneWarn = in.readString();
        this.identImage = in.readString();
        this.appraisalFeeStr = in.readString();
        this.isNeedAddress = in.readByte() != 0;
        this.addAddressText = in.readString();
        this.recommendAppraisalTips = in.readString();
        this.noAppraisalFeeTips = in.readString();
        this.auctionFirst = in.readInt();
        this.previewNoAddressTips = in.readString();
        this.noAddressSwitch = in.readString();
        this.resultTitle = in.readString();
        this.resultDesc = in.readString();
        this.orderJumpType = in.readInt();
        this.auctionType = in.readString();
        // The class loader lets readParcelable find ImageVoBean's CREATOR from the recorded class
        // name.
        this.imageVo = in.readParcelable(ImageVoBean.class.getClassLoader());
        this.tipJumpUrl = in.readString();
        this.selected = in.readInt();
        this.agentTraceInfo_ = in.readString();
        this.itemPriceStr = in.readString();
        this.noSevenDayReturnServiceTip = in.readString();
        this.questionTip = in.readString();
        this.tPorderTips = in.readString();
        this.itemScoreStr = in.readString();
        this.itemScore = in.readLong();
        this.extraPriceStr = in.readString();
        this.extraPrice = in.readLong();
        this.appraiseGuideTextRed = in.readString();
        this.appraiseGuideTextBlack = in.readString();
        this.stock = in.readInt();
        this.soldNumber = in.readInt();
        this.commissionMoneyStr = in.readString();
        // Returns a new ArrayList, or null when a null list was written.
        this.itemServiceList = in.createStringArrayList();
        this.buyerMessage = in.readString();
        this.platformIdent = in.readInt();
        this.platformIdentPrice = in.readString();
        this.identifyActivityImage = in.readString();
        this.platformIdentPriceStr = in.readString();
        this.switchType = in.readInt();
        this.appraisalExplain = in.readString();
        this.closeAppraisalTips = in.readString();
        this.appraisalLeadingWords = in.readString();
        this.appraisalName = in.readString();
        this.sourceQualityImage = in.readString();
        this.sourceQualityExplain = in.readString();
        this.setPrice = in.readString();
        // Both coupon fields use CouponModel's class loader, matching their writeParcelable calls.
        this.userCouponVO = in.readParcelable(CouponModel.class.getClassLoader());
        this.discountMoney = in.readString();
        this.isCanChoose = in.readByte() != 0;
        this.isShowCoupons = in.readByte() != 0;
        this.freightPrice = in.readString();
        this.identfyUserCouponVO = in.readParcelable(CouponModel.class.getClassLoader());
        this.identfyIsCanChoose = in.readByte() != 0;
        this.identfyIsShowCoupons = in.readByte() != 0;
        this.appraisalLinkUrl = in.readString();
        this.skuId = in.readString();
        this.skuProperties = in.readString();

        // The cash-back block is read in the same order it is written, from tips through the top
        // price, followed by the GuessYouLike flag.
        this.activityCashBackTips = in.readString();
        this.activityCashBackPrice = in.readString();
        this.activityCashBackJumpUrl = in.readString();
        this.activityCashBackButtonText = in.readString();
        this.activityCashBackTitle = in.readString();
        this.activityCashBackContent = in.readString();
        this.activityCashBackMostPriceIcon = in.readString();
        this.activityCashBackMostPrice = in.readString();
        this.doNotShowGuessYouLike = in.readInt();
        // Matches the final string, int, string ordering of writeToParcel.
        this.orderInvestmentCoinJumpUrl = in.readString();
        this.orderType = in.readInt();
        this.orderInvestmentStorageJumpUrl = in.readString();
    }

    /**
     * Used by the framework to rebuild models from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PreviewOrderModel> CREATOR = new Parcelable.Creator<PreviewOrderModel>() {
        @Override
        public PreviewOrderModel createFromParcel(Parcel source) {
            return new PreviewOrderModel(source);
        }

        @Override
        public PreviewOrderModel[] newArray(int size) {
            return new PreviewOrderModel[size];
        }
    };
}

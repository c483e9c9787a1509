/*
 * Holds one shop order as delivered in JSON and read through Gson, plus paging fields and nested
 * beans that some responses bring along, and lets the order cross Android components as a
 * Parcelable. Many getters smooth over absent data at read time, turning null or empty strings
 * into an empty string, a fixed default or a boolean, while setters store raw values. The
 * countdown base class is fed by getDuration, which derives a span from afterSaleDeadline and
 * serverTime. Parceling depends on writeToParcel and the Parcel constructor walking the same
 * fields in the same order, and each nested Parcelable bean keeps that same rule for its own
 * fields.
 */
package com.torbenia.wwdz.ui.order.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Inherits the countdown contract from CountdownModel and overrides getDuration below; it
 * implements both Serializable and Parcelable, but the Parcel path carries only the fields named
 * in writeToParcel, so a copy rebuilt from a Parcel has every other field at its initial value.
 */
public class ShopOrderModel extends CountdownModel implements Serializable, Parcelable {
    /**
     * Delivery address text; getAddress maps null or empty to an empty string, and this is the
     * first value written to a Parcel, so it anchors the whole read order.
     */
    private String address;

    /**
     * Read and written only through its plain accessors and not part of the Parcel stream, so a
     * copy rebuilt from a Parcel has it null.
     */
    private String estimatePrice;

    // 收货地址
    private String area;

    // 创建时间
    private long created;

    // 到货时间
    private long hitTime;

    // 当前时间
    private long nowTime;

    // 商品id
    private String itemId;

    /**
     * Returned as is, with no null guard; it is parceled next to orderType, while its companion
     * itemJumpUrlType is parceled much later, just before the paging fields.
     */
    private String itemJumpUrl;

    /**
     * The explicit JSON key equals the field name, so renaming the Java field keeps Gson
     * deserialization working as long as the annotation stays.
     */
    @SerializedName("itemJumpUrlType")
    private String itemJumpUrlType;

    // 商品价格
    private String itemPrice;

    // 商品标题
    private String itemTitle;

    // 商品图片
    private String itemTopImage;

    // 数量
    private int number;

    // 订单id
    private String orderId;

    // 实付款
    private String orderPrice;

    private String payId;

    // 付款时间
    private long payTime;

    // 价格
    private String realPrice;

    private int status;

    private int itemType;

    // 收件人名称
    private String userName;

    // 收件人手机号
    private String userPhone;

    // 卖家需要隐藏买家手机号的提示语
    private String hidePhoneTips;

    private String userType;

    private String buyerMessage;

    private String headImg;

    private String avatar;

    private String unick;

    /**
     * Selection flag with a setter; parceled as a single byte, 1 for true and 0 for false, and
     * rebuilt with a nonzero test.
     */
    private boolean check;

    // 用户等级，为空时返回 -1
    private String userLevel;

    // 买家userId
    private String buyerUserId;

    // 买家昵称
    private String buyerUserNick;

    // 物流公司
    private String name;

    // 物流公司代码
    private String code;

    // 物流单号
    private String logisticsNum;

    /**
     * Exposed only through a getter and parceled as an int between logisticsNum and discountPrice.
     */
    private int updateTile;

    private String discountPrice;

    private String traceCodeGuide;

    private String failContent;

    private String failContentDetail;

    private int updateFlag;

    /**
     * Starts as an empty ArrayList, so getButton returns a list unless setButton or a JSON null
     * replaces it; the separate buttons field instead starts null and is guarded in its own
     * getter.
     */
    private List<ButtonInfo> button = new ArrayList<>();

    // 订单状态文案
    private String orderStatusStr;

    // 订单状态描述
    private String orderStatusDesc;

    // 订单状态过期时间
    private long orderStatusExpireTime;

    /**
     * Its getter checks only for null, not for emptiness, and the field is not written to a
     * Parcel.
     */
    @SerializedName("orderStatusPopContent")
    private String orderStatusPopContent;

    // 订单状态描述色值
    private Integer orderStatusDescColor;

    // 订单状态文案色值
    private Integer orderStatusStrColor;

    // 平台鉴定状态
    private Integer platformIdentStatus;

    // 卖家备注
    private String sellerRemark;

    // 追码说明
    private String traceCodeExplain;

    /**
     * Together with traceCodeValid and traceCodeFailReason this holds the result of a trace-code
     * check; the three are parceled in a row right after traceCodeExplain, the flag as a byte.
     */
    private String traceCode;

    private boolean traceCodeValid;

    private String traceCodeFailReason;

    /**
     * The getter returns the field as is, so an order built from JSON may give null; after
     * unparceling it holds a list, because the Parcel constructor assigns a new ArrayList before
     * reading into it.
     */
    private List<PayInfoVO> payInfoVOS;

    /**
     * Its getter substitutes an empty string for null; neither this field nor
     * orderTypeTagImageOnItemImage is written to a Parcel.
     */
    @SerializedName("orderTypeTagImage")
    private String orderTypeTagImage;

    private String orderTypeTagImageOnItemImage;

    /**
     * getViewTagList hands back an immutable empty list when this is null, so callers must not add
     * to that result; the list itself is parceled with writeList.
     */
    @SerializedName("viewTagList")
    private List<WwdzCommonTagView.CommonTagModel> viewTagList;

    private String tutorialLinkUrl;

    private String traceCodeTitle;

    /**
     * 鉴定结果
     */
    private String inspectionStatus;

    /**
     * 鉴定提示
     */
    private String appraisalTips;

    /**
     * 是否需要填充质检材料： 1:是 0 否
     */
    private int needAddMaterial;

    /**
     * 质检材料说明内容
     */
    private String materialDescription;

    /**
     * Starts at 91 whenever the object is made through the no-arg constructor, which Gson uses, so
     * an order whose JSON omits cloudStatus reports 91; the Parcel constructor overwrites it with
     * the parceled value.
     */
    private int cloudStatus = 91;

    private String noServiceFeeDescription;

    //身份标识(鉴定)
    private String identImage;

    //身份标识(列表身份)
    private String listIdentImage;

    //是否可以发货，为空时视为可以发货
    private Boolean isCanSend;

    //进度状态文案
    private String cloudStatusStr;

    private String listSourceImage;

    //是否可以更换仓库  0：否  1：是
    private int isCanChangeWarehouse;

    /**
     * Int flag returned raw, with no mapping in this class; unlike isCanChangeWarehouse it is not
     * turned into a boolean.
     */
    private int sendSelf;

    //仓库id
    private String warehouseId;

    //仓库名
    private String warehouseName;

    //仓库地址
    private String warehouseAddressStr;

    /**
     * Not written to a Parcel, unlike warehouseAddressStr declared just above it.
     */
    private String warehouseAddressConfirmText;

    //自送提交后出的弹窗文案
    private String sendSelfDialogContext;

    //自送快递提交后的提示
    private String sendSelfTips;

    private String contactName;

    // 仓库的电话
    private String telephone;

    /**
     * Plain long with accessors, parceled right after telephone; getDuration does not read it.
     */
    private long expireTime;

    private int afterSaleType;

    private String afterSaleState;

    private String afterSaleStateDesc;

    /**
     * Read together with serverTime by getDuration; both are parceled back to back, so the derived
     * countdown length is the same after a Parcel round trip.
     */
    private long afterSaleDeadline;

    private long serverTime;

    //卖家用户id
    private String sellerUserId;

    /**
     * Starts null; getButtons returns an immutable empty list in that case, while the Parcel
     * constructor replaces it with a fresh ArrayList before filling it.
     */
    private List<ButtonInfo> buttons;

    /**
     * 电销：待修改地址
     */
    private AddressModifyInfoBean addressModifyInfo;

    /**
     * 收件地址更改进度
     */
    private AddressModifyProgressBean addressModifyProgress;
    /**
     * 档口用户id
     */
    private String producerId;

    private String producerShopId;

    /**
     * 档口Id
     */
    private String shopId;

    //退货地址更新链接
    private String returnAddressUpdateUrl;

    private int returnStatus;

    private int returnType;

    private int platformIdent;

    private String platformIdentPrice;

    //商品状态
    private String state;

    @SerializedName("orderTopVO")
    private OrderTopVO orderTopVO;

    private String skuId;

    private String skuProperties;

    /**
     * A separate field from producerId despite the similar name; getProducterId reads this one,
     * and it is parceled right after orderFlag while producerId comes later.
     */
    private String producterId;
    /**
     * Only the value 1 makes isProductOrder true; parceled as an int after the buttons list.
     */
    private int orderFlag;
    private String sendLogisticsDialogContext;
    /**
     * Read by getBatchSendLogisticsDialogTitle rather than by a getter of its own name, which
     * replaces it with a fixed literal when it is null or empty.
     */
    private String sendLogisticsDialogTitle;
    /**
     * Read by getBatchSendSelfDialogTitle, which substitutes a fixed literal when it is null or
     * empty.
     */
    private String sendSelfDialogTitle;
    /**
     * getExpressSendGoodsButton falls back to a fixed literal when this is empty; none of these
     * dialog and button texts are written to a Parcel.
     */
    private String expressSendGoodsButton;
    private String personalSendSelfButton;
    private String sendSelfDescribeBubbles;
    /**
     * Keeps 1 when the JSON omits it, since Gson starts from the no-arg constructor; a Parcel
     * always carries the value explicitly.
     */
    private int showAfterSaleButton = 1;    // 显示售后按钮，默认显示
    private String batchSendLogisticsDialogContext;
    private String batchSendSelfDialogContext;

    // 是否鉴定仓订单
    private int isAppraisalWarehouseOrder;
    /**
     * The getter turns null into an empty string; neither this tip nor appraisalStageVOList is
     * written to a Parcel.
     */
    @SerializedName("appraisalOrderSendTips")
    private String appraisalOrderSendTips;
    @SerializedName("appraisalStageVOList")
    private List<OrderAppraisalStageVO> appraisalStageVOList;
    private String itemTreasureStr;

    /**
     * Returned raw by getCantactList, so callers see null when the JSON leaves it out; not
     * parceled.
     */
    private List<ContactVO> contactList;

    private String contactJumpUrl;

    private int inWareHouse;

    private String delaySendTips;

    /**
     * Written with writeParcelable and read with the DelaySendVO class loader, so both sides must
     * agree on the concrete type.
     */
    private DelaySendVO delaySendVOS;

    private int isAbnormal;

    /**
     * Parceled as a nested Parcelable; getReturnAddressVO returns it raw, so callers must handle
     * null.
     */
    private ReturnAddressVOBean returnAddressVO;

    /**
     * Parceled with writeTypedList and rebuilt through ProductInfo.CREATOR; getProductInfo hides
     * null behind an immutable empty list.
     */
    private List<ProductInfo> productInfo;

    /**
     * A string flag returned without conversion; parceled right after returnAddressUpdateUrl.
     */
    private String isNeedReturnAddress;

    private String abNormalExpressDetailStr;

    private String freeShipping;

    private int orderType;

    @SerializedName("noSevenDayReturnServiceTip")
    private String noSevenDayReturnServiceTip;

    @SerializedName("questionTip")
    private String questionTip;

    /**
     * Paging fields for list responses; they are parceled in the order total, pageIndex, pageSize,
     * end, which differs from their declaration order, and the read side must keep that exact
     * order.
     */
    private int pageIndex;
    private int pageSize;
    private int total;
    private boolean end;
    /**
     * Each entry is a Serializable DataListBean, so writeList puts it into the Parcel through Java
     * serialization of the entry and its nested beans.
     */
    private List<DataListBean> dataList;

    /**
     * Parceled as a nested Parcelable right after dataList; getRateStatusInfo may return null.
     */
    @SerializedName("rateStatusInfo")
    private RateStatusInfoBean rateStatusInfo;

    /**
     * Parceled as a byte right after rateStatusInfo.
     */
    private boolean showOrderEvidenceBtn;

    private String evidenceDescription;

    /**
     * Returned raw; parceled with writeStringList as the very last entry and rebuilt with
     * createStringArrayList.
     */
    private List<String> evidenceImages;

    // 是否显示追码
    private int isNeedTraceCode;

    /**
     * 台账信息
     */
    private InvestmentRewardModel investmentReward;

    /**
     * Starts at -1 until setLastTime, JSON or a Parcel replaces it; it travels in the Parcel
     * between delaySendVOS and returnAddressVO.
     */
    private long lastTime = -1L;

    private ComplaintButtonBean complaintButton;

    /**
     * Read through getNoticeBackgroundColor, which returns an empty string for null; noticeBgColor
     * below is a separate field with a raw getter, and none of the notice fields are parceled.
     */
    private String noticeBackgroundColor;
    private String noticeBgColor;
    private String noticeFontColor;
    private String noticeIconUrl;
    /**
     * Kept and returned as a string; no conversion to a boolean happens in this class.
     */
    private String noticeShowOpen;
    private String noticeText;
    private String noticeTextColor;

    private String agentTraceInfo_;

    /**
     * Returned raw by isIfHouser and not written to a Parcel.
     */
    private boolean ifHouser;

    private String storageItemImageUrl;

    public ReturnAddressVOBean getReturnAddressVO() {
        return returnAddressVO;
    }

    public void setReturnAddressVO(ReturnAddressVOBean returnAddressVO) {
        this.returnAddressVO = returnAddressVO;
    }

    /**
     * Stores the link exactly as given; the separator for extra query parameters is added only
     * when getReturnAddressUpdateUrl reads it.
     */
    public void setReturnAddressUpdateUrl(String returnUpdateAddressUrl) {
        this.returnAddressUpdateUrl = returnUpdateAddressUrl;
    }

    public String getIsNeedReturnAddress() {
        return isNeedReturnAddress;
    }

    public void setIsNeedReturnAddress(String isNeedReturnAddress) {
        this.isNeedReturnAddress = isNeedReturnAddress;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Builds the countdown length from two server values as (afterSaleDeadline - serverTime) *
     * 1000. For a deadline of 1700 and a server time of 1640 this gives 60 * 1000 = 60000. A
     * deadline already past yields a negative value, and both fields at zero yield 0.
     */
    @Override
    public long getDuration() {
        return (afterSaleDeadline - serverTime) * 1000;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getIsNeedTraceCode() {
        return isNeedTraceCode;
    }

    public void setIsNeedTraceCode(int isNeedTraceCode) {
        this.isNeedTraceCode = isNeedTraceCode;
    }

    public String getNoSevenDayReturnServiceTip() {
        // Returns an empty string for null or empty, so the result can go straight into a text
        // view without a null check.
        return TextUtils.isEmpty(noSevenDayReturnServiceTip) ? "" : noSevenDayReturnServiceTip;
    }

    public String getQuestionTip() {
        return questionTip;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getArea() {
        // Turns every comma into a space after the empty check; for "A,B,C" it returns "A B C",
        // and for null it returns an empty string without calling replace.
        return TextUtils.isEmpty(area) ? "" : area.replace(",", " ");
    }

    public long getCreated() {
        return created;
    }

    public long getHitTime() {
        return hitTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getItemId() {
        return TextUtils.isEmpty(itemId) ? "" : itemId;
    }

    public String getItemJumpUrl() {
        return itemJumpUrl;
    }

    public String getItemJumpUrlType() {
        return itemJumpUrlType;
    }

    public String getItemPrice() {
        // Price is kept as text and returned as an empty string when missing, so this class does
        // no numeric parsing or rounding.
        return TextUtils.isEmpty(itemPrice) ? "" : itemPrice;
    }

    public String getItemTitle() {
        return TextUtils.isEmpty(itemTitle) ? "" : itemTitle;
    }

    public String getItemTopImage() {
        return TextUtils.isEmpty(itemTopImage) ? "" : itemTopImage;
    }

    public int getNumber() {
        if (TextUtils.isEmpty(String.valueOf(number))) {
            return 0;
        }
        return number;
    }

    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public String getOrderPrice() {
        return TextUtils.isEmpty(orderPrice) ? "" : orderPrice;
    }

    public String getPayId() {
        return payId;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getItemType() {
        return itemType;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public String getUserPhone() {
        return TextUtils.isEmpty(userPhone) ? "" : userPhone;
    }

    public String getHidePhoneTips() {
        return TextUtils.isEmpty(hidePhoneTips) ? "" : hidePhoneTips;
    }

    public String getUserType() {
        return TextUtils.isEmpty(userType) ? "" : userType;
    }

    public String getBuyerMessage() {
        return TextUtils.isEmpty(buyerMessage) ? "" : buyerMessage;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnick() {
        return unick;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUserLevel() {
        // Falls back to the string -1 when the level is null or empty, so callers parsing it as a
        // number get -1 instead of a parse failure.
        return TextUtils.isEmpty(userLevel) ? "-1" : userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public String getBuyerUserNick() {
        return buyerUserNick;
    }

    public void setBuyerUserNick(String buyerUserNick) {
        this.buyerUserNick = buyerUserNick;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getCode() {
        return TextUtils.isEmpty(code) ? "" : code;
    }

    public String getLogisticsNum() {
        return TextUtils.isEmpty(logisticsNum) ? "" : logisticsNum;
    }

    public int getUpdateTile() {
        return updateTile;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getTraceCodeGuide() {
        return traceCodeGuide;
    }

    public void setTraceCodeGuide(String traceCodeGuide) {
        this.traceCodeGuide = traceCodeGuide;
    }

    public String getFailContent() {
        return TextUtils.isEmpty(failContent) ? "" : failContent;
    }

    public String getFailContentDetail() {
        return TextUtils.isEmpty(failContentDetail) ? "" : failContentDetail;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public List<ButtonInfo> getButton() {
        return button;
    }

    public void setButton(List<ButtonInfo> button) {
        // Replaces the default empty list; passing null makes getButton return null, since that
        // getter has no guard.
        this.button = button;
    }

    public List<ButtonInfo> getButtons() {
        // Collections.emptyList is immutable, so code that adds to the returned list works only
        // when buttons holds a real list.
        return buttons == null ? Collections.emptyList() : buttons;
    }

    public void setButtons(List<ButtonInfo> buttons) {
        this.buttons = buttons;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public long getOrderStatusExpireTime() {
        return orderStatusExpireTime;
    }

    public void setOrderStatusExpireTime(long orderStatusExpireTime) {
        this.orderStatusExpireTime = orderStatusExpireTime;
    }

    public String getOrderStatusPopContent() {
        // Checks for null only; an empty string is returned unchanged, which gives the same
        // visible result.
        return orderStatusPopContent == null ? "" : orderStatusPopContent;
    }

    public Integer getOrderStatusDescColor() {
        return orderStatusDescColor;
    }

    public void setOrderStatusDescColor(Integer orderStatusDescColor) {
        this.orderStatusDescColor = orderStatusDescColor;
    }

    public Integer getOrderStatusStrColor() {
        return orderStatusStrColor;
    }

    public void setOrderStatusStrColor(Integer orderStatusStrColor) {
        this.orderStatusStrColor = orderStatusStrColor;
    }

    public Integer getPlatformIdentStatus() {
        return platformIdentStatus;
    }

    public void setPlatformIdentStatus(Integer platformIdentStatus) {
        this.platformIdentStatus = platformIdentStatus;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }

    public String getTraceCodeExplain() {
        return traceCodeExplain;
    }

    public void setTraceCodeExplain(String traceCodeExplain) {
        this.traceCodeExplain = traceCodeExplain;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public boolean isTraceCodeValid() {
        return traceCodeValid;
    }

    public void setTraceCodeValid(boolean traceCodeValid) {
        this.traceCodeValid = traceCodeValid;
    }

    public String getTraceCodeFailReason() {
        return traceCodeFailReason;
    }

    public void setTraceCodeFailReason(String traceCodeFailReason) {
        this.traceCodeFailReason = traceCodeFailReason;
    }

    public List<PayInfoVO> getPayInfoVOS() {
        return payInfoVOS;
    }

    public void setPayInfoVOS(List<PayInfoVO> payInfoVOS) {
        this.payInfoVOS = payInfoVOS;
    }

    public List<WwdzCommonTagView.CommonTagModel> getViewTagList() {
        // Same rule as getButtons: a null field yields an immutable empty list rather than null.
        return viewTagList == null ? Collections.emptyList() : viewTagList;
    }

    public String getOrderTypeTagImage() {
        return orderTypeTagImage == null ? "" : orderTypeTagImage;
    }

    public String getOrderTypeTagImageOnItemImage() {
        return orderTypeTagImageOnItemImage == null ? "" : orderTypeTagImageOnItemImage;
    }

    public void setOrderTypeTagImageOnItemImage(String orderTypeTagImageOnItemImage) {
        this.orderTypeTagImageOnItemImage = orderTypeTagImageOnItemImage;
    }

    public OrderTopVO getOrderTopVO() {
        return orderTopVO;
    }

    public String getTutorialLinkUrl() {
        return tutorialLinkUrl;
    }

    public void setTutorialLinkUrl(String tutorialLinkUrl) {
        this.tutorialLinkUrl = tutorialLinkUrl;
    }

    public String getTraceCodeTitle() {
        return traceCodeTitle;
    }

    public void setTraceCodeTitle(String traceCodeTitle) {
        this.traceCodeTitle = traceCodeTitle;
    }

    public String getInspectionStatus() {
        return inspectionStatus;
    }

    public void setInspectionStatus(String inspectionStatus) {
        this.inspectionStatus = inspectionStatus;
    }

    public String getAppraisalTips() {
        return TextUtils.isEmpty(appraisalTips) ? "" : appraisalTips;
    }

    public String getMaterialDescription() {
        return materialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.materialDescription = materialDescription;
    }

    public String getNoServiceFeeDescription() {
        return noServiceFeeDescription;
    }

    public void setNoServiceFeeDescription(String noServiceFeeDescription) {
        this.noServiceFeeDescription = noServiceFeeDescription;
    }

    public String getIdentImage() {

        return TextUtils.isEmpty(identImage) ? "" : identImage;
    }

    public String getListIdentImage() {
        return TextUtils.isEmpty(listIdentImage) ? "" : listIdentImage;
    }

    public boolean isCanSend() {
        // A missing value counts as true: null returns true, and only an explicit false blocks
        // sending. The Boolean is parceled with writeValue, so null stays null after a round trip
        // and this rule still holds.
        return isCanSend == null ? true : isCanSend;
    }

    public String getCloudStatusStr() {
        return cloudStatusStr == null ? "" : cloudStatusStr;
    }

    public String getListSourceImage() {
        return listSourceImage;
    }

    public void setListSourceImage(String listSourceImage) {
        this.listSourceImage = listSourceImage;
    }

    public boolean getIsCanChangeWarehouse() {
        // Any nonzero value counts as true, so 1 and also 2 or -1 return true; only 0 returns
        // false.
        return isCanChangeWarehouse == 0 ? false : true;
    }

    public void setIsCanChangeWarehouse(int isCanChangeWarehouse) {
        this.isCanChangeWarehouse = isCanChangeWarehouse;
    }

    public int getSendSelf() {
        return sendSelf;
    }

    public void setSendSelf(int sendSelf) {
        this.sendSelf = sendSelf;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseAddressStr() {
        return warehouseAddressStr;
    }

    public void setWarehouseAddressStr(String warehouseAddressStr) {
        this.warehouseAddressStr = warehouseAddressStr;
    }

    public String getWarehouseAddressConfirmText() {
        return warehouseAddressConfirmText;
    }

    public void setWarehouseAddressConfirmText(String warehouseAddressConfirmText) {
        this.warehouseAddressConfirmText = warehouseAddressConfirmText;
    }

    public String getSendSelfTips() {
        return sendSelfTips;
    }

    public void setSendSelfTips(String sendSelfTips) {
        this.sendSelfTips = sendSelfTips;
    }

    public String getSendSelfDialogContext() {
        return sendSelfDialogContext;
    }

    public void setSendSelfDialogContext(String sendSelfDialogContext) {
        this.sendSelfDialogContext = sendSelfDialogContext;
    }

    public String getSendSelfDescribeBubbles() {
        return TextUtils.isEmpty(sendSelfDescribeBubbles) ? "" : sendSelfDescribeBubbles;
    }

    public String getSendLogisticsDialogContext() {
        return sendLogisticsDialogContext;
    }

    public String getBatchSendLogisticsDialogContext() {
        return batchSendLogisticsDialogContext;
    }

    public String getBatchSendLogisticsDialogTitle() {
        // Reads sendLogisticsDialogTitle and substitutes a fixed literal when it is null or empty;
        // getPersonalSendSelfButton uses the same literal as its fallback.
        return TextUtils.isEmpty(sendLogisticsDialogTitle) ? "\u4eba\u5de5\u9001\u68c0" : sendLogisticsDialogTitle;
    }

    public String getBatchSendSelfDialogContext() {
        return batchSendSelfDialogContext;
    }

    public String getBatchSendSelfDialogTitle() {
        // Reads sendSelfDialogTitle and falls back to the same fixed literal that
        // getExpressSendGoodsButton uses.
        return TextUtils.isEmpty(sendSelfDialogTitle) ? "\u5feb\u9012\u53d1\u8d27" : sendSelfDialogTitle;
    }

    public String getExpressSendGoodsButton() {
        return TextUtils.isEmpty(expressSendGoodsButton) ? "\u5feb\u9012\u53d1\u8d27" : expressSendGoodsButton;
    }

    public String getPersonalSendSelfButton() {
        return TextUtils.isEmpty(personalSendSelfButton) ? "\u4eba\u5de5\u9001\u68c0" : personalSendSelfButton;
    }

    public int getInWareHouse() {
        return inWareHouse;
    }

    public void setInWareHouse(int inWareHouse) {
        this.inWareHouse = inWareHouse;
    }

    public String getDelaySendTips() {
        return delaySendTips;
    }

    public void setDelaySendTips(String delaySendTips) {
        this.delaySendTips = delaySendTips;
    }

    public DelaySendVO getDelaySendVOS() {
        return delaySendVOS;
    }

    public void setDelaySendVOS(DelaySendVO delaySendVOS) {
        this.delaySendVOS = delaySendVOS;
    }

    public String getProducerId() {
        return producerId;
    }

    public String getProducerShopId() {
        return producerShopId;
    }

    /**
     * Reads producterId, a field separate from producerId, which getProducerId returns.
     */
    public String getProducterId() {
        return producterId;
    }

    public String getShopId() {
        // Null becomes an empty string; an empty value is returned as is, which is the same
        // result.
        return shopId == null ? "" : shopId;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getPlatformIdent() {
        return platformIdent;
    }

    public String getPlatformIdentPrice() {
        return platformIdentPrice;
    }

    public void setPlatformIdentPrice(String platformIdentPrice) {
        this.platformIdentPrice = platformIdentPrice;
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

    public int getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(int afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getAfterSaleState() {
        return TextUtils.isEmpty(afterSaleState) ? "" : afterSaleState;
    }

    public void setAfterSaleState(String afterSaleState) {
        this.afterSaleState = afterSaleState;
    }

    public String getAfterSaleStateDesc() {
        return TextUtils.isEmpty(afterSaleStateDesc) ? "" : afterSaleStateDesc;
    }

    public void setAfterSaleStateDesc(String afterSaleStateDesc) {
        this.afterSaleStateDesc = afterSaleStateDesc;
    }

    public long getAfterSaleDeadline() {
        return afterSaleDeadline;
    }

    public void setAfterSaleDeadline(long afterSaleDeadline) {
        this.afterSaleDeadline = afterSaleDeadline;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public String getItemTreasureStr() {
        return itemTreasureStr;
    }

    public void setItemTreasureStr(String itemTreasureStr) {
        this.itemTreasureStr = itemTreasureStr;
    }

    /**
     * The backing field is declared just below and has no setter and no Parcel entry, so this
     * returns whatever Gson filled in, or an immutable empty list.
     */
    public List<PayInfoVO> getOrderExtraList() {
        return orderExtraList == null ? Collections.emptyList() : orderExtraList;
    }

    private List<PayInfoVO> orderExtraList;

    public String getEvidenceDescription() {
        return TextUtils.isEmpty(evidenceDescription) ? "" : evidenceDescription;
    }

    public void setEvidenceDescription(String evidenceDescription) {
        this.evidenceDescription = evidenceDescription;
    }

    public List<String> getEvidenceImages() {
        return evidenceImages;
    }

    public void setEvidenceImages(List<String> evidenceImages) {
        this.evidenceImages = evidenceImages;
    }

    public String getAbNormalExpressDetailStr() {
        return abNormalExpressDetailStr;
    }

    public boolean isShowOrderEvidenceBtn() {
        return showOrderEvidenceBtn;
    }

    public void setShowOrderEvidenceBtn(boolean showOrderEvidenceBtn) {
        this.showOrderEvidenceBtn = showOrderEvidenceBtn;
    }

    public RateStatusInfoBean getRateStatusInfo() {
        return rateStatusInfo;
    }

    /**
     * Button description with icon, text, link and two color strings; its color getters parse the
     * stored strings into ARGB ints and fall back to fixed colors, and it is parceled field by
     * field.
     */
    public static class ComplaintButtonBean implements Serializable, Parcelable {

        private String icon;
        private String text;
        private String jumpUrl;
        private String bgColor;
        private String fontColor;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * Parses bgColor into an ARGB int for direct use on a view and never lets an exception
         * escape.
         */
        @ColorInt
        public int getBgColor() {
            // Color.parseColor throws on text it cannot parse, such as malformed hex; catching
            // Throwable turns any such failure into the white fallback below.
            try {
                if (!TextUtils.isEmpty(bgColor)) {
                    return Color.parseColor(bgColor);
                }
            } catch (Throwable e) {
            }
            // Reached when bgColor is null, empty or unparseable; the white literal is parsed
            // again on each call.
            return Color.parseColor("#FFFFFF");
        }

        @ColorInt
        public int getFontColor() {
            // Same parse-or-fallback rule as getBgColor, applied to fontColor with a dark fallback
            // literal.
            try {
                if (!TextUtils.isEmpty(fontColor)) {
                    return Color.parseColor(fontColor);
                }
            } catch (Throwable e) {
            }
            return Color.parseColor("#2E333B");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the five strings in the order writeToParcel writes them, overwriting this instance
         * in place; the Parcel constructor repeats the same sequence for new instances.
         */
        public void readFromParcel(Parcel source) {
            icon = source.readString();
            text = source.readString();
            jumpUrl = source.readString();
            bgColor = source.readString();
            fontColor = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(text);
            dest.writeString(jumpUrl);
            dest.writeString(bgColor);
            dest.writeString(fontColor);
        }

        /**
         * Gives a way to create instances without a Parcel; Gson also uses a no-arg constructor
         * when one is present.
         */
        public ComplaintButtonBean() {
        }

        protected ComplaintButtonBean(Parcel in) {
            this.icon = in.readString();
            this.text = in.readString();
            this.jumpUrl = in.readString();
            this.bgColor = in.readString();
            this.fontColor = in.readString();
        }

        /**
         * Android looks up this static field by name when unparceling, so it must stay public
         * static final and named CREATOR.
         */
        public static final Parcelable.Creator<ComplaintButtonBean> CREATOR = new Parcelable.Creator<ComplaintButtonBean>() {
            @Override
            public ComplaintButtonBean createFromParcel(Parcel source) {
                return new ComplaintButtonBean(source);
            }

            @Override
            public ComplaintButtonBean[] newArray(int size) {
                return new ComplaintButtonBean[size];
            }
        };
    }

    /**
     * Text and color pair with final fields and only a Parcel constructor; getTextColor supplies a
     * default color string when none is stored.
     */
    public static class RateStatusInfoBean implements Parcelable {
        private final String text;

        private final String textColor;

        protected RateStatusInfoBean(Parcel in) {
            text = in.readString();
            textColor = in.readString();
        }

        public String getText() {
            return text;
        }

        /**
         * Null or empty falls back to the literal #63666C, returned as a string for the caller to
         * parse.
         */
        public String getTextColor() {
            return TextUtils.isEmpty(textColor) ? "#63666C" : textColor;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(textColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RateStatusInfoBean> CREATOR = new Creator<RateStatusInfoBean>() {
            @Override
            public RateStatusInfoBean createFromParcel(Parcel in) {
                return new RateStatusInfoBean(in);
            }

            @Override
            public RateStatusInfoBean[] newArray(int size) {
                return new RateStatusInfoBean[size];
            }
        };
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getSellerHeadImg() {
        return sellerHeadImg;
    }

    public void setSellerHeadImg(String sellerHeadImg) {
        this.sellerHeadImg = sellerHeadImg;
    }

    public String getSellerUserNick() {
        return sellerUserNick;
    }

    public void setSellerUserNick(String sellerUserNick) {
        this.sellerUserNick = sellerUserNick;
    }

    public String getSellerUserId() {
        return TextUtils.isEmpty(sellerUserId) ? "" : sellerUserId;
    }

    public void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    /**
     * True only when orderFlag equals 1; 0, 2 or any other value gives false.
     */
    public boolean isProductOrder() {
        return orderFlag == 1;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public ComplaintButtonBean getComplaintButton() {
        return complaintButton;
    }

    public int getShowAfterSaleButton() {
        return showAfterSaleButton;
    }

    public void setShowAfterSaleButton(int showAfterSaleButton) {
        this.showAfterSaleButton = showAfterSaleButton;
    }

    public int getIsAppraisalWarehouseOrder() {
        return isAppraisalWarehouseOrder;
    }

    public void setIsAppraisalWarehouseOrder(int isAppraisalWarehouseOrder) {
        this.isAppraisalWarehouseOrder = isAppraisalWarehouseOrder;
    }

    public String getAppraisalOrderSendTips() {
        return appraisalOrderSendTips == null ? "" : appraisalOrderSendTips;
    }

    public List<OrderAppraisalStageVO> getAppraisalStageVOList() {
        return appraisalStageVOList;
    }

    /**
     * Maps needAddMaterial to a boolean by equality with 1, so unlike getIsCanChangeWarehouse, a
     * value of 2 gives false.
     */
    public boolean getNeedAddMaterial() {
        return needAddMaterial == 1;
    }

    public List<ContactVO> getCantactList() {
        return contactList;
    }

    public String getContactJumpUrl() {
        return contactJumpUrl;
    }

    public String getPrivateDomainShard() {
        return privateDomainShard;
    }

    public String getPrivateDomainShardWarn() {
        return privateDomainShardWarn;
    }

    public String getNoticeBgColor() {
        return noticeBgColor;
    }

    public String getNoticeFontColor() {
        return noticeFontColor;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getNoticeShowOpen() {
        return noticeShowOpen;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    /**
     * Null-safe, unlike getNoticeBgColor, which returns its own separate field raw.
     */
    public String getNoticeBackgroundColor() {
        return noticeBackgroundColor == null ? "" : noticeBackgroundColor;
    }

    public void setNoticeBackgroundColor(String noticeBackgroundColor) {
        this.noticeBackgroundColor = noticeBackgroundColor;
    }

    public String getNoticeIconUrl() {
        return noticeIconUrl == null ? "" : noticeIconUrl;
    }

    public void setNoticeIconUrl(String noticeIconUrl) {
        this.noticeIconUrl = noticeIconUrl;
    }

    public String getNoticeTextColor() {
        return noticeTextColor == null ? "" : noticeTextColor;
    }

    public void setNoticeTextColor(String noticeTextColor) {
        this.noticeTextColor = noticeTextColor;
    }

    public AddressModifyInfoBean getAddressModifyInfo() {
        return addressModifyInfo;
    }

    public void setAddressModifyInfo(AddressModifyInfoBean addressModifyInfo) {
        this.addressModifyInfo = addressModifyInfo;
    }

    /**
     * The accessor name adds Bean but it reads and writes the addressModifyProgress field; neither
     * address bean is written to a Parcel.
     */
    public AddressModifyProgressBean getAddressModifyProgressBean() {
        return addressModifyProgress;
    }

    public void setAddressModifyProgressBean(AddressModifyProgressBean addressModifyProgressBean) {
        this.addressModifyProgress = addressModifyProgressBean;
    }

    public List<ProductInfo> getProductInfo() {
        return productInfo == null ? Collections.emptyList() : productInfo;
    }

    public void setProductInfo(List<ProductInfo> productInfo) {
        this.productInfo = productInfo;
    }

    public int getIsAbnormal() {
        return isAbnormal;
    }

    /**
     * 获取退货地址的更新链接
     */
    public String getReturnAddressUpdateUrl() {
        // Starts from an empty string so a null or empty stored link returns an empty string
        // rather than a lone separator.
        String updateUrl = "";
        if (TextUtils.isEmpty(returnAddressUpdateUrl)) {
            return updateUrl;
        }
        // Chooses the separator so a caller can append key=value directly: page becomes page?, and
        // page?id=1 becomes page?id=1&.
        if (returnAddressUpdateUrl.contains("?")) {
            updateUrl = returnAddressUpdateUrl + "&";
        } else {
            updateUrl = returnAddressUpdateUrl + "?";
        }
        return updateUrl;
    }

    public boolean isIfHouser() {
        return ifHouser;
    }

    public String getStorageItemImageUrl() {
        return storageItemImageUrl;
    }

    public void setStorageItemImageUrl(String storageItemImageUrl) {
        this.storageItemImageUrl = storageItemImageUrl;
    }

    /**
     * Backing fields for the seller nick and head image accessors above; neither is written to a
     * Parcel.
     */
    private String sellerUserNick;
    private String sellerHeadImg;

    /**
     * Read-only pair of stage name and numeric stage status with no setters, so values come only
     * from deserialization; it is neither Serializable nor Parcelable.
     */
    public static final class OrderAppraisalStageVO {

        public String getStageName() {
            return stageName;
        }

        public int getStageStatus() {
            return stageStatus;
        }

        @SerializedName("stageName")
        private String stageName;

        /**
         * 鉴定阶段状态
         */
        @SerializedName("stageStatus")
        private int stageStatus;
    }

    /**
     * List entry that groups an item, a user and their buttons; it and each of its nested beans
     * are Serializable, which is what lets writeList put dataList into a Parcel through Java
     * serialization.
     */
    public static class DataListBean implements Serializable {

        private ItemDetailResDTOBean itemDetailResDTO;
        private UserDetailResDTOBean userDetailResDTO;
        private List<ButtonResDTOsBean> buttonResDTOs;

        public void setItemDetailResDTO(ItemDetailResDTOBean itemDetailResDTO) {
            this.itemDetailResDTO = itemDetailResDTO;
        }

        public void setUserDetailResDTO(UserDetailResDTOBean userDetailResDTO) {
            this.userDetailResDTO = userDetailResDTO;
        }

        public void setButtonResDTOs(List<ButtonResDTOsBean> buttonResDTOs) {
            this.buttonResDTOs = buttonResDTOs;
        }

        public ItemDetailResDTOBean getItemDetailResDTO() {
            return itemDetailResDTO;
        }

        public UserDetailResDTOBean getUserDetailResDTO() {
            return userDetailResDTO;
        }

        public List<ButtonResDTOsBean> getButtonResDTOs() {
            return buttonResDTOs;
        }

        /**
         * Item summary with plain accessors; price and sale time are strings, so any formatting is
         * left to the caller.
         */
        public static class ItemDetailResDTOBean implements Serializable {

            private String itemId;
            private String title;
            private String coverUrl;
            private String salePrice;
            private int itemStatus;
            private String jumpUrl;
            private String saleTime;
            private int stock;

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setItemStatus(int itemStatus) {
                this.itemStatus = itemStatus;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setSaleTime(String saleTime) {
                this.saleTime = saleTime;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getItemId() {
                return itemId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public int getItemStatus() {
                return itemStatus;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getSaleTime() {
                return saleTime;
            }

            public int getStock() {
                return stock;
            }
        }

        /**
         * userId is an int here, while buyerUserId and sellerUserId on the order are strings, so
         * comparing them needs a conversion.
         */
        public static class UserDetailResDTOBean implements Serializable {

            private int userId;
            private String unick;
            private String avatar;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUnick(String unick) {
                this.unick = unick;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUserId() {
                return userId;
            }

            public String getUnick() {
                return unick;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * Button description whose type, usable flag and level are ints with no mapping in this
         * class, plus a list of nested tip entries.
         */
        public static class ButtonResDTOsBean implements Serializable {

            private int buttonType;
            private String buttonName;
            private String url;
            private String buttonContent;
            private int buttonUsable;
            private int buttonLevel;
            private String title;
            private List<TipOperationResDTOSBean> tipOperationResDTOS;

            public void setButtonType(int buttonType) {
                this.buttonType = buttonType;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setButtonContent(String buttonContent) {
                this.buttonContent = buttonContent;
            }

            public void setButtonUsable(int buttonUsable) {
                this.buttonUsable = buttonUsable;
            }

            public void setButtonLevel(int buttonLevel) {
                this.buttonLevel = buttonLevel;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTipOperationResDTOS(List<TipOperationResDTOSBean> tipOperationResDTOS) {
                this.tipOperationResDTOS = tipOperationResDTOS;
            }

            public int getButtonType() {
                return buttonType;
            }

            public String getButtonName() {
                return buttonName;
            }

            public String getUrl() {
                return url;
            }

            public String getButtonContent() {
                return buttonContent;
            }

            public int getButtonUsable() {
                return buttonUsable;
            }

            public int getButtonLevel() {
                return buttonLevel;
            }

            public String getTitle() {
                return title;
            }

            public List<TipOperationResDTOSBean> getTipOperationResDTOS() {
                return tipOperationResDTOS;
            }

            /**
             * Pair of an int operation code and a message; the code is not mapped to any meaning
             * here.
             */
            public static class TipOperationResDTOSBean implements Serializable {

                private int operation;
                private String msg;

                public void setOperation(int operation) {
                    this.operation = operation;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public int getOperation() {
                    return operation;
                }

                public String getMsg() {
                    return msg;
                }
            }
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public InvestmentRewardModel getInvestmentReward() {
        return investmentReward;
    }

    public void setInvestmentReward(InvestmentRewardModel investmentReward) {
        this.investmentReward = investmentReward;
    }

    public void setIsAbnormal(int isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    public String getItemReceiveStandardText() {
        return itemReceiveStandardText;
    }

    public String getItemReceiveStandardIcon() {
        return itemReceiveStandardIcon;
    }

    public String getItemReceiveStandardJumpUrl() {
        return itemReceiveStandardJumpUrl;
    }

    /**
     * These three fields and the two privateDomainShard fields below have getters only and are not
     * parceled, so their values come only from JSON.
     */
    private String itemReceiveStandardJumpUrl;
    private String itemReceiveStandardText;
    private String itemReceiveStandardIcon;

    private String privateDomainShard;

    private String privateDomainShardWarn;

    /**
     * Address change details; every getter except getStatus turns null into an empty string, and
     * parceling writes seven strings followed by the status int.
     */
    public static class AddressModifyInfoBean implements Parcelable {
        private String area;
        private String address;
        private String phone;
        private String icon;
        private String name;
        private String text;
        private String fontColor;
        private int status;

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getArea() {
            return area == null ? "" : area;
        }

        public String getFontColor() {
            return fontColor == null ? "" : fontColor;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public int getStatus() {
            return status;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel has no field names, so the Parcel constructor below must read these values
            // in exactly this order.
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.phone);
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeString(this.text);
            dest.writeString(this.fontColor);
            dest.writeInt(this.status);
        }

        protected AddressModifyInfoBean(Parcel in) {
            this.area = in.readString();
            this.address = in.readString();
            this.phone = in.readString();
            this.icon = in.readString();
            this.name = in.readString();
            this.text = in.readString();
            this.fontColor = in.readString();
            this.status = in.readInt();
        }

        public static final Parcelable.Creator<AddressModifyInfoBean> CREATOR = new Parcelable.Creator<AddressModifyInfoBean>() {
            @Override
            public AddressModifyInfoBean createFromParcel(Parcel source) {
                return new AddressModifyInfoBean(source);
            }

            @Override
            public AddressModifyInfoBean[] newArray(int size) {
                return new AddressModifyInfoBean[size];
            }
        };
    }

    /**
     * Display data for address change progress; each of its five getters turns null into an empty
     * string, and the colors stay strings for the caller to parse.
     */
    public static class AddressModifyProgressBean implements Parcelable {
        private String icon;
        private String text;
        private String fontColor;
        private String bgColor;
        private String url;

        public String getBgColor() {
            return bgColor == null ? "" : bgColor;
        }

        public String getFontColor() {
            return fontColor == null ? "" : fontColor;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor below reads in this same order: icon, text, fontColor,
            // bgColor, url.
            dest.writeString(this.icon);
            dest.writeString(this.text);
            dest.writeString(this.fontColor);
            dest.writeString(this.bgColor);
            dest.writeString(this.url);
        }

        protected AddressModifyProgressBean(Parcel in) {
            this.icon = in.readString();
            this.text = in.readString();
            this.fontColor = in.readString();
            this.bgColor = in.readString();
            this.url = in.readString();
        }

        public static final Creator<AddressModifyProgressBean> CREATOR = new Creator<AddressModifyProgressBean>() {
            @Override
            public AddressModifyProgressBean createFromParcel(Parcel source) {
                return new AddressModifyProgressBean(source);
            }

            @Override
            public AddressModifyProgressBean[] newArray(int size) {
                return new AddressModifyProgressBean[size];
            }
        };
    }

    /**
     * Return address whose getters return raw values, so any of the six strings may be null;
     * addressStr is stored next to the separate area and address parts.
     */
    public static class ReturnAddressVOBean implements Parcelable {
        private String addressId;
        private String area;
        private String address;
        private String userName;
        private String userPhone;
        private String addressStr;

        protected ReturnAddressVOBean(Parcel in) {
            addressId = in.readString();
            area = in.readString();
            address = in.readString();
            userName = in.readString();
            userPhone = in.readString();
            addressStr = in.readString();
        }

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAddressStr() {
            return addressStr;
        }

        public String getArea() {
            return area;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setAddressStr(String addressStr) {
            this.addressStr = addressStr;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addressId);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.userName);
            dest.writeString(this.userPhone);
            dest.writeString(this.addressStr);
        }

        public static final Creator<ReturnAddressVOBean> CREATOR = new Creator<ReturnAddressVOBean>() {
            @Override
            public ReturnAddressVOBean createFromParcel(Parcel in) {
                return new ReturnAddressVOBean(in);
            }

            @Override
            public ReturnAddressVOBean[] newArray(int size) {
                return new ReturnAddressVOBean[size];
            }
        };
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor mirrors line for line; a new
     * field must be added at the same position on both sides, or every later read shifts. Fields
     * not written here, such as estimatePrice, contactList or the notice fields, arrive with their
     * initial values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeLong(this.created);
        dest.writeLong(this.hitTime);
        dest.writeLong(this.nowTime);
        dest.writeString(this.itemId);
        dest.writeString(this.itemPrice);
        dest.writeString(this.itemTitle);
        dest.writeString(this.itemTopImage);
        dest.writeInt(this.number);
        dest.writeString(this.orderId);
        dest.writeString(this.orderPrice);
        dest.writeString(this.payId);
        dest.writeLong(this.payTime);
        dest.writeString(this.realPrice);
        dest.writeInt(this.status);
        dest.writeInt(this.itemType);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.hidePhoneTips);
        dest.writeString(this.userType);
        dest.writeString(this.buyerMessage);
        dest.writeString(this.headImg);
        dest.writeString(this.avatar);
        dest.writeString(this.unick);
        // Booleans travel as one byte, 1 or 0, and are read back with a nonzero test.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.userLevel);
        dest.writeString(this.buyerUserId);
        dest.writeString(this.buyerUserNick);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.logisticsNum);
        dest.writeInt(this.updateTile);
        dest.writeString(this.discountPrice);
        dest.writeString(this.traceCodeGuide);
        dest.writeString(this.failContent);
        dest.writeString(this.failContentDetail);
        dest.writeInt(this.updateFlag);
        // writeList records each element's type so readList can rebuild it with the class loader
        // passed on the read side.
        dest.writeList(this.button);
        dest.writeString(this.orderStatusStr);
        dest.writeString(this.orderStatusDesc);
        dest.writeLong(this.orderStatusExpireTime);
        // writeValue is used for the Integer fields because it can record null, which writeInt
        // cannot; the read side casts readValue back to Integer.
        dest.writeValue(this.orderStatusDescColor);
        dest.writeValue(this.orderStatusStrColor);
        dest.writeValue(this.platformIdentStatus);
        dest.writeString(this.sellerRemark);
        dest.writeString(this.traceCodeExplain);
        dest.writeString(this.traceCode);
        dest.writeByte(this.traceCodeValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.traceCodeFailReason);
        dest.writeList(this.payInfoVOS);
        dest.writeList(this.viewTagList);
        dest.writeString(this.tutorialLinkUrl);
        dest.writeString(this.traceCodeTitle);
        dest.writeString(this.inspectionStatus);
        dest.writeString(this.appraisalTips);
        dest.writeString(this.materialDescription);
        dest.writeString(this.identImage);
        dest.writeString(this.listIdentImage);
        // Null must survive here for isCanSend to keep treating a missing value as true.
        dest.writeValue(this.isCanSend);
        dest.writeString(this.cloudStatusStr);
        dest.writeString(this.listSourceImage);
        dest.writeInt(this.isCanChangeWarehouse);
        dest.writeInt(this.sendSelf);
        dest.writeString(this.warehouseId);
        dest.writeString(this.warehouseName);
        dest.writeString(this.warehouseAddressStr);
        dest.writeString(this.sendSelfTips);
        dest.writeString(this.sendSelfDialogContext);
        dest.writeString(this.contactName);
        dest.writeString(this.telephone);
        dest.writeLong(this.expireTime);
        dest.writeInt(this.needAddMaterial);
        // Carries cloudStatus explicitly, so the initial value 91 does not replace the sent one
        // after unparceling.
        dest.writeInt(this.cloudStatus);
        dest.writeString(this.noServiceFeeDescription);
        dest.writeInt(this.afterSaleType);
        dest.writeString(this.afterSaleState);
        dest.writeString(this.afterSaleStateDesc);
        dest.writeLong(this.afterSaleDeadline);
        dest.writeLong(this.serverTime);
        dest.writeString(this.sellerUserId);
        dest.writeList(this.buttons);
        dest.writeInt(this.orderFlag);
        dest.writeString(this.producterId);
        // writeTypedList writes the elements without class names, so the read side must name
        // ProductInfo.CREATOR.
        dest.writeTypedList(this.productInfo);
        dest.writeString(this.shopId);
        dest.writeString(this.producerId);
        dest.writeString(this.producerShopId);
        dest.writeString(this.delaySendTips);
        dest.writeParcelable(this.delaySendVOS, flags);
        dest.writeLong(this.lastTime);
        dest.writeParcelable(this.returnAddressVO, flags);
        dest.writeString(this.returnAddressUpdateUrl);
        dest.writeString(this.isNeedReturnAddress);
        dest.writeString(this.freeShipping);
        dest.writeInt(this.orderType);
        dest.writeString(this.itemJumpUrl);
        dest.writeString(this.noSevenDayReturnServiceTip);
        dest.writeString(this.questionTip);
        dest.writeInt(this.returnStatus);
        dest.writeInt(this.returnType);
        dest.writeInt(this.showAfterSaleButton);
        dest.writeString(this.state);
        dest.writeInt(this.platformIdent);
        dest.writeString(this.platformIdentPrice);
        dest.writeString(this.skuId);
        dest.writeString(this.skuProperties);
        dest.writeString(this.itemJumpUrlType);
        dest.writeInt(this.total);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeByte(this.end ? (byte) 1 : (byte) 0);
        dest.writeList(this.dataList);
        dest.writeParcelable(this.rateStatusInfo, flags);
        dest.writeByte(this.showOrderEvidenceBtn ? (byte) 1 : (byte) 0);
        dest.writeString(this.evidenceDescription);
        // Last write; any field added after this must also be read after evidenceImages.
        dest.writeStringList(this.evidenceImages);
    }

    /**
     * Gson uses this constructor, so field initializers such as cloudStatus 91,
     * showAfterSaleButton 1 and lastTime -1 apply to orders built from JSON.
     */
    public ShopOrderModel() {
    }

    /**
     * Rebuilds an order by reading the Parcel in writeToParcel order; field initializers run
     * first, so fields that are not read keep their declared initial values.
     */
    protected ShopOrderModel(Parcel in) {
        this.address = in.readString();
        this.area = in.readString();
        this.created = in.readLong();
        this.hitTime = in.readLong();
        this.nowTime = in.readLong();
        this.itemId = in.readString();
        this.itemPrice = in.readString();
        this.itemTitle = in.readString();
        this.itemTopImage = in.readString();
        this.number = in.readInt();
        this.orderId = in.readString();
        this.orderPrice = in.readString();
        this.payId = in.readString();
        this.payTime = in.readLong();
        this.realPrice = in.readString();
        this.status = in.readInt();
        this.itemType = in.readInt();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.hidePhoneTips = in.readString();
        this.userType = in.readString();
        this.buyerMessage = in.readString();
        this.headImg = in.readString();
        this.avatar = in.readString();
        this.unick = in.readString();
        this.check = in.readByte() != 0;
        this.userLevel = in.readString();
        this.buyerUserId = in.readString();
        this.buyerUserNick = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.logisticsNum = in.readString();
        this.updateTile = in.readInt();
        this.discountPrice = in.readString();
        this.traceCodeGuide = in.readString();
        this.failContent = in.readString();
        this.failContentDetail = in.readString();
        this.updateFlag = in.readInt();
        // A fresh list is assigned before readList fills it in place, so the field holds a list
        // after unparceling.
        this.button = new ArrayList<>();
        in.readList(this.button, ButtonInfo.class.getClassLoader());
        this.orderStatusStr = in.readString();
        this.orderStatusDesc = in.readString();
        this.orderStatusExpireTime = in.readLong();
        // readValue returns an Object, so the cast restores the nullable Integer written by
        // writeValue.
        this.orderStatusDescColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderStatusStrColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.platformIdentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerRemark = in.readString();
        this.traceCodeExplain = in.readString();
        this.traceCode = in.readString();
        this.traceCodeValid = in.readByte() != 0;
        this.traceCodeFailReason = in.readString();
        this.payInfoVOS = new ArrayList<>();
        in.readList(this.payInfoVOS, PayInfoVO.class.getClassLoader());
        this.viewTagList = new ArrayList<>();
        in.readList(this.viewTagList, WwdzCommonTagView.CommonTagModel.class.getClassLoader());
        this.tutorialLinkUrl = in.readString();
        this.traceCodeTitle = in.readString();
        this.inspectionStatus = in.readString();
        this.appraisalTips = in.readString();
        this.materialDescription = in.readString();
        this.identImage = in.readString();
        this.listIdentImage = in.readString();
        this.isCanSend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cloudStatusStr = in.readString();
        this.listSourceImage = in.readString();
        this.isCanChangeWarehouse = in.readInt();
        this.sendSelf = in.readInt();
        this.warehouseId = in.readString();
        this.warehouseName = in.readString();
        this.warehouseAddressStr = in.readString();
        this.sendSelfTips = in.readString();
        this.sendSelfDialogContext = in.readString();
        this.contactName = in.readString();
        this.telephone = in.readString();
        this.expireTime = in.readLong();
        this.needAddMaterial = in.readInt();
        this.cloudStatus = in.readInt();
        this.noServiceFeeDescription = in.readString();
        this.afterSaleType = in.readInt();
        this.afterSaleState = in.readString();
        this.afterSaleStateDesc = in.readString();
        this.afterSaleDeadline = in.readLong();
        this.serverTime = in.readLong();
        this.sellerUserId = in.readString();
        this.buttons = new ArrayList<>();
        in.readList(this.buttons, ButtonInfo.class.getClassLoader());
        this.orderFlag = in.readInt();
        this.producterId = in.readString();
        // createTypedArrayList builds a new list through ProductInfo.CREATOR, matching the
        // writeTypedList call on the write side.
        this.productInfo = in.createTypedArrayList(ProductInfo.CREATOR);
        this.shopId = in.readString();
        this.producerId = in.readString();
        this.producerShopId = in.readString();
        this.delaySendTips = in.readString();
        // The class loader lets the Parcel resolve DelaySendVO; readParcelable returns null when
        // null was written.
        this.delaySendVOS = in.readParcelable(DelaySendVO.class.getClassLoader());
        this.lastTime = in.readLong();
        this.returnAddressVO = in.readParcelable(ReturnAddressVOBean.class.getClassLoader());
        this.returnAddressUpdateUrl = in.readString();
        this.isNeedReturnAddress = in.readString();
        this.freeShipping = in.readString();
        this.orderType = in.readInt();
        this.itemJumpUrl = in.readString();
        this.noSevenDayReturnServiceTip = in.readString();
        this.questionTip = in.readString();
        this.returnStatus = in.readInt();
        this.returnType = in.readInt();
        this.showAfterSaleButton = in.readInt();
        this.state = in.readString();
        this.platformIdent = in.readInt();
        this.platformIdentPrice = in.readString();
        this.skuId = in.readString();
        this.skuProperties = in.readString();
        this.itemJumpUrlType = in.readString();
        this.total = in.readInt();
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.end = in.readByte() != 0;
        // Same fresh-list pattern as button, so dataList holds a list after unparceling.
        this.dataList = new ArrayList<>();
        in.readList(this.dataList, DataListBean.class.getClassLoader());
        this.rateStatusInfo = in.readParcelable(RateStatusInfoBean.class.getClassLoader());
        this.showOrderEvidenceBtn = in.readByte() != 0;
        this.evidenceDescription = in.readString();
        // Mirrors writeStringList and closes the read sequence.
        this.evidenceImages = in.createStringArrayList();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild orders from a Parcel, so it must stay public
     * static final and named CREATOR.
     */
    public static final Parcelable.Creator<ShopOrderModel> CREATOR = new Parcelable.Creator<ShopOrderModel>() {
        @Override
        public ShopOrderModel createFromParcel(Parcel source) {
            return new ShopOrderModel(source);
        }

        @Override
        public ShopOrderModel[] newArray(int size) {
            return new ShopOrderModel[size];
        }
    };
}

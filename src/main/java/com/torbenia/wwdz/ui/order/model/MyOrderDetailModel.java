/*
 * Holds the details of one order for display: the item, prices, times, buyer address, shop
 * contacts, after-sale state, status texts and colours, and action buttons. It implements
 * Parcelable, so an instance can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order. privacyPhone, traceCode,
 * applyServiceUrl, privacyPhoneExplain, inspectionStatus, payInfoVOS, shopName, discountType and
 * livingInfoVo are not written to the parcel, so a copy rebuilt from a parcel holds their
 * defaults. Several string getters turn null or empty into "", so callers of those getters always
 * get a non-null string.
 */
package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailModel implements Parcelable {

    private String privacyPhone;
    private String traceCode;
    private String applyServiceUrl;
    private String privacyPhoneExplain;
    private String inspectionStatus;
    private List<PayInfoVO> payInfoVOS;
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getOrderStatusDescColor() {
        return orderStatusDescColor;
    }

    public Integer getOrderStatusStrColor() {
        return orderStatusStrColor;
    }

    public Integer getPlatformIdentStatus() {
        return platformIdentStatus;
    }

    /**
     * These are boxed Integers, so a missing value stays null instead of 0. They are parceled with
     * writeValue/readValue, which keep that null.
     */
    private Integer orderStatusDescColor;
    private Integer orderStatusStrColor;
    private Integer platformIdentStatus;
    public List<ButtonInfo> getButton() {
        return button;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getOrderStatusExpireTime() {
        return orderStatusExpireTime;
    }

    public LivingInfoVo getLivingInfoVo() {
        return livingInfoVo;
    }

    private String failContent;
    private String failContentDetail;
    /**
     * Parceled as a plain int, so it has no null state and defaults to 0.
     */
    private int type;
    private String buttonName;
    private String prompContent;
    /**
     * Not written by writeToParcel, so it reads 0 after a parcel round trip.
     */
    private int discountType;

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public String getApplyServiceUrl() {
        return applyServiceUrl;
    }

    public void setApplyServiceUrl(String applyServiceUrl) {
        this.applyServiceUrl = applyServiceUrl;
    }

    public String getPrivacyPhone() {
        return privacyPhone;
    }

    public void setPrivacyPhone(String privacyPhone) {
        this.privacyPhone = privacyPhone;
    }

    public String getPrivacyPhoneExplain() {
        return privacyPhoneExplain;
    }

    public void setPrivacyPhoneExplain(String privacyPhoneExplain) {
        this.privacyPhoneExplain = privacyPhoneExplain;
    }

    public String getInspectionStatus() {
        return inspectionStatus;
    }

    public void setInspectionStatus(String inspectionStatus) {
        this.inspectionStatus = inspectionStatus;
    }

    public List<PayInfoVO> getPayInfoVOS() {
        return payInfoVOS;
    }

    public void setPayInfoVOS(List<PayInfoVO> payInfoVOS) {
        this.payInfoVOS = payInfoVOS;
    }

    /**
     * Starts as an empty list and is never reassigned here. The Parcel constructor appends into
     * this same list through readList, which needs a non-null list.
     */
    private List<ButtonInfo> button = new ArrayList<>();
    // 订单状态
    private String orderStatusStr;
    private String orderStatusDesc;
    private String orderStatusExpireTime;
    private LivingInfoVo livingInfoVo;

    /**
     * TextUtils.isEmpty covers both null and "", so either one gives "".
     */
    public String getFailContent() {
        return TextUtils.isEmpty(failContent) ? "" : failContent;
    }

    public String getFailContentDetail() {
        return TextUtils.isEmpty(failContentDetail) ? "" : failContentDetail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPrompContent() {
        return TextUtils.isEmpty(prompContent) ? "" : prompContent;
    }

    public void setPrompContent(String prompContent) {
        this.prompContent = prompContent;
    }

    private Long orderId;
    private String discountMoney;
    /**
     * Has only a getter here. Its value comes from the parcel, or it stays null.
     */
    private Long hitTime;

    public String getDiscountMoney() {
        return TextUtils.isEmpty(discountMoney) ? "" : discountMoney;
    }

    public Long getHitTime() {
        return hitTime;
    }

    public int getPlatformIdent() {
        return platformIdent;
    }

    public int getKefuType() {
        return kefuType;
    }

    private int platformIdent;
    private int kefuType;
    private String state;

    public String getState() {
        // Only null is replaced. An empty string is returned as it is, which gives the same ""
        // result.
        return this.state == null ? "" : this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    private int returnType;

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    private int returnStatus;

    public int getShowAfterSaleButton() {
        return showAfterSaleButton;
    }

    public void setShowAfterSaleButton(int showAfterSaleButton) {
        this.showAfterSaleButton = showAfterSaleButton;
    }

    /**
     * Defaults to 1 for an object built with the no-arg constructor. The Parcel constructor
     * overwrites it with the parceled value.
     */
    private int showAfterSaleButton = 1;

    public int getNowTime() {
        return nowTime;
    }

    private int nowTime;
    private String buyerMessage;

    public String getBuyerMessage() {
        return TextUtils.isEmpty(buyerMessage) ? "" : buyerMessage;
    }

    private String shopPhone;

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopWx() {
        return shopWx;
    }

    public void setShopWx(String shopWx) {
        this.shopWx = shopWx;
    }

    private String shopWx;
    private String address;
    private String area;
    private Long created;
    private Long exprireTime;
    private String itemId;
    private String itemTitle;
    private String itemTopImage;
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;
    private Long number;
    private String payId;
    private Long payTime;
    private String itemPrice;
    private String orderPrice;
    private String realPrice;
    private int status;
    private String userName;
    private String userPhone;
    private String shopId;

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        // Commas become spaces, so "A,B,C" is returned as "A B C". Null or empty gives "". The
        // stored field keeps its commas.
        return TextUtils.isEmpty(area) ? "" : area.replace(",", " ");
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getExprireTime() {
        return exprireTime;
    }

    public void setExprireTime(Long exprireTime) {
        this.exprireTime = exprireTime;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTopImage() {
        return itemTopImage;
    }

    public void setItemTopImage(String itemTopImage) {
        this.itemTopImage = itemTopImage;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return TextUtils.isEmpty(userPhone) ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPlatformIdentPrice() {
        return platformIdentPrice;
    }

    private String platformIdentPrice;
    private String sellerUserId;

    public String getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * Leaves each field at its declared default: button is an empty list, showAfterSaleButton is
     * 1, and the rest are null, 0 or false.
     */
    public MyOrderDetailModel() {
    }

    /**
     * Android finds this static field by name when it unparcels the class. createFromParcel hands
     * the Parcel to the Parcel constructor, and newArray only allocates a null-filled array.
     */
    public static final Creator<MyOrderDetailModel> CREATOR = new Creator<MyOrderDetailModel>() {
        @Override
        public MyOrderDetailModel createFromParcel(Parcel in) {
            return new MyOrderDetailModel(in);
        }

        @Override
        public MyOrderDetailModel[] newArray(int size) {
            return new MyOrderDetailModel[size];
        }
    };

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A field added to one method
     * must go into the other at the same position. Otherwise every later read takes the wrong slot
     * and can fail or mix up values.
     */
    public MyOrderDetailModel(Parcel in) {
        address = in.readString();
        area = in.readString();
        // The Long fields use readValue instead of readLong, so a null written by writeValue comes
        // back as null. The cast fits only if the matching slot really held a Long.
        created = (Long) in.readValue(Long.class.getClassLoader());
        hitTime = (Long) in.readValue(Long.class.getClassLoader());
        exprireTime = (Long) in.readValue(Long.class.getClassLoader());
        itemId = in.readString();
        itemPrice = in.readString();
        itemTitle = in.readString();
        itemTopImage = in.readString();
        number = (Long) in.readValue(Long.class.getClassLoader());
        orderId = (Long) in.readValue(Long.class.getClassLoader());
        orderPrice = in.readString();
        payId = in.readString();
        payTime = (Long) in.readValue(Long.class.getClassLoader());
        realPrice = in.readString();
        // Primitive int fields use readInt. The slot must have been written with writeInt.
        status = in.readInt();
        userName = in.readString();
        userPhone = in.readString();
        itemType = in.readInt();
        kefuType = in.readInt();
        shopPhone = in.readString();
        shopWx = in.readString();
        shopId = in.readString();
        buyerMessage = in.readString();
        returnStatus = in.readInt();
        nowTime = in.readInt();
        returnType = in.readInt();
        showAfterSaleButton = in.readInt();
        state = in.readString();
        platformIdent = in.readInt();
        discountMoney = in.readString();
        platformIdentPrice = in.readString();
        sellerUserId = in.readString();
        type = in.readInt();
        buttonName = in.readString();
        prompContent = in.readString();
        failContent = in.readString();
        failContentDetail = in.readString();
        // Appends the parceled elements to the existing button list. Because the list starts
        // empty, the result holds exactly the written buttons.
        in.readList(button,ButtonInfo.class.getClassLoader());
        orderStatusStr = in.readString();
        orderStatusDesc = in.readString();
        orderStatusExpireTime = in.readString();
        // readValue brings back each colour as an Integer, or as null if none was written.
        orderStatusStrColor = (Integer) in.readValue(Integer.class.getClassLoader());
        orderStatusDescColor = (Integer) in.readValue(Integer.class.getClassLoader());
        platformIdentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(area);
        dest.writeValue(created);
        dest.writeValue(hitTime);
        dest.writeValue(exprireTime);
        dest.writeString(itemId);
        dest.writeString(itemPrice);
        dest.writeString(itemTitle);
        dest.writeString(itemTopImage);
        dest.writeValue(number);
        dest.writeValue(orderId);
        dest.writeString(orderPrice);
        dest.writeString(payId);
        dest.writeValue(payTime);
        dest.writeString(realPrice);
        dest.writeInt(status);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeInt(itemType);
        dest.writeInt(kefuType);
        dest.writeString(shopPhone);
        dest.writeString(shopWx);
        dest.writeString(shopId);
        dest.writeString(buyerMessage);
        dest.writeInt(returnStatus);
        dest.writeInt(nowTime);
        dest.writeInt(returnType);
        dest.writeInt(showAfterSaleButton);
        dest.writeString(state);
        dest.writeInt(platformIdent);
        dest.writeString(discountMoney);
        dest.writeString(platformIdentPrice);
        dest.writeString(sellerUserId);
        dest.writeInt(type);
        dest.writeString(buttonName);
        dest.writeString(prompContent);
        dest.writeString(failContent);
        dest.writeString(failContentDetail);
        // Writes the list with each element going through Parcel.writeValue. Each ButtonInfo must
        // therefore be a type that Parcel can write, or the call throws at runtime.
        dest.writeList(button);
        dest.writeString(orderStatusStr);
        dest.writeString(orderStatusDesc);
        dest.writeString(orderStatusExpireTime);
        // Written as values rather than ints, so a null colour passes through unchanged.
        dest.writeValue(orderStatusStrColor);
        dest.writeValue(orderStatusDescColor);
        dest.writeValue(platformIdentStatus);
    }
}

/*
 * Carries the body of a custom chat or live-room message in one flat set of fields that covers
 * many message kinds, such as goods cards, auctions, coupons, lucky bags, appraisal requests,
 * rankings and reminders; which fields are filled depends on the kind. Values arrive through
 * Gson-style JSON mapping, as the SerializedName annotations show, and the object moves between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must walk the same
 * fields in the same order, and only those fields survive a parcel round trip. Many String getters
 * turn null or empty into "" or "0", and several user-facing getters read from the nested
 * userBaseInfo rather than from fields of their own.
 */
package com.torbenia.wwdz.ui.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecord;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveReminderMessage;
import com.torbenia.wwdz.ui.live.model.MysteryBoxInfoModel;
import com.torbenia.wwdz.ui.live.model.liveextend.CommentGuideEx;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both Serializable and Parcelable, so an instance can be put into an Intent or Bundle
 * either way; the nested HeadImgs and HybridParams implement Serializable as well.
 */
public class BodyBean implements Serializable, Parcelable {
    /**
     * text and content are returned exactly as stored, possibly null, unlike most String getters
     * further down, which substitute a default.
     */
    private String text;
    private String content;
    /**
     * The getter maps null or empty to "", and there is no setter, so only deserialization or the
     * Parcel constructor fills it.
     */
    private String duration;
    private String timeStr;

    //商品自定义消息
    private String itemId;
    private String orderType;
    private int type;
    /**
     * bizTime and bizType are not written by writeToParcel, so after a parcel round trip they read
     * back as 0.
     */
    private long bizTime;
    private int bizType;
    /**
     * 优惠券ID
     */
    private String couponId;
    /**
     * 优惠折扣数
     */
    private String discount;


    private String title;
    private String price;
    private String image;
    private String desc;
    private String imageUrl;
    private String orderId;
    private String imageLabel;
    private String msg;
    private int priority;
    /**
     * Has only a getter and is not parceled; it is returned as stored, so callers can receive
     * null.
     */
    private List<Integer> serviceMetas;
    private String subTitle;
    private String userListLevel;


    /**
     * 个人名片 自定义消息id
     */
    private String userId;

    /**
     * Filled from the JSON key "params"; it is parceled through writeSerializable, which
     * HybridParams supports because it implements Serializable and holds only two Strings.
     */
    @SerializedName("params")
    private HybridParams hybridParams;

    private String tipsMsg;
    private String receiveUser;


    /**
     * 分类拍卖 拍品信息
     */
    private String itemNum;
    /**
     * startPrice is the raw int and startPriceStr a separate text form; nothing here derives one
     * from the other, so the message must supply both.
     */
    private int startPrice;
    private String startPriceStr;
    private String priceStr;

    //竞拍溢价区间 原始值
    private int markupRange;
    //竞拍溢价区间 渲染结果
    private String markupRangeStr;

    private String num;
    //拍卖结束时间
    private long endTime;
    //自定义消息 拍卖当前时间
    private long currentTime;
    //拍卖流在弹幕里活动剩余时间是否动态更新
    private int isUpdateTime;
    private int isCommission;
    //秒杀剩余库存
    private int stock;
    private String salePriceStr;
    private String salePrice;
    private String card;

    private String acceleratePlayUrl;
    private String roomId;

    /**
     * Returns "" for both null and an empty string, so callers can call String methods on the
     * result without a null check; most String getters below follow the same pattern.
     */
    public String getAcceleratePlayUrl() {
        return TextUtils.isEmpty(acceleratePlayUrl) ? "" : acceleratePlayUrl;
    }

    /**
     * normalFloat, diagnosisFloat and warnFloat have getters only and are not parceled, so they
     * read back as null after a round trip; liveRankProperty below is parceled with
     * writeParcelable.
     */
    private LiveFlowStatusModel normalFloat;
    private LiveFlowStatusModel diagnosisFloat;
    private LiveFlowStatusModel warnFloat;
    private DoPushModel.LivePlayHourRankVO liveRankProperty;
    private String groupId;
    private String anchorId;


    private int agreeFlag;
    private int flag;
    private String appraisalId;
    //等待排队人数
    private int waitNum;
    //拒单的原因
    private String refuseReason;
    private int tiFlag;
    private String noticeMsg;
    //点赞数
    private String upvoteNum;
    private String watchNumStr;
    //撤单时间
    private long antoCancelTime;
    //是否置顶
    private boolean isTop;
    //是否启用竞拍卡
    private boolean usedAuctionCard;
    private String anchorNickName;
    private String anchorAvatar;
    private int officialConsignmentGoodsNum;
    private int userTag;
    private String lotteryMsg;

    /**
     * Not parceled; the getter substitutes an empty list for null, and the setter can replace the
     * list after parsing.
     */
    private List<QueryResult.ItemData.ItemOprBtn> itemOprButtonList;
    private String hookMsg;
    private int signCountDown;

    //幸运袋
    private LuckyBagLeftModel luckyBagVO;

    /**
     * A boxed Integer that starts at 0; it is parceled with writeValue and readValue, which carry
     * a null through as null, where writeInt could not.
     */
    private Integer delayTime = 0;
    /**
     * Filled only by setUserIdList or lazily by getUserIdList, and not parceled, so it is null
     * again after a round trip.
     */
    private List<String> userIdList;
    /**
     * The annotation names the same key as the field, so the JSON key stays "remindList" even if
     * the field is renamed.
     */
    @SerializedName("remindList")
    private List<LiveReminderMessage.RemindListBean> remindList;

    private String rankType;

    /**
     * Read through getGetOpenTime, and parceled as a long right after createdTime.
     */
    private long getOpenTime;

    private long createdTime;

    private int condition;

    private int redBagType;

    /**
     * Parceled with writeSerializable, so IdentifyRecord is Serializable, as that method's
     * parameter type requires.
     */
    private IdentifyRecord appraisalResult;

    private String couponReceive;

    @SerializedName("eventName")
    private String eventName;

    /**
     * userBaseInfo backs getFansLevel, getUserLevel, getRankType, getUserListLevel, getNickName
     * and getHeadImg, so replacing it changes what all of those return.
     */
    public LiveCommonMsgBaseInfoModel getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(LiveCommonMsgBaseInfoModel userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    /**
     * Parceled with writeSerializable and cast back in the Parcel constructor, so
     * LiveCommonMsgBaseInfoModel is Serializable, as that parameter type requires.
     */
    private LiveCommonMsgBaseInfoModel userBaseInfo;
    private String extend;
    private int status;
    private String staticImg;
    private int liveCategory;
    /**
     * extendInfo, liveCategory, liveSales, the Rmb price strings, liveItemType and receiveId are
     * not parceled and read back as null or 0 after a round trip.
     */
    private CommentGuideEx extendInfo;
    private int liveSales;
    private String salePriceRmb;
    private String startPriceRmb;
    private int liveItemType;
    private String receiveId;
    //活动： 主播排名
    private String ranking;
    private int viewFlag;
    private MysteryBoxInfoModel mysteryBoxInfo;
    private int intoType;
    private long recommendTime;
    private List<HeadImgs> headImgs;
    /**
     * Filled from the JSON key "data"; it is parceled as a plain list of OnlineExpertsModel.
     */
    private List<OnlineExpertsModel> data;

    private int isPublicFlow;

    private String shopId;

    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean isFristOffer;

    private String commissionInfo;

    /**
     * Gson can create instances through this no-argument constructor, so field initializers such
     * as delayTime = 0 run before JSON values are applied.
     */
    public BodyBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding, removing or reordering a field on one side only makes every later read consume
     * the wrong value. For example, an extra writeInt placed before title would make title and
     * every field after it read shifted data.
     */
    protected BodyBean(Parcel in) {
        text = in.readString();
        content = in.readString();
        duration = in.readString();
        timeStr = in.readString();
        itemId = in.readString();
        orderType = in.readString();
        type = in.readInt();
        title = in.readString();
        price = in.readString();
        image = in.readString();
        desc = in.readString();
        imageUrl = in.readString();
        orderId = in.readString();
        userId = in.readString();
        tipsMsg = in.readString();
        receiveUser = in.readString();
        itemNum = in.readString();
        startPrice = in.readInt();
        startPriceStr = in.readString();
        priceStr = in.readString();
        markupRange = in.readInt();
        markupRangeStr = in.readString();
        num = in.readString();
        endTime = in.readLong();
        currentTime = in.readLong();
        isUpdateTime = in.readInt();
        isCommission = in.readInt();
        stock = in.readInt();
        salePriceStr = in.readString();
        salePrice = in.readString();
        card = in.readString();
        acceleratePlayUrl = in.readString();
        roomId = in.readString();
        groupId = in.readString();
        agreeFlag = in.readInt();
        flag = in.readInt();
        appraisalId = in.readString();
        waitNum = in.readInt();
        refuseReason = in.readString();
        tiFlag = in.readInt();
        anchorId = in.readString();
        noticeMsg = in.readString();
        // Pairs with writeValue in writeToParcel, so 0 comes back as 0 and null comes back as
        // null; the cast is needed because readValue returns Object.
        delayTime = (Integer) in.readValue(Integer.class.getClassLoader());
        intoType = in.readInt();
        recommendTime = in.readLong();
        ranking = in.readString();
        viewFlag = in.readInt();
        // Pairs with writeParcelable; a null written there reads back as null here.
        liveRankProperty = in.readParcelable(DoPushModel.LivePlayHourRankVO.class.getClassLoader());
        // The list is created before readList fills it, so remindList is never null after
        // unparceling: a null written by writeList reads back as an empty list.
        remindList = new ArrayList<>();
        in.readList(remindList, LiveReminderMessage.RemindListBean.class.getClassLoader());
        eventName = in.readString();
        // readSerializable builds a new HybridParams from the stored bytes, and a null that was
        // written comes back as null.
        hybridParams = (HybridParams) in.readSerializable();
        couponId = in.readString();
        discount = in.readString();
        staticImg = in.readString();
        createdTime = in.readLong();
        getOpenTime = in.readLong();
        condition = in.readInt();
        redBagType = in.readInt();
        couponReceive = in.readString();
        // Same pattern as remindList: data is always a non-null list after unparceling, even when
        // it was null before.
        data = new ArrayList<>();
        in.readList(data,OnlineExpertsModel.class.getClassLoader());
        appraisalResult = (IdentifyRecord) in.readSerializable();
        userBaseInfo = (LiveCommonMsgBaseInfoModel) in.readSerializable();
        // createTypedArrayList with HeadImgs.CREATOR pairs with writeTypedList; unlike remindList
        // and data, a null headImgs reads back as null.
        headImgs = in.createTypedArrayList(HeadImgs.CREATOR);
        isPublicFlow = in.readInt();
        shopId = in.readString();
        // Decodes the single byte back to a boolean, and any nonzero value counts as true.
        isFristOffer = in.readByte() != 0;
        commissionInfo = in.readString();
        // rankType and userListLevel are the last two values, matching the tail of writeToParcel.
        rankType = in.readString();
        userListLevel = in.readString();
    }

    /**
     * Android looks up this static CREATOR by reflection when it rebuilds a BodyBean from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
        @Override
        public BodyBean createFromParcel(Parcel in) {
            return new BodyBean(in);
        }

        @Override
        public BodyBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill when it
            // reads arrays of BodyBean.
            return new BodyBean[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return TextUtils.isEmpty(duration) ? "" : duration;
    }

    /**
     * Returned boxed and with no default, unlike the String getters; a caller that unboxes it
     * should handle null in case deserialization stored one.
     */
    public Integer getDelayTime() {
        return delayTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setUpvoteNum(String upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    public String getUpvoteNum() {
        // Returns "0" rather than "" when the count is missing: null or "" becomes "0", while "12"
        // stays "12", so a counter never shows blank.
        return  TextUtils.isEmpty(upvoteNum) ? "0" : upvoteNum;
    }

    public String getWatchNumStr() {
        return watchNumStr;
    }

    public void setWatchNumStr(String watchNumStr) {
        this.watchNumStr = watchNumStr;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

    /**
     * viewTime is declared further down and is not parceled, so it reads back as 0 after a round
     * trip.
     */
    public int getViewTime() {
        return viewTime;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }

    public String getRanking() {
        return TextUtils.isEmpty(ranking) ? "" : ranking;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public int getLiveSales() {
        return liveSales;
    }

    public void setLiveSales(int liveSales) {
        this.liveSales = liveSales;
    }

    public CommentGuideEx getExtendInfo() {
        return extendInfo;
    }

    /**
     * Checks only for null, not for empty, but the result matches the other getters: null becomes
     * "" and "" stays "".
     */
    public String getSalePriceRmb() {
        return salePriceRmb == null ? "" : salePriceRmb;
    }

    public String getStartPriceRmb() {
        return startPriceRmb == null ? "" : startPriceRmb;
    }

    public int getLiveItemType() {
        return liveItemType;
    }

    public void setLiveItemType(int liveItemType) {
        this.liveItemType = liveItemType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public int getLiveCategory() {
        return liveCategory;
    }

    public void setLiveCategory(int liveCategory) {
        this.liveCategory = liveCategory;
    }

    public String getRefuseReason() {
        return TextUtils.isEmpty(refuseReason) ? "" : refuseReason;
    }

    private int viewTime;


    public String getReceiveUser() {
        return TextUtils.isEmpty(receiveUser) ? "" : receiveUser;
    }

    public String getTipsMsg() {
        return TextUtils.isEmpty(tipsMsg) ? "" : tipsMsg;
    }

    public String getItemNum() {
        return TextUtils.isEmpty(itemNum) ? "" : itemNum;
    }

    public String getSalePrice() {
        return TextUtils.isEmpty(salePrice) ? "" : salePrice;
    }

    public int getStartPrice() {
        return startPrice;
    }


    public String getStartPriceStr() {
        return TextUtils.isEmpty(startPriceStr) ? "" : startPriceStr;
    }

    public String getPriceStr() {
        return TextUtils.isEmpty(priceStr) ? "" : priceStr;
    }

    public int getMarkupRange() {
        return markupRange;
    }

    public String getMarkupRangeStr() {
        return TextUtils.isEmpty(markupRangeStr) ? "" : markupRangeStr;
    }

    /**
     * Like getUpvoteNum, a missing num becomes "0" rather than "".
     */
    public String getNum() {
        return TextUtils.isEmpty(num) ? "0" : num;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getIsUpdateTime() {
        return isUpdateTime;
    }

    public int getIsCommission() {
        return isCommission;
    }

    public int getStock() {
        return stock;
    }

    public String getSalePriceStr() {
        return TextUtils.isEmpty(salePriceStr) ? "" : salePriceStr;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getAgreeFlag() {
        return agreeFlag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Normalized form of appraisalId that returns "" for null or empty; getAppraisalId below
     * returns the same field raw, possibly null.
     */
    public String getAppraiseId() {
        return TextUtils.isEmpty(appraisalId) ? "" : appraisalId;
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public String getRoomId() {
        return TextUtils.isEmpty(roomId) ? "" : roomId;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price) ? "" : price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGroupId() {
        return TextUtils.isEmpty(groupId) ? "" : groupId;
    }

    public String getAnchorId() {
        return TextUtils.isEmpty(anchorId) ? "" : anchorId;
    }

    public int getType() {
        return type;
    }

    /**
     * On the first call with no list set, creates an empty list and stores it, so later calls
     * return that same list and any items a caller adds are kept.
     */
    public List<String> getUserIdList() {
        if (userIdList == null) {
            userIdList = new ArrayList<>();
        }
        return userIdList;
    }

    public LiveFlowStatusModel getNormalFloat() {
        return normalFloat;
    }

    public List<HeadImgs> getHeadImgs() {
        return headImgs;
    }

    public LiveFlowStatusModel getDiagnosisFloat() {
        return diagnosisFloat;
    }

    public LiveFlowStatusModel getWarnFloat() {
        return warnFloat;
    }

    public int getIntoType() {
        return intoType;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    /**
     * originStock is not parceled, so it reads back as 0 after a round trip.
     */
    public void setOriginStock(int originStock) {
        this.originStock = originStock;
    }

    public int getOriginStock() {
        return originStock;
    }

    //取消按钮文字
    private String cancelBtnText;
    //取消按钮跳转链接
    private String cancelBtnLink;

    //确认按钮文字
    private String confirmBtnText;
    //确认按钮跳转链接
    private String confirmBtnLink;
    //直接展示文案
    private String tips;
    private int originStock;

    /**
     * Static accessor that returns the same CREATOR instance used by the platform.
     */
    public static Creator<BodyBean> getCREATOR() {
        return CREATOR;
    }

    public String getCouponId() {
        return TextUtils.isEmpty(couponId) ? "" : couponId;
    }

    public String getDiscount() {
        return TextUtils.isEmpty(discount) ? "" : discount;
    }

    public int getCondition() {
        return condition;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getCard() {
        return card;
    }


    public long getGetOpenTime() {
        return getOpenTime;
    }

    public int getRedBagType() {
        return redBagType;
    }

    public String getCouponReceive() {
        return couponReceive;
    }


    public long getRecommendTime() {
        return recommendTime;
    }

    public String getTimeStr() {
        return timeStr;
    }
    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getSignCountDown() {
        return signCountDown;
    }

    public MysteryBoxInfoModel getMysteryBoxInfo() {
        return mysteryBoxInfo;
    }

    public List<QueryResult.ItemData.ItemOprBtn> getItemOprButtonList() {
        // Returns a new empty list for a null field without storing it, so items added to that
        // returned list are lost; compare getUserIdList, which keeps its list.
        return itemOprButtonList == null ? new ArrayList<>() : itemOprButtonList;
    }

    public LuckyBagLeftModel getLuckyBagVO() {
        return luckyBagVO;
    }

    public String getLotteryMsg() {
        return lotteryMsg;
    }

    /**
     * Reads the level from userBaseInfo, and string concatenation turns it into text, so a level
     * of 5 gives "5"; returns "0" when ValueUtils.isEmptyObject reports userBaseInfo empty.
     */
    public String getFansLevel() {
        return ValueUtils.isEmptyObject(userBaseInfo) ? "0" : "" + userBaseInfo.getFansLevel();
    }

    /**
     * Reads from userBaseInfo, not from the rankType field that setRankType writes and
     * writeToParcel stores.
     */
    public String getRankType() {
        return ValueUtils.isEmptyObject(userBaseInfo) ? "" : userBaseInfo.getRankType();
    }

    /**
     * Same shape as getFansLevel: the text of userBaseInfo's user level, or "0" when userBaseInfo
     * is empty.
     */
    public String getUserLevel() {
        return ValueUtils.isEmptyObject(userBaseInfo) ? "0" : "" + userBaseInfo.getUserLevel();
    }

    /**
     * The result comes from userBaseInfo; the userListLevel field set below and parceled is not
     * read here.
     */
    public String getUserListLevel() {
        return ValueUtils.isEmptyObject(userBaseInfo) ? "" : userBaseInfo.getUserListLevel();
    }

    public void setUserListLevel(String userListLevel) {
        this.userListLevel = userListLevel;
    }

    /**
     * Returns this so calls can be chained, for example bean.setRankType(x).getTitle().
     */
    public BodyBean setRankType(String rankType) {
        this.rankType = rankType;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * getNickName and getHeadImg fall back to "" only when userBaseInfo is empty; a null returned
     * by userBaseInfo itself passes through unchanged.
     */
    public String getNickName() {
        return ValueUtils.isEmptyObject(userBaseInfo) ? "" : userBaseInfo.getNickName();
    }

    public String getHeadImg() {
        return ValueUtils.isEmptyObject(userBaseInfo) ? "" : userBaseInfo.getHeadImg();
    }

    public boolean isUsedAuctionCard() {
        return usedAuctionCard;
    }

    //拍品预约总人数
    private String inviteCount;

    /**
     * inviteCount is not parceled, so after a round trip this getter returns "".
     */
    public String getInviteCount() {
        return TextUtils.isEmpty(inviteCount) ? "" : inviteCount;
    }

    public HybridParams getHybridParams() {
        return hybridParams;
    }

    public long getAntoCancelTime() {
        return antoCancelTime;
    }

    public int getOfficialConsignmentGoodsNum() {
        return officialConsignmentGoodsNum;
    }

    public String getStaticImg() {
        return TextUtils.isEmpty(staticImg) ? "" : staticImg;
    }

    public String getHookMsg() {
        return hookMsg;
    }

    public List<Integer> getServiceMetas() {
        return serviceMetas;
    }

    public long getBizTime() {
        return bizTime;
    }

    public List<OnlineExpertsModel> getData() {
        return data;
    }

    public IdentifyRecord getAppraisalResult() {
        return appraisalResult;
    }

    public String getCommissionInfo() {
        return commissionInfo;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public int getTiFlag() {
        return tiFlag;
    }

    public String getNoticeMsg() {
        return TextUtils.isEmpty(noticeMsg) ? "" : noticeMsg;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public String getCancelBtnLink() {
        return cancelBtnLink;
    }

    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    public String getConfirmBtnLink() {
        return confirmBtnLink;
    }

    public String getTips() {
        return tips;
    }

    public String getExtend() {
        return extend;
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public DoPushModel.LivePlayHourRankVO getLiveRankProperty() {
        return liveRankProperty;
    }

    public boolean isFristOffer(){
        return isFristOffer;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setItemOprButtonList(List<QueryResult.ItemData.ItemOprBtn> itemOprButtonList) {
        this.itemOprButtonList = itemOprButtonList;
    }

    public int getIsPublicFlow() {
        return isPublicFlow;
    }

    public void setIsPublicFlow(int isPublicFlow) {
        this.isPublicFlow = isPublicFlow;
    }

    public List<LiveReminderMessage.RemindListBean> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<LiveReminderMessage.RemindListBean> remindList) {
        this.remindList = remindList;
    }

    /**
     * Wraps one headImg string so that headImgs can be parceled as a typed list through this
     * CREATOR.
     */
    public static class HeadImgs implements Serializable, Parcelable{

        private String headImg;

        public HeadImgs() {
        }

        public String getHeadImg() {
            return headImg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes one value, so the write and read orders match trivially; a new field needs a
            // matching read at the same position in the Parcel constructor below.
            dest.writeString(this.headImg);
        }

        protected HeadImgs(Parcel in) {
            this.headImg = in.readString();
        }

        public static final Creator<HeadImgs> CREATOR = new Creator<HeadImgs>() {
            @Override
            public HeadImgs createFromParcel(Parcel source) {
                return new HeadImgs(source);
            }

            @Override
            public HeadImgs[] newArray(int size) {
                return new HeadImgs[size];
            }
        };
    }

    /**
     * Only Serializable, not Parcelable, so BodyBean writes it with writeSerializable; the
     * SerializedName annotations fix the JSON keys as "operate" and "url".
     */
    public static class HybridParams implements Serializable{
        @SerializedName("operate")
        private String operate;
        @SerializedName("url")
        private String url;

        public String getOperate() {
            return operate;
        }

        public String getUrl() {
            return url;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    public void setSignCountDown(int signCountDown) {
        this.signCountDown = signCountDown;
    }

    public void setHookMsg(String hookMsg) {
        this.hookMsg = hookMsg;
    }

    public void setLotteryMsg(String lotteryMsg) {
        this.lotteryMsg = lotteryMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHybridParams(HybridParams hybridParams) {
        this.hybridParams = hybridParams;
    }

    public void setOfficialConsignmentGoodsNum(int officialConsignmentGoodsNum) {
        this.officialConsignmentGoodsNum = officialConsignmentGoodsNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCommissionInfo(String commissionInfo) {
        this.commissionInfo = commissionInfo;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Prints a subset of the fields for logging; userBaseInfo, appraisalResult and headImgs appear
     * through their own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "BodyBean{" +
                "itemId='" + itemId + '\'' +
                ", orderType='" + orderType + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", image='" + image + '\'' +
                ", desc='" + desc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", orderId='" + orderId + '\'' +
                ", userId='" + userId + '\'' +
                ", itemNum='" + itemNum + '\'' +
                ", startPrice=" + startPrice +
                ", startPriceStr='" + startPriceStr + '\'' +
                ", priceStr='" + priceStr + '\'' +
                ", markupRange=" + markupRange +
                ", markupRangeStr='" + markupRangeStr + '\'' +
                ", num='" + num + '\'' +
                ", endTime=" + endTime +
                ", currentTime=" + currentTime +
                ", isUpdateTime=" + isUpdateTime +
                ", isCommission=" + isCommission +
                ", stock=" + stock +
                ", salePriceStr='" + salePriceStr + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", userBaseInfo='" + userBaseInfo + '\'' +
                ", acceleratePlayUrl='" + acceleratePlayUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", agreeFlag=" + agreeFlag +
                ", flag=" + flag +
                ", appraisalId='" + appraisalId + '\'' +
                ", waitNum=" + waitNum +
                ", refuseReason='" + refuseReason + '\'' +
                ", appraisalResult=" + appraisalResult +
                ", headImgs=" + headImgs +
                ", isPublicFlow=" + isPublicFlow +
                ", shopId='" + shopId + '\'' +
                ", isFristOffer=" + isFristOffer +
                ", commissionInfo=" + commissionInfo +
                '}';
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same fields the Parcel constructor reads, in the same order, so any change here
     * needs the mirror change there. Fields left out of both, such as bizTime, bizType, msg,
     * priority, subTitle, serviceMetas, userIdList, viewTime, originStock, status, extend, the
     * float status models and the button texts and links, come back as null, 0 or false after a
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(content);
        dest.writeString(duration);
        dest.writeString(timeStr);
        dest.writeString(itemId);
        dest.writeString(orderType);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(image);
        dest.writeString(desc);
        dest.writeString(imageUrl);
        dest.writeString(orderId);
        dest.writeString(userId);
        dest.writeString(tipsMsg);
        dest.writeString(receiveUser);
        dest.writeString(itemNum);
        dest.writeInt(startPrice);
        dest.writeString(startPriceStr);
        dest.writeString(priceStr);
        dest.writeInt(markupRange);
        dest.writeString(markupRangeStr);
        dest.writeString(num);
        dest.writeLong(endTime);
        dest.writeLong(currentTime);
        dest.writeInt(isUpdateTime);
        dest.writeInt(isCommission);
        dest.writeInt(stock);
        dest.writeString(salePriceStr);
        dest.writeString(salePrice);
        dest.writeString(card);
        dest.writeString(acceleratePlayUrl);
        dest.writeString(roomId);
        dest.writeString(groupId);
        dest.writeInt(agreeFlag);
        dest.writeInt(flag);
        dest.writeString(appraisalId);
        dest.writeInt(waitNum);
        dest.writeString(refuseReason);
        dest.writeInt(tiFlag);
        dest.writeString(anchorId);
        dest.writeString(noticeMsg);
        // writeValue tags the value with its type, so readValue can return either an Integer or
        // null.
        dest.writeValue(delayTime);
        dest.writeInt(intoType);
        dest.writeLong(recommendTime);
        dest.writeString(ranking);
        dest.writeInt(viewFlag);
        dest.writeParcelable(liveRankProperty, flags);
        // writeList writes each element through writeValue, so each element must be a type
        // writeValue accepts; the reader passes RemindListBean's class loader to recreate them.
        dest.writeList(remindList);
        dest.writeString(eventName);
        dest.writeSerializable(hybridParams);
        dest.writeString(couponId);
        dest.writeString(discount);
        dest.writeString(staticImg);
        dest.writeLong(createdTime);
        dest.writeLong(getOpenTime);
        dest.writeInt(condition);
        dest.writeInt(redBagType);
        dest.writeString(couponReceive);
        // Written the same way as remindList, and read back with OnlineExpertsModel's class
        // loader.
        dest.writeList(data);
        dest.writeSerializable(appraisalResult);
        dest.writeSerializable(userBaseInfo);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, and writes each element through HeadImgs.writeToParcel.
        dest.writeTypedList(headImgs);
        dest.writeInt(isPublicFlow);
        dest.writeString(shopId);
        // Encodes the boolean as 1 or 0, which the constructor decodes with != 0.
        dest.writeByte(isFristOffer ? (byte) 1 : (byte) 0);
        dest.writeString(commissionInfo);
        // rankType and userListLevel are written from their own fields, even though getRankType
        // and getUserListLevel read from userBaseInfo.
        dest.writeString(rankType);
        dest.writeString(userListLevel);
    }

}

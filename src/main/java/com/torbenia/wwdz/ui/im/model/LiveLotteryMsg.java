/*
 * Carries one live-room lottery event (start, participation, end or disappearance) with its prize,
 * winner, timing, gift-popup and user-level display data, and moves it between Android components
 * as a Parcelable. Nearly all state is plain fields behind getter and setter pairs; the only logic
 * is the parcel round trip. The protected constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR calls that constructor. Static int constants name message
 * kinds, outcomes, states and lottery types, and LOTTERY_TYPE_LIST is filled once when the class
 * loads. isFromInterface, lotteryType and isFollow are not in the parcel, so they come back at
 * their defaults after unmarshalling.
 */
package com.torbenia.wwdz.ui.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Message kinds run 0 to 3 (start, participate, end, disappear). The outcome constants are derived
 * from NOT_WIN = 3, giving WIN = 2, JOIN = 1 and WAIT = 4. States are 0 and 1, and types are
 * COMMAND = 1, FOLLOW = 3 and ONE_YUAN = 4, with no constant for 2. Values repeat across groups: 3
 * is both DISAPPEAR and NOT_WIN, and 1 is PARTICIPATE, JOIN, FINISH and COMMAND. A raw int
 * therefore only has meaning against the group its field belongs to.
 */
public class LiveLotteryMsg implements Parcelable {
    //抽奖开始
    public static final int LOTTERY_MSG_TYPE_START = 0;
    //抽奖参与
    public static final int LOTTERY_MSG_TYPE_PARTICIPATE = LOTTERY_MSG_TYPE_START + 1;
    //抽奖结束
    public static final int LOTTERY_MSG_TYPE_END = LOTTERY_MSG_TYPE_PARTICIPATE + 1;
    //抽奖消失
    public static final int LOTTERY_MSG_TYPE_DISAPPEAR = LOTTERY_MSG_TYPE_END + 1;

    //抽奖结束，未中奖
    public static final int LOTTERY_NOT_WIN = 3;
    //抽奖结束，中奖
    public static final int LOTTERY_WIN = LOTTERY_NOT_WIN - 1;
    //抽奖开始，已参与
    public static final int LOTTERY_JOIN = LOTTERY_NOT_WIN - 2;
    //抽奖开始，未参与
    public static final int LOTTERY_WAIT = LOTTERY_NOT_WIN + 1;

    //抽奖状态-进行中
    public static final int LOTTERY_STATE_STARTING = 0;
    //抽奖状态-结束
    public static final int LOTTERY_STATE_FINISH = 1;

    //口令抽奖
    public static final int LOTTERY_TYPE_COMMAND = 1;
    //关注抽奖
    public static final int LOTTERY_TYPE_FOLLOW = LOTTERY_TYPE_COMMAND + 2;
    //一元购
    public static final int LOTTERY_TYPE_ONE_YUAN = LOTTERY_TYPE_COMMAND + 3;

    //支持的抽奖类型：口令抽奖、关注抽奖、一元购
    public static final List<Integer> LOTTERY_TYPE_LIST = new ArrayList<>();

    static {
        // The static block runs once, when the class is initialised, so the list already holds 1,
        // 3 and 4 in that order before any code can read it. Type value 2 is not in it.
        LOTTERY_TYPE_LIST.add(LOTTERY_TYPE_COMMAND);
        LOTTERY_TYPE_LIST.add(LOTTERY_TYPE_FOLLOW);
        LOTTERY_TYPE_LIST.add(LOTTERY_TYPE_ONE_YUAN);
    }

    /**
     * Not written to or read from the parcel, so it is false on any instance rebuilt through
     * CREATOR. Its accessors carry the same deprecation.
     */
    @Deprecated
    private boolean isFromInterface;

    /**
     * setLotteryType stores any int without checking it against LOTTERY_TYPE_LIST. The field is
     * not parceled, so it reads 0 after unmarshalling, and 0 is a value no type constant uses.
     */
    private int lotteryType;

    private String userId;
    private String lotteryId;
    //奖品编号
    private String prizeId;
    /**
     * Defaults to 0, the same value as LOTTERY_MSG_TYPE_START, so an instance where this was never
     * set cannot be told apart from a start message by this field alone.
     */
    private int lotteryMsgType;
    /**
     * Held as a long, while userId is a String. It defaults to 0 and travels through the parcel as
     * a long.
     */
    private long winnerUserId;
    private String winnerUserDesc;
    private String winnerHead;
    private String prizeImg;
    private String prizeName;
    private String prizePrice;
    private String winnerDesc;
    private String notWinnerDesc;

    private String receivePrizeTips;

    private String winnerUnick;
    private int lotteryUIType;

    private String roomId;

    private long startTime;
    private long endTime;
    /**
     * Defaults to 0, which equals LOTTERY_STATE_STARTING, until a setter or the parcel gives it
     * another value.
     */
    private int lotteryStatus;
    private String winnProbabilityDesc;
    private String participationConditions;
    private String chatKeyWord;
    private boolean fromPopup;
    private long nowTime;
    //参与抽奖成功id
    private String userLotteryId;


    /**
     * 直播间礼包弹窗
     */
    private String lotteryIconImg;              // 标签图片
    private String orderRouter;                 // 区分礼包类型的参数
    private boolean startAnim;                  // 补偿弹窗打开是否开始动画

    /**
     * 自定义字段。随抽奖数据一起传递，供用户等级显示用
     */
    private String nickName;//昵称
    private String headImg;//头像
    private String userLevel;//用户等级
    private String notPartInDesc;//活动产品不可参与提示语
    private String fansLevel;//粉丝等级

    /**
     * The trailing underscore is part of the name, and both its getter and setter keep it.
     */
    private String agentTraceInfo_;// 透传标识

    private String androidRuleStr;//一元购规则
    private String orderId;//礼包订单id

    @Deprecated
    public boolean isFromInterface() {
        return isFromInterface;
    }

    @Deprecated
    public void setFromInterface(boolean fromInterface) {
        isFromInterface = fromInterface;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getWinnerUnick() {
        return winnerUnick;
    }

    public void setWinnerUnick(String winnerUnick) {
        this.winnerUnick = winnerUnick;
    }

    public String getParticipationConditions() {
        return participationConditions;
    }

    public void setParticipationConditions(String participationConditions) {
        this.participationConditions = participationConditions;
    }



    public String getChatKeyWord() {
        return chatKeyWord;
    }

    public void setChatKeyWord(String chatKeyWord) {
        this.chatKeyWord = chatKeyWord;
    }

    public boolean isFromPopup() {
        return fromPopup;
    }

    public void setFromPopup(boolean fromPopup) {
        this.fromPopup = fromPopup;
    }


    public String getWinnProbabilityDesc() {
        return winnProbabilityDesc;
    }
    public void setWinnProbabilityDesc(String winnProbabilityDesc) {
        this.winnProbabilityDesc = winnProbabilityDesc;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public int getLotteryUIType() {
        return lotteryUIType;
    }

    public void setLotteryUIType(int lotteryUIType) {
        this.lotteryUIType = lotteryUIType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public int getLotteryMsgType() {
        return lotteryMsgType;
    }

    public void setLotteryMsgType(int lotteryMsgType) {
        this.lotteryMsgType = lotteryMsgType;
    }

    public void setWinnerUserId(long winnerUserId) {
        this.winnerUserId = winnerUserId;
    }

    public String getWinnerUserDesc() {
        return winnerUserDesc;
    }

    public void setWinnerUserDesc(String winnerUserDesc) {
        this.winnerUserDesc = winnerUserDesc;
    }

    public String getWinnerHead() {
        return winnerHead;
    }

    public void setWinnerHead(String winnerHead) {
        this.winnerHead = winnerHead;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizePrice() {
        return prizePrice;
    }

    public void setPrizePrice(String prizePrice) {
        this.prizePrice = prizePrice;
    }

    public String getWinnerDesc() {
        return winnerDesc;
    }

    public void setWinnerDesc(String winnerDesc) {
        this.winnerDesc = winnerDesc;
    }

    public String getNotWinnerDesc() {
        return notWinnerDesc;
    }

    public void setNotWinnerDesc(String notWinnerDesc) {
        this.notWinnerDesc = notWinnerDesc;
    }

    public long getWinnerUserId() {
        return winnerUserId;
    }

    public String getReceivePrizeTips() {
        return receivePrizeTips;
    }

    public void setReceivePrizeTips(String receivePrizeTips) {
        this.receivePrizeTips = receivePrizeTips;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isStartAnim() {
        return startAnim;
    }

    public void setStartAnim(boolean startAnim) {
        this.startAnim = startAnim;
    }

    public LiveLotteryMsg() {
    }

    /**
     * Parcel stores values without field names, so each read must line up with the matching write
     * in writeToParcel. Moving, adding or removing one read without the matching write shifts
     * every later field onto the wrong data. For example, swapping the userId and lotteryId reads
     * would give each field the other's string, and a mismatched int or long read would misalign
     * everything after it.
     */
    protected LiveLotteryMsg(Parcel in) {
        // Booleans travel as one byte, and any nonzero byte reads back as true, which pairs with
        // the 1 or 0 written for fromPopup and startAnim.
        fromPopup = in.readByte() != 0;
        userId = in.readString();
        lotteryId = in.readString();
        prizeId = in.readString();
        lotteryMsgType = in.readInt();
        winnerUserId = in.readLong();
        winnerUserDesc = in.readString();
        winnerHead = in.readString();
        prizeImg = in.readString();
        prizeName = in.readString();
        prizePrice = in.readString();
        winnerDesc = in.readString();
        notWinnerDesc = in.readString();
        receivePrizeTips = in.readString();
        winnerUnick = in.readString();
        lotteryUIType = in.readInt();
        roomId = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        lotteryStatus = in.readInt();
        winnProbabilityDesc = in.readString();
        participationConditions = in.readString();
        chatKeyWord = in.readString();
        nowTime = in.readLong();
        userLotteryId = in.readString();
        lotteryIconImg = in.readString();
        orderRouter = in.readString();
        startAnim = in.readByte() != 0;

        // The user-display fields follow startAnim in both directions. A new field has to be
        // appended at the same position in the constructor and in writeToParcel to keep the two
        // orders identical.
        nickName = in.readString();
        headImg = in.readString();
        userLevel = in.readString();
        notPartInDesc = in.readString();
        fansLevel = in.readString();
        agentTraceInfo_ = in.readString();
        androidRuleStr = in.readString();
        orderId = in.readString();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which holds here because
     * only primitives and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. Null strings are allowed, since Parcel.writeString
     * accepts null and readString gives null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; the constructor reverses this with its nonzero test.
        dest.writeByte((byte) (fromPopup ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(lotteryId);
        dest.writeString(prizeId);
        dest.writeInt(lotteryMsgType);
        dest.writeLong(winnerUserId);
        dest.writeString(winnerUserDesc);
        dest.writeString(winnerHead);
        dest.writeString(prizeImg);
        dest.writeString(prizeName);
        dest.writeString(prizePrice);
        dest.writeString(winnerDesc);
        dest.writeString(notWinnerDesc);
        dest.writeString(receivePrizeTips);
        dest.writeString(winnerUnick);
        dest.writeInt(lotteryUIType);
        dest.writeString(roomId);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(lotteryStatus);
        dest.writeString(winnProbabilityDesc);
        dest.writeString(participationConditions);
        dest.writeString(chatKeyWord);
        dest.writeLong(nowTime);
        dest.writeString(userLotteryId);
        dest.writeString(lotteryIconImg);
        dest.writeString(orderRouter);
        // Same byte encoding as fromPopup, written after orderRouter so that the constructor's
        // startAnim read finds it in place.
        dest.writeByte(startAnim ? (byte)1 : 0);

        dest.writeString(nickName);
        dest.writeString(headImg);
        dest.writeString(userLevel);
        dest.writeString(notPartInDesc);
        dest.writeString(fansLevel);
        dest.writeString(agentTraceInfo_);
        dest.writeString(androidRuleStr);
        dest.writeString(orderId);
    }

    /**
     * Android unmarshals a Parcelable by looking up this public static field by name.
     * createFromParcel hands the parcel to the protected constructor, so field order is governed
     * entirely by that constructor and writeToParcel.
     */
    public static final Creator<LiveLotteryMsg> CREATOR = new Creator<LiveLotteryMsg>() {
        @Override
        public LiveLotteryMsg createFromParcel(Parcel in) {
            return new LiveLotteryMsg(in);
        }

        @Override
        public LiveLotteryMsg[] newArray(int size) {
            // Returns an array of the requested length with every slot null. It is used when a
            // typed array of these messages is read from a parcel.
            return new LiveLotteryMsg[size];
        }
    };

    public String getUserLotteryId() {
        return userLotteryId;
    }

    public void setUserLotteryId(String userLotteryId) {
        this.userLotteryId = userLotteryId;
    }

    public String getLotteryIconImg() {
        return lotteryIconImg;
    }

    public void setLotteryIconImg(String lotteryIconImg) {
        this.lotteryIconImg = lotteryIconImg;
    }

    public String getOrderRouter() {
        return orderRouter;
    }

    public void setOrderRouter(String orderRouter) {
        this.orderRouter = orderRouter;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getNotPartInDesc() {
        return notPartInDesc;
    }

    public void setNotPartInDesc(String notPartInDesc) {
        this.notPartInDesc = notPartInDesc;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(String fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getAndroidRuleStr() {
        return androidRuleStr;
    }

    public void setAndroidRuleStr(String androidRuleStr) {
        this.androidRuleStr = androidRuleStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Starts false, has no parcel entry, and is reset to false on any copy made through CREATOR.
     */
    private boolean isFollow = false;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }
}

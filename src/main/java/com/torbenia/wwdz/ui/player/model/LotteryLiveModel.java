/*
 * Describes a lottery live room shown in a feed: prize, room and route details, win and status
 * flags, and end and current times. It extends CountdownModel and supplies the countdown length
 * through getDuration. It also implements LiveTypeCommonModel so an adapter can pick a row type
 * for it. Getters return fields as stored, and setters exist for only some fields.
 */
package com.torbenia.wwdz.ui.player.model;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

/**
 * description: 直播福利型直播间
 */
public class LotteryLiveModel extends CountdownModel implements LiveTypeCommonModel {
    /**
     * 埋点追踪信息
     */
    private String agentTraceInfo_;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 直播状态标志
     */
    private String liveFlag;
    /**
     * 抽奖状态
     */
    private String lotteryStatus;
    /**
     * Paired with endTime in getDuration; both hold numbers as Strings.
     */
    private String nowTime;
    /**
     * 订单路由地址
     */
    private String orderRoute;
    private String prizeImg;
    private String prizeName;
    private String prizePrice;
    private String roomId;
    private String roomName;
    /**
     * 房间路由地址
     */
    private String roomRoute;
    /**
     * 是否中奖
     */
    private boolean winFlag;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    // endTime 与 nowTime 以秒为单位，返回毫秒
    @Override
    public long getDuration() {
        // Subtracts before scaling, e.g. endTime "150" and nowTime "90" give (150 - 90) * 1000 =
        // 60000 ms. An end earlier than now gives a negative duration, and the 1000L keeps the
        // product in long arithmetic.
        return (ValueUtils.parseLongSafe(endTime) - ValueUtils.parseLongSafe(nowTime)) * 1000L;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveFlag() {
        return liveFlag;
    }

    public String getLotteryStatus() {
        return lotteryStatus;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getOrderRoute() {
        return orderRoute;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizePrice() {
        return prizePrice;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomRoute() {
        return roomRoute;
    }

    public boolean isWinFlag() {
        return winFlag;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOrderRoute(String orderRoute) {
        this.orderRoute = orderRoute;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setRoomRoute(String roomRoute) {
        this.roomRoute = roomRoute;
    }

    @Override
    public int getAdapterType(int type) {
        // Returns 1 for every argument; the type parameter does not affect the result.
        return 1;
    }
}

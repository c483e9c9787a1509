/*
 * Holds one live-room IM notification for a listener: room and user ids, message text, avatar,
 * notification counters, a lottery switch and link, and nested usage counters. Several getters
 * substitute defaults for null or empty text, "" for msg, userId and avatar and "0" for the two
 * counters, so callers can show them without null checks. roomId, fansLevel, lotteryH5Url and the
 * nested objects come back unchanged and may be null. The nested NotifyFans and HookLive types
 * each carry a used count and a total as strings.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ImListenerModel implements Serializable {

    private String roomId;
    private String userId;
    private String msg;
    private String avatar;
    /**
     * Counters are kept as strings. Their getters return "0" when the value is null or empty, so a
     * numeric parse of the result never sees an empty string.
     */
    private String notifyTotal;
    private String notifyNum;
    private String fansLevel;
    private boolean lotterySwitch;
    private String lotteryH5Url;
    private LiveCommonMsgBaseInfoModel userBaseInfo;
    private NotifyFans notifyFans;
    private HookLive hookLive;

    public LiveCommonMsgBaseInfoModel getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(LiveCommonMsgBaseInfoModel userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public void setLotteryH5Url(String lotteryH5Url) {
        this.lotteryH5Url = lotteryH5Url;
    }

    public String getLotteryH5Url() {
        return lotteryH5Url;
    }

    public boolean isLotterySwitch() {
        return lotterySwitch;
    }

    public void setLotterySwitch(boolean lotterySwitch) {
        this.lotterySwitch = lotterySwitch;
    }

    public HookLive getHookLive() {
        return hookLive;
    }

    public void setHookLive(HookLive hookLive) {
        this.hookLive = hookLive;
    }


    /**
     * Sets only msg and userId. Every other field stays null or false until a setter runs.
     */
    public ImListenerModel(String msg, String userId) {
        this.msg = msg;
        this.userId = userId;
    }

    public ImListenerModel() {
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public String getNotifyTotal() {
        return TextUtils.isEmpty(notifyTotal) ? "0" : notifyTotal;
    }

    public String getNotifyNum() {
        return TextUtils.isEmpty(notifyNum) ? "0" : notifyNum;
    }

    /**
     * Unlike the neighbouring text getters, this returns the raw value, which may be null.
     */
    public String getFansLevel() {
        return fansLevel;
    }

    public NotifyFans getNotifyFans() {
        return notifyFans;
    }

    public void setNotifyFans(NotifyFans notifyFans) {
        this.notifyFans = notifyFans;
    }

    /**
     * usedNum and total have no defaults, so both getters may return null.
     */
    public static class NotifyFans implements Serializable {
        private String usedNum;
        private String total;

        public String getUsedNum() {
            return usedNum;
        }

        public void setUsedNum(String usedNum) {
            this.usedNum = usedNum;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }

    /**
     * Same shape as NotifyFans, kept as a separate type for the hookLive field.
     */
    public static class HookLive implements Serializable {
        private String usedNum;
        private String total;

        public String getUsedNum() {
            return usedNum;
        }

        public void setUsedNum(String usedNum) {
            this.usedNum = usedNum;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }
}

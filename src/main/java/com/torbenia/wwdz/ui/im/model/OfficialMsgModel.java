/*
 * Holds an official-account notice: its id, image, H5 link, synopsis and title, plus created,
 * start, end and now timestamps and a pass-through trace string. Each timestamp has a raw getter
 * and a Millis getter that multiplies by 1000, which treats the stored value as seconds. The
 * Millis forms give the millisecond values that Java time APIs expect.
 */
package com.torbenia.wwdz.ui.im.model;

/**
 * 官方账号数据模型
 *
 */
public class OfficialMsgModel {
    private long nowTime;
    private long created;
    //截止时间
    private long endTime;
    private long startTime;

    // 透传字段
    private String agentTraceInfo_;

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Example: nowTime 1,700,000,000 gives 1,700,000,000,000. The long product only overflows for
     * stored values above about 9.2e15.
     */
    public long getNowTimeMillis() {
        return nowTime * 1000;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeImg() {
        return noticeImg;
    }

    public void setNoticeImg(String noticeImg) {
        this.noticeImg = noticeImg;
    }

    /**
     * These fields are declared after some of their accessors; declaration order has no effect on
     * behaviour.
     */
    private String noticeId;
    private String noticeImg;
    private String noticeH5;
    private String noticeSynopsis;
    private String noticeTitle;
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreatedMillis() {
        return created * 1000;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTimeMillis() {
        return endTime * 1000;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Same scaling as the other Millis getters, under the shorter name getStartMillis.
     */
    public long getStartMillis() {
        return startTime * 1000;
    }

    public String getNoticeH5() {
        return noticeH5;
    }

    public void setNoticeH5(String noticeH5) {
        this.noticeH5 = noticeH5;
    }

    public String getNoticeSynopsis() {
        return noticeSynopsis;
    }

    public void setNoticeSynopsis(String noticeSynopsis) {
        this.noticeSynopsis = noticeSynopsis;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
}

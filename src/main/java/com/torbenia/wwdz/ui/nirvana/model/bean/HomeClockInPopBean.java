/*
 * Carries clock-in state: the current step, whether the sequence is done or interrupted, the
 * title, guide and button texts shown in the interrupted case, the button link, a notice flag and
 * the reward item id.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

public class HomeClockInPopBean {

    /**
     * 步骤下标
     */
    private int stepIndex;

    /**
     * Primitive booleans default to false, so an unset done, interrupt or notice flag reads false.
     * This flag is read through isIsDone and written through setIsDone.
     */
    private boolean isDone;

    /**
     * 打卡是否中断
     */
    private boolean isInterrupt;

    /**
     * 打卡中断场景的顶部标题
     */
    private String topTitle;

    /**
     * 打卡中断场景的顶部引导
     */
    private String topSubTitle;

    /**
     * 引导按钮文字
     */
    private String buttonTitle;

    private boolean reserveNotice;

    /**
     * 引导按钮跳转链接
     */
    private String buttonJumpUrl;

    /**
     * 打卡奖励的礼品id
     */
    private long rewordItemId;

    /**
     * This is the only null-guarded getter in this class, so a missing link comes back as an empty
     * string. getButtonTitle, getTopTitle and getTopSubTitle return their fields as stored and can
     * return null.
     */
    public String getButtonJumpUrl() {
        return buttonJumpUrl == null ? "" : buttonJumpUrl;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public String getTopSubTitle() {
        return topSubTitle;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public boolean isInterrupt() {
        return isInterrupt;
    }

    public boolean isIsDone() {
        return isDone;
    }

    public boolean isReserveNotice() {
        return reserveNotice;
    }

    public void setButtonJumpUrl(String buttonJumpUrl) {
        this.buttonJumpUrl = buttonJumpUrl;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setInterrupt(boolean interrupt) {
        isInterrupt = interrupt;
    }

    public void setIsDone(boolean done) {
        isDone = done;
    }

    public void setReserveNotice(boolean reserveNotice) {
        this.reserveNotice = reserveNotice;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setTopSubTitle(String topSubTitle) {
        this.topSubTitle = topSubTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}

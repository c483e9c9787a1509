/*
 * Holds two live-section flags for the user: whether the bottom live tab shows a red dot and
 * whether the live home page was visited today.
 */
package com.torbenia.wwdz.ui.live.model.user;

public class LiveUserBehaviorStatusBean {
    /**
     * 底部导航直播tab是否展示小红点
     */
    private boolean appBottomLiveTabRedDotFlag;

    /**
     * 是否访问过直播今日首页
     */
    private boolean isVisitedLiveHomePageToday;

    public boolean isAppBottomLiveTabRedDotFlag() {
        return appBottomLiveTabRedDotFlag;
    }

    public boolean isVisitedLiveHomePageToday() {
        return isVisitedLiveHomePageToday;
    }

    public void setAppBottomLiveTabRedDotFlag(boolean appBottomLiveTabRedDotFlag) {
        this.appBottomLiveTabRedDotFlag = appBottomLiveTabRedDotFlag;
    }

    /**
     * The setter drops the is prefix that the field name keeps.
     */
    public void setVisitedLiveHomePageToday(boolean visitedLiveHomePageToday) {
        isVisitedLiveHomePageToday = visitedLiveHomePageToday;
    }


}

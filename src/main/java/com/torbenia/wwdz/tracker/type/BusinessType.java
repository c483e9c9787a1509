/*
 * Enumerates business event kinds, each carrying a fixed event string; getEvent and toString both
 * return that string, so logging or concatenating a constant yields the string rather than the
 * constant's name.
 */
package com.torbenia.wwdz.tracker.type;

/**
 * 业务类型
 */
public enum BusinessType {
    plashShow("splashShow"),//开屏广告
    videoSwitch("videoSwitch"),//视频切换
    videoWindowPlay("videoWindowPlay"),//视频悬浮窗展示
    videoWindowClose("videoWindowClose"),//视频悬浮窗关闭
    videoWindowOpen("videoWindowOpen"),//视频悬浮窗打开
    viewSwitch("viewSwitch"),//页面切换
    elementStayTime("elementStayTime"),//元素停留时间
    share("share"),//分享
    ADShow("ADShow"),//广告曝光
    ADClick("ADClick");//广告点击
    private final String event;
    BusinessType(String event) {
        this.event = event;
    }
    public String getEvent() {
        return this.event;
    }

    @Override
    public String toString() {
        return event;
    }
}

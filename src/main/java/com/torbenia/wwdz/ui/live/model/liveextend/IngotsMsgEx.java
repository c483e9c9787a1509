/*
 * Holds the text, animation image, animation length and gem increment for an ingots task message.
 * It only stores values through getters and setters and has no parcel or serialization code of its
 * own. The two int fields default to zero when they are never set, and the strings default to
 * null.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

/**
 * @description: zd_ingots_msg 扩展
 */
public class IngotsMsgEx {
    /**
     * 任务说明
     */
    private String title;
    /**
     * 提示澡堂、活动方案
     */
    private String taskDesc;
    /**
     * 宝石获取说明
     */
    private String ingotGuideDesc;
    /**
     * 任务动画图片
     */
    private String animationUrl;
    /**
     * 动画时长
     */
    private int duration;
    /**
     * 获得宝石数量，区分正反方向滚动
     */
    private int ingotIncrement;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getIngotGuideDesc() {
        return ingotGuideDesc;
    }

    public int getIngotIncrement() {
        return ingotIncrement;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIngotGuideDesc(String ingotGuideDesc) {
        this.ingotGuideDesc = ingotGuideDesc;
    }

    /**
     * Keeps the sign as given; nothing here clamps or validates it.
     */
    public void setIngotIncrement(int ingotIncrement) {
        this.ingotIncrement = ingotIncrement;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

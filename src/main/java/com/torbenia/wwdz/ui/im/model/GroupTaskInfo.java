/*
 * Plain mutable holder for a group task: task text, reward text, a reward URL and three flags,
 * with nothing here linking the flags to each other.
 */
package com.torbenia.wwdz.ui.im.model;

public class GroupTaskInfo {
    /**
     * All three strings may be null; their getters return them unchanged, unlike the null-safe
     * getters of the other models in this package.
     */
    private String taskContent;
    private String rewardContent;
    private String rewardUrl;
    /**
     * Defaults to false until setShowTaskIcon is called.
     */
    private boolean showTaskIcon;
    /**
     * Both status flags default to false until set.
     */
    private boolean taskStatus;
    private boolean rewardStatus;

    public String getRewardContent() {
        return rewardContent;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public boolean isRewardStatus() {
        return rewardStatus;
    }

    public boolean isShowTaskIcon() {
        return showTaskIcon;
    }

    public boolean isTaskStatus() {
        return taskStatus;
    }

    public void setRewardContent(String rewardContent) {
        this.rewardContent = rewardContent;
    }

    public void setRewardStatus(boolean rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public void setShowTaskIcon(boolean showTaskIcon) {
        this.showTaskIcon = showTaskIcon;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskStatus(boolean taskStatus) {
        this.taskStatus = taskStatus;
    }
}

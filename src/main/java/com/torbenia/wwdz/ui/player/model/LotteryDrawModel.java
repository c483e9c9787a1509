package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * One lottery (draw) the user takes part in: the prize (title, image, originPrice), the draw
 * window (startTime / endTime), the draw codes the user holds (used / total), the winning code,
 * the fans / follows the lottery brought, and the share link.
 */
public class LotteryDrawModel implements Serializable {
    private String title;
    private String description;
    private String image;
    private String originPrice;
    private int status;
    private long startTime;
    private long endTime;
    private int totalDrawCode;
    private int usedDrawCode;
    private String winCode;
    private int gainFansCount;
    private int gainFollowCount;
    private String message;
    private String shareJumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTotalDrawCode() {
        return totalDrawCode;
    }

    public int getUsedDrawCode() {
        return usedDrawCode;
    }

    public String getWinCode() {
        return winCode;
    }

    public int getGainFansCount() {
        return gainFansCount;
    }

    public int getGainFollowCount() {
        return gainFollowCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShareJumpUrl() {
        return shareJumpUrl;
    }
}

package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only getImages, getNick and getTitle replace null; the other object getters return null when
 * unset. Serializing this object also serializes itemInfoVO and specialActivityVO, so those must
 * be Serializable as well.
 */
public class VideoInfoData implements Serializable {
    private String appraisalId;
    private int appraisalStatus;
    private String copywriting;
    /**
     * Cover and video sizes are 0 when unset, so check for 0 before using them in a width to
     * height ratio.
     */
    private int coverHeight;
    private String coverURL;
    private int coverWidth;
    private long created;
    private String description;
    private int duration;
    //图片地址列表
    private List<String> images;
    private boolean isMyVideo;
    private ItemInfoModel itemInfoVO;
    private String nick;//作者名称
    private String shareH5Url;
    private String shareImageTitle;
    private SpecialActivityModel specialActivityVO;
    private String title;
    private int type;
    private String userId;
    private int videoHeight;
    private String videoId;
    private String videoURL;
    private int videoWidth;

    public String getAppraisalId() {
        return appraisalId;
    }

    public int getAppraisalStatus() {
        return appraisalStatus;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public long getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * A null list yields a new empty list that is not stored. Adding to that returned list changes
     * nothing here until setImages is called.
     */
    public List<String> getImages() {
        if (images == null) {
            return new ArrayList<>();
        }
        return images;
    }

    public ItemInfoModel getItemInfoVO() {
        return itemInfoVO;
    }

    public String getNick() {
        return nick == null ? "" : nick;
    }

    public String getShareH5Url() {
        return shareH5Url;
    }

    public String getShareImageTitle() {
        return shareImageTitle;
    }

    public SpecialActivityModel getSpecialActivityVO() {
        return specialActivityVO;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * isIsMyVideo and isMyVideo read the same field, and setIsMyVideo and setMyVideo below both
     * write it. Change these accessors together so both names stay in step.
     */
    public boolean isIsMyVideo() {
        return isMyVideo;
    }

    public boolean isMyVideo() {
        return isMyVideo;
    }

    public void setAppraisalId(String appraisalId) {
        this.appraisalId = appraisalId;
    }

    public void setAppraisalStatus(int appraisalStatus) {
        this.appraisalStatus = appraisalStatus;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsMyVideo(boolean isMyVideo) {
        this.isMyVideo = isMyVideo;
    }

    public void setItemInfoVO(ItemInfoModel itemInfoVO) {
        this.itemInfoVO = itemInfoVO;
    }

    public void setMyVideo(boolean isMyVideo) {
        this.isMyVideo = isMyVideo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setShareH5Url(String shareH5Url) {
        this.shareH5Url = shareH5Url;
    }

    public void setShareImageTitle(String shareImageTitle) {
        this.shareImageTitle = shareImageTitle;
    }

    public void setSpecialActivityVO(SpecialActivityModel specialActivityVO) {
        this.specialActivityVO = specialActivityVO;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}

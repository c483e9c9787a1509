/*
 * Serializable aggregate for one official live channel page. It holds a banner list, top and
 * bottom images, an immersive room, preview, story and wonderful modules, a background color and
 * share settings. It does no work beyond storing references, and getters return the stored objects
 * themselves. The two share setters for command and image return this so they can be chained; the
 * other setters return void.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class LiveOfficialChannelModel implements Serializable {

    /**
     * Kept as given; null and an empty list both pass through unchanged.
     */
    private List<LiveOfficialBannerModel> bannerList;

    private LiveOfficialBottomImageModel bottomImage;

    private LiveOfficialImmersiveVOModel liveImmersiveVO;

    private LiveOfficialPreviewModel livePreview;

    private LiveOfficialStoryModel liveStoryGathering;

    private LiveOfficialWonderfulModel liveWonderful;

    private LiveOfficialTopImageModel topImage;

    /**
     * Stored as the raw string; no color parsing happens here.
     */
    private String backgroundColor;

    private String shareCommand;
    private String shareImage;
    /**
     * Defaults to false until setShareFlag is called. Nothing here ties it to shareCommand or
     * shareImage.
     */
    private boolean shareFlag;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<LiveOfficialBannerModel> getBannerList() {
        return bannerList;
    }

    public LiveOfficialBottomImageModel getBottomImage() {
        return bottomImage;
    }

    public LiveOfficialImmersiveVOModel getLiveImmersiveVO() {
        return liveImmersiveVO;
    }

    public LiveOfficialPreviewModel getLivePreview() {
        return livePreview;
    }

    public LiveOfficialStoryModel getLiveStoryGathering() {
        return liveStoryGathering;
    }

    public LiveOfficialWonderfulModel getLiveWonderful() {
        return liveWonderful;
    }

    public String getShareCommand() {
        return shareCommand;
    }

    public String getShareImage() {
        return shareImage;
    }

    public LiveOfficialTopImageModel getTopImage() {
        return topImage;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerList(List<LiveOfficialBannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBottomImage(LiveOfficialBottomImageModel bottomImage) {
        this.bottomImage = bottomImage;
    }

    public void setLiveImmersiveVO(LiveOfficialImmersiveVOModel liveImmersiveVO) {
        this.liveImmersiveVO = liveImmersiveVO;
    }

    public void setLivePreview(LiveOfficialPreviewModel livePreview) {
        this.livePreview = livePreview;
    }

    public void setLiveStoryGathering(LiveOfficialStoryModel liveStoryGathering) {
        this.liveStoryGathering = liveStoryGathering;
    }

    public void setLiveWonderful(LiveOfficialWonderfulModel liveWonderful) {
        this.liveWonderful = liveWonderful;
    }

    /**
     * Returns this, so model.setShareCommand(c).setShareImage(i) sets both share fields in one
     * expression. setShareFlag returns void and cannot join that chain.
     */
    public LiveOfficialChannelModel setShareCommand(String shareCommand) {
        this.shareCommand = shareCommand;
        return this;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public LiveOfficialChannelModel setShareImage(String shareImage) {
        this.shareImage = shareImage;
        return this;
    }

    public void setTopImage(LiveOfficialTopImageModel topImage) {
        this.topImage = topImage;
    }
}

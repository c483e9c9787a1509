package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Encouragement (reward) info shown after publishing a community video.
 */
public class CommunityEncourageModel implements Serializable {
    private CommunityEncourageModel.VideoListAlertVOBean videoListAlertVO;

    public CommunityEncourageModel.VideoListAlertVOBean getVideoListAlertVO() {
        return videoListAlertVO;
    }

    public static class VideoListAlertVOBean implements Serializable {
    }
}

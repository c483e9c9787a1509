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

    /**
     * The creator-encouragement entry above the content manager: where it links to.
     */
    public static class VideoListAlertVOBean implements Serializable {
        private String linkURL;

        public String getLinkURL() {
            return linkURL;
        }
    }
}

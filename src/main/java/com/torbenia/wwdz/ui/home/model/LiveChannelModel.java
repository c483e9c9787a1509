/*
 * Holds the pieces of a live channel block as one serializable object: a corner part, a middle
 * part, a top part, and a list of top-style tabs. The single top entry and each tab entry share
 * the LiveChannelTopModel type, so one tab renderer can draw either. Getters return the stored
 * references unchanged, so any unset part comes back as null.
 */
package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

public class LiveChannelModel implements Serializable {
    private LiveChannelCornerModel liveChannelCornerActivity;
    private LiveChannelMidModel liveChannelMidActivity;
    private LiveChannelTopModel liveChannelTopActivity;
    /**
     * Unset means null rather than an empty list; callers must check before iterating.
     */
    private List<LiveChannelTopModel> liveChannelTopTabActivity;

    public LiveChannelCornerModel getLiveChannelCornerActivity() {
        return liveChannelCornerActivity;
    }

    public LiveChannelMidModel getLiveChannelMidActivity() {
        return liveChannelMidActivity;
    }

    public LiveChannelTopModel getLiveChannelTopActivity() {
        return liveChannelTopActivity;
    }

    public List<LiveChannelTopModel> getLiveChannelTopTabActivity() {
        return liveChannelTopTabActivity;
    }

    public void setLiveChannelCornerActivity(LiveChannelCornerModel liveChannelCornerActivity) {
        this.liveChannelCornerActivity = liveChannelCornerActivity;
    }

    public void setLiveChannelMidActivity(LiveChannelMidModel liveChannelMidActivity) {
        this.liveChannelMidActivity = liveChannelMidActivity;
    }

    public void setLiveChannelTopActivity(LiveChannelTopModel liveChannelTopActivity) {
        this.liveChannelTopActivity = liveChannelTopActivity;
    }

    /**
     * Keeps the caller's list instance, so later changes to that list show through this model.
     */
    public void setLiveChannelTopTabActivity(List<LiveChannelTopModel> liveChannelTopTabActivity) {
        this.liveChannelTopTabActivity = liveChannelTopTabActivity;
    }
}

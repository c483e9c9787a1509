/*
 * Actions a live user room exposes: playback start and stop, full screen, clarity, input panel,
 * goods list, quick replies, refresh and sharing.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import com.torbenia.wwdz.ui.live.model.LiveClarity;

public interface LiveUserRoomActions {

    void onPlayStart();

    void onPlayStop();

    void setFullScreen(boolean isFullScreen);

    void setClarity(LiveClarity liveClarity);

    void hideInputPanel();

    void showGoodsList();

    void showQuickReply();

    void onRefresh();

    void share();
}

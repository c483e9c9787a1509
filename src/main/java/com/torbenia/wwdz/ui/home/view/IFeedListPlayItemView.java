/*
 * Playback contract for feed items: the control methods, the view doing the playing, and a TYPE
 * for live, video or neither.
 */
package com.torbenia.wwdz.ui.home.view;

import android.view.View;

public interface IFeedListPlayItemView {

    void pause();

    void resume();

    void stop();

    void release();

    View getPlayingView();
    /**
     * 逻辑分类
     */
    enum TYPE {
        // 会跳到直播间播放视频内容的item
        LIVE,
        // 会播放视频内容的 item
        VIDEO,
        // 不会播放视频内容|不会跳到直播间的item
        NONE
    }

    TYPE getViewType();
}

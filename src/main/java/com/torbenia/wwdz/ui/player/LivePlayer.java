/*
 * Abstracts a live-stream player: callers start, pause, resume and stop playback and attach a
 * render view and an observer without touching the SDK type.
 */
package com.torbenia.wwdz.ui.player;

import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface LivePlayer {

    // ===============播放相关===============
    boolean startPlay(String url);

    void pause();

    void resume();

    void stop(boolean isEnd);

    // ===============设置相关===============
    void setObserver(V2TXLivePlayerObserver observer);

    void setRenderView(TXCloudVideoView view);
}

// Stand-in for the Tencent live SDK v2 (a device and renderer): the player's API. The working
// stand-in is com.tencent.live2.impl.V2TXLivePlayerImpl. Methods answer 0 for success.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {
    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int startPlay(String url);

    public abstract int stopPlay();

    /** 1 while playing, 0 otherwise. */
    public abstract int isPlaying();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int pauseVideo();

    public abstract int resumeVideo();
}

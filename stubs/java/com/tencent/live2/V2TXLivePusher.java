// Stand-in for the Tencent live SDK v2 (a device and renderer): the pusher's API. The working
// stand-in is com.tencent.live2.impl.V2TXLivePusherImpl. Methods answer 0 for success.
package com.tencent.live2;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePusher {
    public abstract void setObserver(V2TXLivePusherObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    public abstract int setEncoderMirror(boolean mirror);

    public abstract TXDeviceManager getDeviceManager();

    public abstract int startCamera(boolean frontCamera);

    public abstract int stopCamera();

    public abstract int startMicrophone();

    public abstract int stopMicrophone();

    public abstract int startPush(String url);

    public abstract int stopPush();

    /** 1 while pushing, 0 otherwise. */
    public abstract int isPushing();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int pauseVideo();

    public abstract int resumeVideo();

    public abstract int snapshot();
}

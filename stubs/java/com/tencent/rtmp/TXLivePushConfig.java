// Stand-in for the Tencent live SDK (a device and renderer): live pusher settings, kept as given.
package com.tencent.rtmp;

public class TXLivePushConfig {
    int audioSampleRate;
    boolean touchFocus;
    int maxVideoBitrate;
    int minVideoBitrate;
    int videoBitrate;
    int videoFPS;
    int videoEncodeGop;
    boolean aec;

    public void setAudioSampleRate(int rate) {
        audioSampleRate = rate;
    }

    public void setTouchFocus(boolean value) {
        touchFocus = value;
    }

    public void setMaxVideoBitrate(int kbps) {
        maxVideoBitrate = kbps;
    }

    public void setMinVideoBitrate(int kbps) {
        minVideoBitrate = kbps;
    }

    public void setVideoBitrate(int kbps) {
        videoBitrate = kbps;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setVideoEncodeGop(int seconds) {
        videoEncodeGop = seconds;
    }

    public void enableAEC(boolean value) {
        aec = value;
    }
}

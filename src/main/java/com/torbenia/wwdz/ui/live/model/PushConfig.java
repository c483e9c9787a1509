/*
 * Carries video push settings (quality, keyframe gap, frame rate, a minimum and maximum bitrate
 * pair and a target bitrate). Defaults come from the field initializers, and the setters overwrite
 * them with no range or ordering checks.
 */
package com.torbenia.wwdz.ui.live.model;

public class PushConfig {
    /**
     * Has no initializer, so it starts at 0, unlike the other settings here.
     */
    private int videoQuality;
    private int gop = 1;//最大关键帧间距,关键帧越多视频文件越大，但是可以改善清晰度, 1
    private int fps =20;//帧率，一般 25fps 是可以接受的，15fps 已经是账能接受的低限
    /**
     * The setters do not keep this value at or below mmaxVideoBitrate, so a caller changing one of
     * the pair has to keep them ordered itself.
     */
    private int mminvideoBitrate =400;//最小视频质量 400
    private int mmaxVideoBitrate =1000;//最大视频质量 1000
    private int mvideoBitrate = 1200;//推流码率，如果是秒开直播，码率一定要小于网络带宽，推荐720p码率1200kbps，480p码率800kbps

    public int getFps() {
        return fps;
    }

    public int getGop() {
        return gop;
    }

    public int getMmaxVideoBitrate() {
        return mmaxVideoBitrate;
    }

    public int getMminvideoBitrate() {
        return mminvideoBitrate;
    }

    public int getMvideoBitrate() {
        return mvideoBitrate;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setMmaxVideoBitrate(int mmaxVideoBitrate) {
        this.mmaxVideoBitrate = mmaxVideoBitrate;
    }

    public void setMminvideoBitrate(int mminvideoBitrate) {
        this.mminvideoBitrate = mminvideoBitrate;
    }

    public void setMvideoBitrate(int mvideoBitrate) {
        this.mvideoBitrate = mvideoBitrate;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }
}

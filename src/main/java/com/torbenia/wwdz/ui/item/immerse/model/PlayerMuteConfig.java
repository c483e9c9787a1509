/*
 * Records the mute choice for one kind of player, with playType set to one of the two constants
 * for live or video; both values can be changed after construction.
 */
package com.torbenia.wwdz.ui.item.immerse.model;

/**
 * 描述：保存用户播放静音设置
 **/
public class PlayerMuteConfig {
    private int playType;
    private boolean isMute;

    public PlayerMuteConfig(int playType, boolean isMute) {
        this.playType = playType;
        this.isMute = isMute;
    }

    public static final int PLAY_TYPE_LIVE = 1;
    public static final int PLAY_TYPE_VIDEO = 2;

    public int getPlayType() {
        return playType;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}

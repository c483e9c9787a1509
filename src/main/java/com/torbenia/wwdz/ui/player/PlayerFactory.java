/*
 * Creates a new SDK-backed LivePlayer on each call and holds no state.
 */
package com.torbenia.wwdz.ui.player;

import android.content.Context;

/**
 * 直播播放器工厂类
 */
public class PlayerFactory {

    public LivePlayer createPlayer(Context context) {
        return new LivePlayerImpl(context);
    }
}

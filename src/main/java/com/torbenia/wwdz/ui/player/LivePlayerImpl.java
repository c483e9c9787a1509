/*
 * Adapts the SDK's V2TXLivePlayerImpl to LivePlayer. Pause and resume act on video and audio
 * together.
 */
package com.torbenia.wwdz.ui.player;

import android.content.Context;

import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.util.LogConfig;

/**
 * SDK 直播播放器
 */
public class LivePlayerImpl implements LivePlayer {
    private final V2TXLivePlayerImpl player;

    /**
     * Package-private, so code outside this package gets players from PlayerFactory.
     */
    LivePlayerImpl(Context context) {
        player = new V2TXLivePlayerImpl(context);
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resumeVideo();
            player.resumeAudio();
        }
    }

    // ===============播放相关===============
    @Override
    public boolean startPlay(String url) {
        if (player != null) {
            // Every result code is logged, and only code 0 counts as a successful start.
            int resultCode = player.startPlay(url);
            LogConfig.logInfo("LiveSdkPlayerImpl--->播放状态码=" + resultCode);
            return resultCode == 0;
        }
        return false;
    }

    @Override
    public void setRenderView(TXCloudVideoView view) {
        if (player != null) {
            player.setRenderView(view);
        }
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        if (player != null) {
            player.setObserver(observer);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pauseVideo();
            player.pauseAudio();
        }
    }

    @Override
    public void stop(boolean isEnd) {
        // isEnd is not read, so stopPlay runs for both values.
        if (player != null) {
            player.stopPlay();
        }
    }
}

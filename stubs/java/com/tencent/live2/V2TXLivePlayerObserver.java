// Stand-in for the Tencent live SDK v2 (a device and renderer): the player's observer. Every
// callback does nothing unless overridden.
package com.tencent.live2;

import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
    }

    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
    }

    public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
    }

    public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
    }

    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
    }

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
    }
}

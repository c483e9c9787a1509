package com.torbenia.wwdz.android.mediaselect.preview.video;

import android.os.Bundle;

/**
 * 视频播放接口
 */
public interface PlayerCallback {
    // 播放结束
    void onPlayEnd();
    // 播放开始
    void onPlayStart(int duration);
    // 调整进度完成
    void onSeekComplete(int duration);
    // buffering
    void onBufferingChanged(boolean buffering);
    // 播放错误
    void onError(int errCode, Bundle bundle);
    // 播放进度
    void onProgress(int currentMs, int playableMs, int durationMs);
}

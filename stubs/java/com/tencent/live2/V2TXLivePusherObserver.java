// Stand-in for the Tencent live SDK v2 (a device and renderer): the pusher's observer. Every
// callback does nothing unless overridden.
package com.tencent.live2;

import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class V2TXLivePusherObserver {
    public void onError(int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(int code, String msg, Bundle extraInfo) {
    }

    public void onCaptureFirstVideoFrame() {
    }

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
    }

    public void onSnapshotComplete(Bitmap image) {
    }

    public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
    }
}

// Stand-in for the Tencent live SDK (a device and renderer): the live pusher's listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}

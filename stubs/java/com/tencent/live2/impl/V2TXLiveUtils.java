// Stand-in for the Tencent live SDK v2 helpers: tells the protocol of a push URL.
package com.tencent.live2.impl;

import com.tencent.live2.V2TXLiveDef;

public class V2TXLiveUtils {
    /** trtc:// and room:// addresses are RTC rooms; anything else (rtmp://, null) is RTMP. */
    public static V2TXLiveDef.V2TXLiveMode parseLiveMode(String url) {
        if (url != null && (url.startsWith("trtc://") || url.startsWith("room://"))) {
            return V2TXLiveDef.V2TXLiveMode.V2TXLiveModeRTC;
        }
        return V2TXLiveDef.V2TXLiveMode.V2TXLiveModeRTMP;
    }
}

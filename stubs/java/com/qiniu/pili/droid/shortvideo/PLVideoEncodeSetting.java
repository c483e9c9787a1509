// Stand-in for the Qiniu short-video SDK (an encoder): video encoding settings, kept as given. The
// size level is a plain int code here (the project's RecordConfigTable supplies it).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    int encodingSizeLevel;
    int encodingBitrate;
    boolean hwCodecEnabled;
    boolean constFrameRateEnabled;
    int preferredWidth;
    int preferredHeight;
    int rotationInMetadata;

    public PLVideoEncodeSetting(Context context) {
    }

    public void setEncodingSizeLevel(int level) {
        encodingSizeLevel = level;
    }

    public void setEncodingBitrate(int bitrate) {
        encodingBitrate = bitrate;
    }

    public void setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
    }

    public void setConstFrameRateEnabled(boolean enabled) {
        constFrameRateEnabled = enabled;
    }

    public void setPreferredEncodingSize(int width, int height) {
        preferredWidth = width;
        preferredHeight = height;
    }

    public void setRotationInMetadata(int degrees) {
        rotationInMetadata = degrees;
    }
}

// Stand-in for the Qiniu short-video SDK (an encoder): audio encoding settings, kept as given.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    boolean hwCodecEnabled;
    int channels;

    public void setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }
}

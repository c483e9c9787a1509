// Stand-in for the Qiniu short-video SDK (a microphone device): microphone settings, kept as given.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    int channelConfig;

    /** An AudioFormat.CHANNEL_IN_* value. */
    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }
}

// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import android.net.Uri;

/** How a message is announced to a receiver who is offline. */
public class TIMMessageOfflinePushSettings {
    private boolean enabled = true;
    private String descr = "";
    private String title = "";
    private byte[] ext = new byte[0];
    private IOSSettings iosSettings;
    private final AndroidSettings androidSettings = new AndroidSettings();

    public static class IOSSettings {
        private String sound;

        public void setSound(String sound) {
            this.sound = sound;
        }
    }

    public static class AndroidSettings {
        private Uri sound;

        public Uri getSound() {
            return sound;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getDescr() {
        return descr;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setIosSettings(IOSSettings iosSettings) {
        this.iosSettings = iosSettings;
    }

    public AndroidSettings getAndroidSettings() {
        return androidSettings;
    }
}

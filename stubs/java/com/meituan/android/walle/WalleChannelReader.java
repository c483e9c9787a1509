// Stand-in for the Walle channel reader: this build's APK carries no channel block, so there is no
// channel to read.
package com.meituan.android.walle;

import android.content.Context;

/** Reads the distribution channel written into the APK; none is ever written here. */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** No channel is packed into this build, so the answer is null, as for an APK without one. */
    public static String getChannel(Context context) {
        return null;
    }
}

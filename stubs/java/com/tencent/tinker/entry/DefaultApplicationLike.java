// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

/** ApplicationLike with the plain lifecycle; App extends it. */
public class DefaultApplicationLike extends ApplicationLike {
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
}

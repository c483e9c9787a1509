// Stand-in for the DoKit (DoraemonKit) debug tool kit: no tool panel and no crash capture here.
package com.didichuxing.doraemonkit.kit.crash;

/** Crash capture: start changes nothing (no handler is installed). */
public class CrashCaptureManager {
    private static final CrashCaptureManager INSTANCE = new CrashCaptureManager();

    public static CrashCaptureManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}

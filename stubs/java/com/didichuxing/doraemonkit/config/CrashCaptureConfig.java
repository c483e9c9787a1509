// Stand-in for the DoKit (DoraemonKit) debug tool kit: no tool panel and no crash capture here.
package com.didichuxing.doraemonkit.config;

/** Whether crash capture is switched on (the switch is only kept). */
public class CrashCaptureConfig {
    private static boolean crashCaptureOpen;

    public static void setCrashCaptureOpen(boolean open) {
        crashCaptureOpen = open;
    }
}

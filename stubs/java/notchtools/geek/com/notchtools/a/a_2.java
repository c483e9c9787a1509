// Stand-in for NotchTools' main-thread helper (notchtools.geek.com.notchtools, shrunk name a.a_2).
package notchtools.geek.com.notchtools.a;

import android.os.Handler;
import android.os.Looper;

/** Posts runnables to the main thread after a delay, and removes them again. */
public class a_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void a(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void c(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void a(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}

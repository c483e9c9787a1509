/*
 * Samples frame intervals from Choreographer to detect jank: each frame callback converts the
 * frame time to milliseconds, counts how many 16 ms frames fit in the gap since the previous
 * frame, and after ten samples logs the average if it reaches five, then resets both counters.
 */
package com.torbenia.wwdz.tracker.apm;

import android.app.Application;
import android.util.Log;
import android.view.Choreographer;

import java.util.concurrent.TimeUnit;

public class CatonUtil {
    private static final long ONE_FRAME_TIME_MILLIS = 16L;
    private static final int SKIP_FRAME_THRESHOLD = 5;
    /**
     * Zero until the first frame, so the first callback only records a time.
     */
    private long lastFrameTimeMillis;
    private int samplingCount = 0;
    private int skipFrameCount = 0;
    private static final int MAX_SAMPLING_COUNT = 10;


    public static CatonUtil get(){
        return Holder.instance;
    }

    public void init(Application application){
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                final long nowTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
                if (lastFrameTimeMillis > 0) {
                    final long deltaTimeMillis = nowTimeMillis - lastFrameTimeMillis;
                    // Integer division: a 50 ms gap counts as 3 skipped frames, and a normal 16 ms
                    // gap counts as 1.
                    final int currentFrameSkippedCount = (int) (deltaTimeMillis / ONE_FRAME_TIME_MILLIS);
                    samplingCount++;
                    skipFrameCount += currentFrameSkippedCount;
                    if (samplingCount >= MAX_SAMPLING_COUNT) {
                        // Truncates, so a total of 49 over 10 samples averages 4 and is not
                        // logged.
                        int averageSkipFrameCount = skipFrameCount / samplingCount;
                        if (averageSkipFrameCount >= SKIP_FRAME_THRESHOLD) {
                            Log.i("CATON" , "  frame:" + averageSkipFrameCount );
                        }
                        samplingCount = 0;
                        skipFrameCount = 0;
                    }
                }
                lastFrameTimeMillis = nowTimeMillis;
                // Re-posting keeps the callback running on every following frame.
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    private CatonUtil() {
    }


    private static final class Holder{
        public static final CatonUtil instance = new CatonUtil();
    }
}

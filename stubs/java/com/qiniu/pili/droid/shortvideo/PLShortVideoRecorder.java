// Stand-in for the Qiniu short-video recorder SDK (a camera device and encoder, native in the real
// SDK): there is no camera here. resume() reports ready, sections are timed with the clock and
// reported as started/stopped/increased/decreased, and concatenating fails with NO_FRAMES because no
// frame was ever captured. Callbacks run on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {
    /** Error code given to onSaveVideoFailed: nothing was captured, so there is nothing to save. */
    private static final int NO_FRAMES = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<Long>();
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private PLRecordSetting recordSetting;
    private boolean prepared;
    private boolean ready;
    private boolean frontCamera;
    private long sectionStart = -1;

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        focusListener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        recordSetting = record;
        prepared = true;
    }

    public void resume() {
        if (!prepared || ready) {
            return;
        }
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ready && stateListener != null) {
                    stateListener.onReady();
                }
            }
        });
    }

    public void pause() {
        if (sectionStart >= 0) {
            endSection();
        }
        ready = false;
    }

    public void destroy() {
        pause();
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        sections.clear();
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** A focus request on a camera that is not there: it starts and stops without success. */
    public void manualFocus(int areaWidth, int areaHeight, int x, int y) {
        final PLFocusListener l = focusListener;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onManualFocusStart(false);
                l.onManualFocusStop(false);
            }
        });
    }

    public boolean beginSection() {
        long max = recordSetting == null ? 0 : recordSetting.maxRecordDuration;
        if (!ready || sectionStart >= 0 || (max > 0 && total() >= max)) {
            return false;
        }
        sectionStart = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onRecordStarted();
            }
        });
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        final long length = SystemClock.elapsedRealtime() - sectionStart;
        sectionStart = -1;
        sections.add(length);
        final long total = total();
        final int count = sections.size();
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onRecordStopped();
                stateListener.onSectionIncreased(length, total, count);
            }
        });
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty() || sectionStart >= 0) {
            return false;
        }
        final long length = sections.remove(sections.size() - 1);
        final long total = total();
        final int count = sections.size();
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onSectionDecreased(length, total, count);
            }
        });
        return true;
    }

    public void concatSections(final PLVideoSaveListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveVideoFailed(NO_FRAMES);
            }
        });
    }

    private long total() {
        long sum = 0;
        for (long s : sections) {
            sum += s;
        }
        return sum;
    }

    private void post(final Runnable call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    call.run();
                }
            }
        });
    }
}

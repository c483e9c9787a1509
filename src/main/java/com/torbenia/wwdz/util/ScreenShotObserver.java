package com.torbenia.wwdz.util;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Screenshot detection: while listening, a ScreenshotObserver watches each place phones save
 * screenshots to (DCIM/Screenshots and Pictures/Screenshots on the SD card) and every new file
 * there is reported to the callback.
 */
public class ScreenShotObserver {

    public interface ScreenShotCallback {
        /** A new screenshot file; the name is relative to its Screenshots directory. */
        void onShot(String imgPath);
    }

    private static final String[] SCREENSHOT_PARENTS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES};

    private final List<ScreenshotObserver> observers = new ArrayList<>();
    private ScreenShotCallback callback;

    public static ScreenShotObserver newInstance(Context context) {
        return new ScreenShotObserver();
    }

    private ScreenShotObserver() {
    }

    public void setCallback(ScreenShotCallback callback) {
        this.callback = callback;
    }

    /** Starts watching; a second call restarts it. */
    public void startListen() {
        stopListen();
        ScreenShotCallback forward = new ScreenShotCallback() {
            @Override
            public void onShot(String imgPath) {
                ScreenShotCallback current = callback;
                if (current != null) {
                    current.onShot(imgPath);
                }
            }
        };
        for (String parent : SCREENSHOT_PARENTS) {
            ScreenshotObserver observer = new ScreenshotObserver(parent, forward);
            observer.startWatching();
            observers.add(observer);
        }
    }

    public void stopListen() {
        for (ScreenshotObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
    }
}

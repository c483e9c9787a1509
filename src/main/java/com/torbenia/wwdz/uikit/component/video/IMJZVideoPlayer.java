/*
 * Extends a JZ standard video player to log each playback error and send it to TrackUtil together
 * with the URL last passed to setUp. It also counts errors and calls an optional ErrorListener on
 * every fourth error. If no setUp call has happened yet, the report carries a null URL.
 */
package com.torbenia.wwdz.uikit.component.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.HashMap;

public class IMJZVideoPlayer extends JZVideoPlayerStandard {

    private int errorCount = 0;
    private String url;

    public IMJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Catches every Throwable, so a tracking failure cannot escape from the player's error
     * callback.
     */
    private void reportError(String message) {
        try {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("videoPath", url);
            mHashMap.put("errorMessage", message);
            TrackUtil.get().report().uploadAndroidTrack("IM视频播放失败", mHashMap);
        } catch (Throwable t) {
            //ignore
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    private ErrorListener errorListener;

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Log.e("IMJZVideoPlayer", "onError : what = " + what + " , extra = " + extra);
        reportError("what = " + what + " , extra = " + extra);
        // The listener fires when the count reaches 4, and the count then resets, so it fires on
        // errors 4, 8, 12 and so on. setUp does not reset the count.
        errorCount++;
        if (errorCount > 3) {
            if (errorListener != null) {
                errorListener.onError();
            }
            errorCount = 0;
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }


    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Stored after super.setUp, so later error reports use the newest URL.
        this.url = url;
    }

    public interface ErrorListener {
        void onError();
    }

}

/*
 * Static helpers over LivePlayManager and FloatWindowManager. They report which scene the current
 * request is in and whether the top activity supports a float. They also forward mute and refresh
 * calls, and they create request builders bound to a lifecycle.
 */
package com.torbenia.wwdz.ui.live.player;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;

public final class LivePlayHelper {

    /**
     * Checks float support against whatever activity ActivityStack reports as the top one.
     */
    public static boolean canShowFloat() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof WebH5Activity) {
            return FloatWindowManager.getInstance().isFloatSupported(activity);
        }
        return FloatWindowManager.getInstance().isFloatSupported(activity);
    }

    public static void closeFloat() {
        LivePlayManager.refreshFloatWindow();
    }

    /**
     * True whenever the current request's scene is FLOAT, whether or not the player is actually
     * playing.
     */
    public static boolean isFloatPlaying() {
        return isFloatScene();
    }

    private static boolean isFloatScene() {
        return LivePlayManager.currentRequest != null && LivePlayManager.currentRequest.scene == Scene.FLOAT;
    }

    public static boolean isPlayerActive() {
        return LivePlayManager.isPlaying();
    }

    public static boolean isDetailPlaying() {
        // Needs all three: a current request, float support for the top activity, and the DETAIL
        // scene.
        return LivePlayManager.currentRequest != null && canShowFloat() && LivePlayManager.currentRequest.scene == Scene.DETAIL ;
    }

    /**
     * Maps the suspend flag directly onto LivePlayManager's user-mute flag.
     */
    public static void setFloatSuspended(boolean suspended) {
        LivePlayManager.setMutedByUser(suspended);
    }

    public static void resetPlayer() {
        LivePlayManager.refreshFloatWindow();
    }

    public static void logEvent(String event) {
    }

    /**
     * FloatPlayManager passes the process lifecycle here.
     */
    public static LivePlayRequest.Builder2 createBuilder(Lifecycle lifecycle) {
        return new LivePlayRequest.Builder2(lifecycle);
    }
}

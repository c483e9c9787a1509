/*
 * Picks one of two ways to start a float, and stop tears down both.
 */
package com.torbenia.wwdz.ui.live.player;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.model.DoPushModel;

class PlayLauncher {

    public static boolean start(Context context, @Nullable DoPushModel model, boolean manual) {
        // With manual true the layout is shown; otherwise FloatPlayManager starts, and it returns
        // false if an instance already exists.
        if (manual) {
            return FloatWindowLayout.show(context, model);
        } else {
            return FloatPlayManager.startFloat(context, model);
        }
    }

    public static void stop(Context context) {
        if (LivePlayHelper.canShowFloat()) {
            FloatWindowLayout.hide(context);
        }
        // Runs even when the float cannot be shown, so the shared player is still released.
        FloatPlayManager.release();
    }
}

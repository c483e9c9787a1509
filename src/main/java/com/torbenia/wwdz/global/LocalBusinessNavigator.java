/*
 * Reacts to event-bus messages by finding the scene registered under the message code. When one is
 * found and the ClickFilter check passes, it calls handler.requestData with "event" and that
 * scene's name.
 */
package com.torbenia.wwdz.global;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torbenia.wwdz.global.api.ApiCallback;
import com.torbenia.wwdz.global.api.ApiClient;
import com.torbenia.wwdz.global.scene.Scene;
import com.torbenia.wwdz.global.scene.SceneRegistry;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ClickFilter;

import org.greenrobot.eventbus.Subscribe;

public class LocalBusinessNavigator {
   ApiClient handler;

    public LocalBusinessNavigator() {
        new Handler(Looper.getMainLooper());
    }

    @Subscribe
    public void receiveEvent(EventMessage message) {
        // The code is turned into a string and first tested as an exact map key. Only then is it
        // passed to getScene, which splits on '#'.
        if (message == null || !SceneRegistry.hasScene(String.valueOf(message.getCode()))) {
            return;
        }
        Scene scene = SceneRegistry.getScene(String.valueOf(message.getCode()));
        if (scene == null) {
            return;
        }
        // The 1000 ms ClickFilter check runs only after both lookups succeed, so events without a
        // scene never reach it.
        if (ClickFilter.isFastClickWithin(1000L)) {
            return;
        }

        Log.d("LocalBusinessNavigator", "LocalBusinessNavigator receiveEvent video end:" + message.getCode());
        handler.requestData("event", scene.getScene(), new ApiCallback() {
        });
    }
}

/*
 * Handles the immersiveLiveAction call by passing the decoded LiveState to the app's event bus,
 * and observes the calling Flutter activity's lifecycle. handleCall acts only when the top
 * activity is a WwdzFlutterActivity. In that case it stores the activity's lifecycle, adds this
 * plugin as an observer, posts an EventMessage with code 3008 and answers true. Any other top
 * activity gets a null success, and nothing is posted. The observer is removed through
 * unregisterLifecycle, or when the observed owner reaches ON_DESTROY.
 */
package com.torbenia.wwdz.flutter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.GsonUtil;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

public class LivePlugin extends TypedMethodPlugin<LivePlugin.LiveState> implements LifecycleEventObserver {
    /**
     * Holds the lifecycle from the latest handled call; each call overwrites it, so
     * unregisterLifecycle detaches only from that last one.
     */
    private Lifecycle lifecycle = null;

    public void registerLifecycle() {
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public void unregisterLifecycle() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        LogUtils.d("leixun-lifecycle onDestroy");
    }

    @Override
    public void handleCall(@NonNull LiveState args, @NonNull MethodChannel.Result result) {
        LogUtils.d("leixun-onMethodCall");
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof WwdzFlutterActivity) {
            this.lifecycle = ((WwdzFlutterActivity) activity).getLifecycle();
            // Registering on every call does no harm for the same lifecycle, since androidx
            // ignores adding an observer that is already present.
            this.registerLifecycle();
            try {
                LogUtils.d("leix-call=" + GsonUtil.toJson2(args));
                EventMessage<LiveState> eventMessage = new EventMessage<>(3008,args);
                EventBusUtils.postEvent(eventMessage);
                result.success(true);
            } catch (Throwable e) {
                result.error("error", e.getMessage(), null);
            }
        } else {
            result.success(null);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_RESUME is only logged; ON_DESTROY removes this observer from the destroyed owner's lifecycle.
        if (event == Lifecycle.Event.ON_RESUME) {
            LogUtils.d("leixun-lifecycle onResume");
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            LogUtils.d("leixun-lifecycle onDestroy");
        }
    }

    @Override
    public String getMethodName() {
        return "immersiveLiveAction";
    }

    /**
     * Serialized keys follow the SerializedName values; muteValue is carried as a string, not a
     * boolean.
     */
    public static class LiveState implements Serializable {
        @SerializedName("roomId")
        public String roomId;
        @SerializedName("action")
        public String action;
        @SerializedName("playURL")
        public String playURL;
        @SerializedName("muteValue")
        public String muteValue;
    }
}

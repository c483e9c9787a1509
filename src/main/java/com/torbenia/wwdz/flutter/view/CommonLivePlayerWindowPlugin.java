/*
 * Flutter method plugin for "showCommonLiveView" that overlays a live-player window on the decor
 * view of the current Flutter activity. It does so only for the "mineOrderDetail" route and only
 * when LivePlayHelper reports no floating playback. handleCall records the activity's lifecycle,
 * subscribes itself to it, and then either creates a LivePlayerWindow tagged with a fixed view id
 * or finds the one added earlier and refreshes it. Room, cover, play URL, size and title are kept
 * in fields so onStateChanged can rebind the same model on each resume. It drops the lifecycle and
 * window references when their activity is destroyed.
 */
package com.torbenia.wwdz.flutter.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class CommonLivePlayerWindowPlugin extends TypedMethodPlugin<Map> implements LifecycleEventObserver {

    /**
     * Lifecycle of the most recently handled Flutter activity. showPlayer binds only while it is
     * set, and it is cleared on that activity's ON_DESTROY.
     */
    private Lifecycle lifecycle = null;
    /**
     * Last model built by showPlayer, rebound on each resume.
     */
    private DoPushModel pushModel = null;
    private String recommendedTitle = "";
    /**
     * Window found or created by handleCall; null before that and again after its activity is
     * destroyed.
     */
    private LivePlayerWindow playerWindow = null;
    // 当前正在播放的房间ID
    private String currentRoomId = "";

    @Override
    public String getMethodName() {
        return "showCommonLiveView";
    }

    /**
     * Reads roomId, recommendedTitle, roomImage, livePlayUrl and liveSize from the Flutter
     * arguments as strings, stores the room and title in fields and builds a fresh DoPushModel.
     * Binding and attaching happen only when a lifecycle is known. A null parentView means the
     * window is already in the view tree and is only rebound. A non-string argument throws
     * ClassCastException, which is caught and logged.
     */
    private void showPlayer(Map params, ViewGroup parentView) {
        try {
            // Stored first so that a later call can tell whether the room changed.
            currentRoomId = (String) params.get("roomId");
            recommendedTitle = (String) params.get("recommendedTitle");
            String roomImage = (String) params.get("roomImage");
            String livePlayUrl = (String) params.get("livePlayUrl");
            String liveSize = (String) params.get("liveSize");
            pushModel = new DoPushModel();
            pushModel.setRoomId(currentRoomId);
            pushModel.setRoomImg(roomImage);
            pushModel.setPlayUrl(livePlayUrl);
            pushModel.setFloatLiveSize(liveSize);
            if (lifecycle != null) {
                playerWindow.bindModel(lifecycle, pushModel);
                playerWindow.setTitle(recommendedTitle);
                if (parentView != null) {
                    parentView.addView(playerWindow);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subscribes this plugin to the saved lifecycle so onStateChanged receives resume and destroy
     * events.
     */
    public void registerObserver() {
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public void unregisterObserver() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void handleCall(@NonNull Map params, @NonNull MethodChannel.Result result) {
        final Activity activity = ActivityUtils.getTopActivity();

        if (!(activity instanceof WwdzFlutterActivity)) {
            // 如果Activity 不是 FlutterActivity 不处理
            result.success(null);
            return;
        }

        WwdzFlutterActivity flutterActivity = (WwdzFlutterActivity) activity;
        // Overwritten on every handled call, so resume handling follows the newest Flutter
        // activity.
        lifecycle = flutterActivity.getLifecycle();
        // Only the mineOrderDetail route gets the window; other routes skip to the success reply
        // at the end.
        final String routeUrl = (String) flutterActivity.getContainerUrlParams().get("routeUrl");

        registerObserver();
        if (TextUtils.equals("mineOrderDetail", routeUrl)) {
            // No window is shown or refreshed while LivePlayHelper reports a floating player.
            if (!LivePlayHelper.isFloatPlaying()) {
                try {
                    // Compares the top FlutterBoost container's uniqueId with the page id sent by
                    // Flutter. An exception in this block is logged, and the window handling below
                    // still runs.
                    String currentUniqueId = FlutterBoost.instance().containerManager().getCurrentTopRecord().uniqueId();
                    final String pageIdentify = (String) params.get("pageIdentify");
                    Log.d("LivePlayerWindowPlugin", "LivePlayerWindowPlugin uniqueId:" + currentUniqueId + " pageIdentify:" + pageIdentify);

                    // 如果当前是多个flutter页面堆叠在一起展示也不处理
                    if (!TextUtils.isEmpty(pageIdentify)) {
                        // An empty pageIdentify skips this check. A mismatch, for example
                        // pageIdentify "a" while the top container is "b", means the call does not
                        // come from the visible page. In that case the arguments are reported as a
                        // warning and the call ends without touching the window.
                        if (!TextUtils.equals(pageIdentify, currentUniqueId)) {
                            Log.d("LivePlayerWindowPlugin", "LivePlayerWindowPlugin uniqueId is not equal");
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("CommonLivePageIdentitfyError", GsonUtil.toJson2(params));
                            TrackUtil.get().report().uploadAndroidWarn("flutter_common_live_window", map);
                            result.success(null);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The window sits directly on the decor view, cast to FrameLayout, and later calls
                // find it again by its view id.
                FrameLayout content = (FrameLayout) activity.getWindow().getDecorView();
                playerWindow = content.findViewById(R.id.view_global_live_player_window);
                if (playerWindow != null) {
                    // 更新roomId
                    if (!TextUtils.equals((String) params.get("roomId"), currentRoomId)) {
                        // Rebinds only when the room changed. The null parent keeps the existing
                        // window where it is instead of adding it again.
                        showPlayer(params, null);
                    }
                    try {
                        // The title is refreshed on every call, even when the room is unchanged.
                        recommendedTitle = (String) params.get("recommendedTitle");
                        Log.d("LivePlayerWindowPlugin", "recommendedNewTitle:" + recommendedTitle);
                        playerWindow.setTitle(recommendedTitle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No window exists in this decor view yet, so the new one fills the parent and
                    // gets the shared id that lets the lookup above find it next time.
                    playerWindow = new LivePlayerWindow(activity);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    playerWindow.setLayoutParams(layoutParams);
                    playerWindow.setId(R.id.view_global_live_player_window);

                    // showPlayer adds the window to the decor view because the lifecycle was set
                    // earlier in this call.
                    showPlayer(params, content);
                }
            }

        }

        result.success(null);

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // On resume, after a delay, it notifies Flutter with "detail_live_change" and then rebinds
        // the last model and title unless a floating player is active. The fields are read when
        // the delayed task runs, not when it is posted.
        if (event == Lifecycle.Event.ON_RESUME) {
            // 延迟 200ms 后刷新悬浮窗
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The event is sent before the floating-player check, so Flutter is
                        // notified even when the rebind is skipped.
                        FlutterPluginManager.sendNativeEvent("detail_live_change", new HashMap<>());
                        if (LivePlayHelper.isFloatPlaying()) {
                            return;
                        }

                        if (playerWindow != null) {
                            playerWindow.bindModel(lifecycle, pushModel);
                            playerWindow.setTitle(recommendedTitle);
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Removes the observer from the destroyed owner's lifecycle, which can differ from the
            // stored one if a newer activity has been handled since.
            source.getLifecycle().removeObserver(this);
            if (source.getLifecycle() == lifecycle) {
                lifecycle = null;
            }
            // The window is dropped only when it belongs to the destroyed activity, so a window
            // created in another activity keeps its reference.
            if (playerWindow != null && playerWindow.getContext() == source) {
                playerWindow = null;
            }
        }
    }
}

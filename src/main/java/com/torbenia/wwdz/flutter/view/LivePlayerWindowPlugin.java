/*
 * Handles the Flutter "showLiveView" call by putting a full-screen live player window on the top
 * activity's decor view. This happens only when that activity is an ItemCarryingActivity and no
 * floating player is playing. The first call creates the window, gives it a fixed id and binds a
 * DoPushModel built from the call arguments. Later calls find the window by that id, rebind only
 * when the roomId differs from the remembered one, and refresh the title. The room id, title,
 * model and window live in fields, so that after register() each ON_RESUME can rebind the window
 * 200 ms later.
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
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class LivePlayerWindowPlugin extends TypedMethodPlugin<Map>  implements LifecycleEventObserver{
    /**
     * A null lifecycle turns off both observer registration and model binding.
     */
    private Lifecycle lifecycle = null;

    private DoPushModel pushModel = null;

    /**
     * The last title received from Flutter, applied again to the window on each resume.
     */
    private String recommendedTitle = "";

    private LivePlayerWindow playerWindow = null;

    /**
     * The room the window is bound to. Each call's roomId is compared with it to decide whether to
     * rebind, and it starts empty, so the first non-empty id always differs.
     */
    private String roomId = "";

    public LivePlayerWindowPlugin(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Reads roomId, recommendedTitle, roomImage, livePlayUrl and liveSize as Strings and stores a
     * new DoPushModel. When a lifecycle exists, it binds the model to playerWindow and adds the
     * window to floatContainer if one is given, so playerWindow must be set before the call. A
     * value that is not a String throws ClassCastException, which is caught and printed, leaving
     * the fields assigned so far updated.
     */
    private void bindWindow(Map args, ViewGroup floatContainer)
    {
        try{

            roomId = (String)args.get("roomId");
            recommendedTitle = (String)args.get("recommendedTitle");
            String roomImage = (String)args.get("roomImage");
            String livePlayUrl = (String)args.get("livePlayUrl");
            String liveSize =  (String)args.get("liveSize");
            pushModel = new DoPushModel();
            pushModel.setRoomId(roomId);
            pushModel.setRoomImg(roomImage);
            pushModel.setPlayUrl(livePlayUrl);
            pushModel.setFloatLiveSize(liveSize);

            if(lifecycle != null){
                playerWindow.bindModel(lifecycle, pushModel);
                playerWindow.setTitle(recommendedTitle);

                // This is null on the rebind path, where the window is already in the decor view,
                // so the window is not added twice.
                if(floatContainer != null) {
                    floatContainer.addView(playerWindow);
                }
            }


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must be called for the ON_RESUME rebinding to happen; unregister stops it.
     */
    public void register()
    {
        if(lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public void unregister(){

        if(lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void handleCall(@NonNull Map arguments, @NonNull MethodChannel.Result result) {
        // All work is skipped unless the top activity is an ItemCarryingActivity with no floating
        // player active. Otherwise the call just succeeds with null.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if(currentActivity instanceof ItemCarryingActivity && !LivePlayHelper.isFloatPlaying()){
            try{
                // Compares the FlutterBoost top container's uniqueId with the caller's
                // pageIdentify. An empty pageIdentify or a match lets the call go on, while a
                // mismatch is reported as a warning and ends the call. If the lookup throws, the
                // exception is printed and the call goes on.
                String uniqueId = FlutterBoost.instance().containerManager().getCurrentTopRecord().uniqueId();
                String pageIdentify = (String)arguments.get("pageIdentify");
                Log.d("LivePlayerWindowPlugin", "LivePlayerWindowPlugin uniqueId:" + uniqueId + " pageIdentify:" + pageIdentify);

                if(TextUtils.isEmpty(pageIdentify) || TextUtils.equals(pageIdentify, uniqueId)) {

                }
                else {
                    Log.d("LivePlayerWindowPlugin", "LivePlayerWindowPlugin uniqueId is not equal");
                    Map<String, Object> map = new HashMap<>();
                    map.put("LivePageIdentitfyError", GsonUtil.toJson2(arguments));
                    TrackUtil.get().report().uploadAndroidWarn("flutter_live_window", map);
                    result.success(null);
                    return;
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }


            // The window is looked up by the id it gets when first created, so repeat calls reuse
            // the same view.
            ViewGroup decorView = (FrameLayout)currentActivity.getWindow().getDecorView();
            playerWindow = (LivePlayerWindow)decorView.findViewById(2131297445);

            if(playerWindow != null) {

                // Example: with the window bound to room "a", a call with roomId "b" rebinds the
                // model without re-adding the view, while a call with "a" only updates the title.
                String newRoomId = (String)arguments.get("roomId");
                if(!TextUtils.equals(newRoomId, roomId)) {
                    //新的房间
                    bindWindow(arguments, null);
                }

                try {
                    recommendedTitle = (String)arguments.get("recommendedTitle");
                    Log.d("LivePlayerWindowPlugin", "recommendedNewTitle:" + recommendedTitle);
                    playerWindow.setTitle(recommendedTitle);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                result.success(null);
                return;

            }
            else {
                // First call for this activity: a MATCH_PARENT window is created, given the lookup
                // id and added to the decor view by bindWindow.
                playerWindow = new LivePlayerWindow(currentActivity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerWindow.setLayoutParams(params);
                playerWindow.setId(2131297445);
                bindWindow(arguments, decorView);
            }
        }

        // Reached on the creation path and when the activity check fails, so Flutter gets success
        // with null in those cases as well.
        result.success(null);
    }

    @Override
    public String getMethodName() {
        return "showLiveView";
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // On each resume it waits 200 ms and sends Flutter a detail_live_change event. It then
        // rebinds the remembered model and title, unless a floating or detail player is already
        // playing. Throwables inside the posted task are printed, not rethrown.
        if (event == Lifecycle.Event.ON_RESUME) {
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    try {
                        FlutterPluginManager.sendNativeEvent("detail_live_change", new HashMap<>());

                        if(LivePlayHelper.isFloatPlaying() || LivePlayHelper.isDetailPlaying()){
                            return;
                        }

                        // Stays null until a showLiveView call has created or found a window.
                        if(playerWindow != null){
                            playerWindow.bindModel(lifecycle, pushModel);
                            playerWindow.setTitle(recommendedTitle);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }
}

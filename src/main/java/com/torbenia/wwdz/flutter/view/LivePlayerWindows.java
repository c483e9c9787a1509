/*
 * Wraps a SellerFloatLayout as a Flutter platform view that plays a live room at a size given in
 * dp. The constructor sizes the layout from the width and height arguments and builds a
 * DoPushModel from roomId, roomImage and livePlayUrl. It then starts the layout with this object's
 * own LifecycleRegistry. getView moves that registry to STARTED and dispose moves it to DESTROYED,
 * so the layout's lifecycle tracks the platform view's creation and disposal.
 */
package com.torbenia.wwdz.flutter.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.SellerFloatLayout;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class LivePlayerWindows implements PlatformView, LifecycleOwner {

    private final SellerFloatLayout floatLayout;
    private final DoPushModel pushModel;
    private final LifecycleRegistry lifecycleRegistry;

    public LivePlayerWindows(@NonNull Context context, Map args) {
        // Built on the top activity, not the passed context; the context is used only to convert
        // dp to pixels.
        floatLayout = new SellerFloatLayout(ActivityUtils.getTopActivity(), true);

        try {

            String width = (String)args.get("width");
            String height = (String)args.get("height");

            // Example: width "100" on a screen with density 3.0 gives 300 px. A missing or
            // non-numeric value throws, is printed, and leaves the layout parameters unset.
            int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    Float.parseFloat(width), context.getResources().getDisplayMetrics());

            int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    Float.parseFloat(height), context.getResources().getDisplayMetrics());

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(pxWidth, pxHeight);
            floatLayout.setLayoutParams(params);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        pushModel = new DoPushModel();

        try {

            // A failure here leaves the model partly filled, but show still runs with it.
            String roomId = (String)args.get("roomId");
            String roomImage = (String)args.get("roomImage");
            String livePlayUrl = (String)args.get("livePlayUrl");

            pushModel.setRoomId(roomId);
            pushModel.setRoomImg(roomImage);
            pushModel.setPlayUrl(livePlayUrl);

        }catch(Exception e){
            e.printStackTrace();
        }

        lifecycleRegistry = new LifecycleRegistry(this);

        // show receives the registry while it is still in its initial state. It reaches CREATED
        // and STARTED only when Flutter calls getView.
        floatLayout.show(getLifecycle(), pushModel);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public View getView() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        return floatLayout;
    }

    @Override
    public void dispose() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}

// Stand-in for FlutterBoost's container delegate: ties a container (activity, fragment or view) to
// the engine. With no Dart VM the container's view is an empty FrameLayout; the delegate takes the
// engine from the host (creating it if needed), lets the host configure it, and keeps the container
// in FlutterBoost's container list (resumed = on top) until it is detached.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.idlefish.flutterboost.ContainerManager;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.XPlatformPlugin;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import java.util.Map;

public class FlutterActivityAndFragmentDelegate {
    public interface Host {
        Activity getActivity();

        boolean shouldAttachEngineToActivity();

        FlutterEngine provideFlutterEngine(Context context);

        XPlatformPlugin providePlatformPlugin(FlutterEngine flutterEngine);

        void configureFlutterEngine(FlutterEngine flutterEngine);

        void cleanUpFlutterEngine(FlutterEngine flutterEngine);

        SplashScreen provideSplashScreen();

        FlutterShellArgs getFlutterShellArgs();

        FlutterView.RenderMode getRenderMode();

        FlutterView.TransparencyMode getTransparencyMode();

        String getContainerUrl();

        Map getContainerUrlParams();
    }

    private Host host;
    private FlutterEngine engine;
    private XPlatformPlugin platformPlugin;
    private ContainerManager.Record record;
    private View view;

    public FlutterActivityAndFragmentDelegate(Host host) {
        this.host = host;
    }

    public void onAttach(Context context) {
        if (host == null) {
            return;
        }
        engine = host.provideFlutterEngine(context);
        if (engine == null) {
            FlutterBoost.instance().doInitialFlutter();
            engine = FlutterBoost.instance().engineProvider();
        }
        if (engine != null) {
            host.configureFlutterEngine(engine);
            platformPlugin = host.providePlatformPlugin(engine);
        }
        record = new ContainerManager.Record(host.getContainerUrl());
        FlutterBoost.instance().containerManager().moveToTop(record);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new FrameLayout(inflater.getContext());
        return view;
    }

    public void onStart() {
    }

    public void onResume() {
        if (record != null) {
            FlutterBoost.instance().containerManager().moveToTop(record);
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
        view = null;
    }

    public void onDetach() {
        if (host != null && engine != null) {
            host.cleanUpFlutterEngine(engine);
        }
        if (record != null) {
            FlutterBoost.instance().containerManager().remove(record);
            record = null;
        }
    }

    public void release() {
        host = null;
        engine = null;
        platformPlugin = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onLowMemory() {
    }

    /** The Flutter page asked to close with a result: finishes the host's activity. */
    public void finishContainer(Map<String, Object> result) {
        Activity activity = host == null ? null : host.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

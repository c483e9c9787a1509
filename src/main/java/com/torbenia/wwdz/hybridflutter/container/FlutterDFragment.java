/*
 * DialogFragment that hosts a Flutter view by acting as the Host of
 * FlutterActivityAndFragmentDelegate and forwarding its lifecycle callbacks to it. The delegate is
 * created in onAttach and released and cleared in onDetach, so every callback in between relies on
 * it. Start, resume, pause and stop are forwarded only while the fragment is not hidden;
 * onHiddenChanged turns hide and show into pause and resume instead. Page URL, params, render
 * mode, transparency mode and shell args are read from the arguments bundle, with defaults where a
 * key is missing. The engine is the one supplied by FlutterBoost.
 */
package com.torbenia.wwdz.hybridflutter.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.XPlatformPlugin;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.FlutterActivityAndFragmentDelegate;

import io.flutter.embedding.android.FlutterEngineConfigurator;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;

import java.util.Map;

public class FlutterDFragment extends DialogFragment implements FlutterActivityAndFragmentDelegate.Host {


    private FlutterActivityAndFragmentDelegate delegate;

    public FlutterDFragment() {
        super();
        // Starting with an empty Bundle means getArguments() returns a bundle even when the
        // creator sets no arguments, so the getters below fall back to their defaults.
        setArguments(new Bundle());
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        // Returning true makes the delegate attach the engine to the hosting activity, so plugins
        // can reach it.
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A new delegate is built on each attach; onCreateView and the lifecycle forwards depend
        // on it existing.
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: hiding a resumed fragment pauses the delegate here, and a later onPause skips
        // it because isHidden() is true, so the delegate is not paused twice.
        if (hidden) {
            delegate.onPause();
        } else {
            delegate.onResume();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        delegate.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            delegate.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            delegate.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegate.onDetach();
        // Clearing the field after release means the next onAttach builds a fresh delegate instead
        // of reusing a released one.
        delegate.release();
        delegate = null;
    }

    @Override
    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // The engine comes from FlutterBoost's shared provider rather than being created per
        // fragment.
        return FlutterBoost.instance().engineProvider();
    }

    @Nullable
    @Override
    public XPlatformPlugin providePlatformPlugin(@NonNull FlutterEngine flutterEngine) {
        // Builds the platform plugin over the engine's platform channel.
        return new XPlatformPlugin(flutterEngine.getPlatformChannel());
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        FragmentActivity activity = getActivity();
        // The activity configures the engine only if it implements FlutterEngineConfigurator;
        // otherwise nothing is done.
        if (activity instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) activity).configureFlutterEngine(flutterEngine);
        }
    }

    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Override
    @Nullable
    public SplashScreen provideSplashScreen() {
        FragmentActivity activity = getActivity();
        // A splash screen is shown only when the activity supplies one; returning null means none.
        if (activity instanceof SplashScreenProvider) {
            return ((SplashScreenProvider) activity).provideSplashScreen();
        }
        return null;
    }

    @NonNull
    @Override
    public FlutterShellArgs getFlutterShellArgs() {
        // Missing "initialization_args" becomes an empty array, so the engine gets no extra shell
        // flags.
        String[] flutterShellArgsArray = getArguments().getStringArray("initialization_args");
        return new FlutterShellArgs(flutterShellArgsArray != null ? flutterShellArgsArray : new String[0]);
    }

    @NonNull
    @Override
    public FlutterView.RenderMode getRenderMode() {
        // Defaults to surface; a stored name that is not a RenderMode constant makes valueOf throw
        // IllegalArgumentException.
        String flutterViewRenderMode = getArguments().getString("flutterview_render_mode", FlutterView.RenderMode.surface.name());
        return FlutterView.RenderMode.valueOf(flutterViewRenderMode);
    }

    @NonNull
    @Override
    public FlutterView.TransparencyMode getTransparencyMode() {
        // Defaults to transparent, read the same way as the render mode.
        String flutterViewTransparencyMode = getArguments().getString("flutterview_transparency_mode", FlutterView.TransparencyMode.transparent.name());
        return FlutterView.TransparencyMode.valueOf(flutterViewTransparencyMode);
    }

    @Override
    public String getContainerUrl() {
        // Returns null when no "url" argument was set.
        return getArguments().getString("url");
    }

    @Override
    public Map getContainerUrlParams() {
        // Expects a BoostFlutterActivity.SerializableMap stored under "params" and unwraps its
        // map.
        return ((BoostFlutterActivity.SerializableMap) getArguments().getSerializable("params")).getMap();
    }
}

// Stand-in for FlutterBoost's Flutter page activity (a FragmentActivity, so it has a lifecycle and
// can host dialogs): shows an empty view (there is no Dart VM to render the page) and runs the
// container delegate. The page URL and params travel in the "url"
// and "params" extras (params as a SerializableMap), the keys the app's own containers use.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.XPlatformPlugin;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends FragmentActivity implements FlutterActivityAndFragmentDelegate.Host {
    public enum BackgroundMode {
        opaque,
        transparent
    }

    public static class SerializableMap implements Serializable {
        private Map<String, Object> map;

        public Map<String, Object> getMap() {
            return map;
        }

        public void setMap(Map<String, Object> map) {
            this.map = map;
        }
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends BoostFlutterActivity> activityClass;
        private String url = "";
        private Map<String, Object> params = new HashMap<String, Object>();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode mode) {
            backgroundMode = mode;
            return this;
        }

        public Intent build(Context context) {
            SerializableMap map = new SerializableMap();
            map.setMap(params);
            return new Intent(context, activityClass)
                    .putExtra("url", url)
                    .putExtra("params", map)
                    .putExtra("background_mode", backgroundMode.name());
        }
    }

    private FlutterActivityAndFragmentDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach(this);
        setContentView(delegate.onCreateView(getLayoutInflater(), null, savedInstanceState));
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroyView();
        delegate.onDetach();
        delegate.release();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return FlutterBoost.instance().engineProvider();
    }

    @Override
    public XPlatformPlugin providePlatformPlugin(FlutterEngine flutterEngine) {
        return new XPlatformPlugin(flutterEngine.getPlatformChannel());
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    @Override
    public SplashScreen provideSplashScreen() {
        return null;
    }

    @Override
    public FlutterShellArgs getFlutterShellArgs() {
        return FlutterShellArgs.fromIntent(getIntent());
    }

    @Override
    public FlutterView.RenderMode getRenderMode() {
        return BackgroundMode.transparent.name().equals(getIntent().getStringExtra("background_mode"))
                ? FlutterView.RenderMode.texture : FlutterView.RenderMode.surface;
    }

    @Override
    public FlutterView.TransparencyMode getTransparencyMode() {
        return BackgroundMode.transparent.name().equals(getIntent().getStringExtra("background_mode"))
                ? FlutterView.TransparencyMode.transparent : FlutterView.TransparencyMode.opaque;
    }

    @Override
    public String getContainerUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public Map getContainerUrlParams() {
        Serializable params = getIntent().getSerializableExtra("params");
        return params instanceof SerializableMap ? ((SerializableMap) params).getMap() : new HashMap<String, Object>();
    }
}

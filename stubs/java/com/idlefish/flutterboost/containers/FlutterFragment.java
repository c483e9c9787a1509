// Stand-in for FlutterBoost's Flutter page fragment: shows an empty view (there is no Dart VM to
// render the page) and runs the container delegate. The page URL and params travel in the "url"
// and "params" arguments (params as a BoostFlutterActivity.SerializableMap).
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.XPlatformPlugin;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterFragment extends Fragment implements FlutterActivityAndFragmentDelegate.Host {
    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private String url = "";
        private Map<String, Object> params = new HashMap<String, Object>();

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                BoostFlutterActivity.SerializableMap map = new BoostFlutterActivity.SerializableMap();
                map.setMap(params);
                Bundle args = new Bundle();
                args.putString("url", url);
                args.putSerializable("params", map);
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not create " + fragmentClass.getName(), e);
            }
        }
    }

    private FlutterActivityAndFragmentDelegate delegate;

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder(FlutterFragment.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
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
        delegate.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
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
        return new FlutterShellArgs(new String[0]);
    }

    @Override
    public FlutterView.RenderMode getRenderMode() {
        return FlutterView.RenderMode.surface;
    }

    @Override
    public FlutterView.TransparencyMode getTransparencyMode() {
        return FlutterView.TransparencyMode.transparent;
    }

    @Override
    public String getContainerUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("url");
    }

    @Override
    public Map getContainerUrlParams() {
        Bundle args = getArguments();
        Serializable params = args == null ? null : args.getSerializable("params");
        return params instanceof BoostFlutterActivity.SerializableMap
                ? ((BoostFlutterActivity.SerializableMap) params).getMap() : new HashMap<String, Object>();
    }
}

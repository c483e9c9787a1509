/*
 * Hosts a Flutter page inside an existing Activity as a FrameLayout, acting as the Host for a
 * FlutterBoost delegate. The Builder packs url, params and background mode into an Intent, creates
 * the view and attaches the delegate; only then may createView or createViewWithSize add the
 * Flutter view and start and resume it. From then on the delegate follows the host Activity
 * through PageRecord events from EventBus, matched by the Activity's hashCode. destroyView ends
 * the delegate and unregisters the view, so it must come last.
 */
package com.torbenia.wwdz.hybridflutter.container.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.XPlatformPlugin;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.FlutterActivityAndFragmentDelegate;
import com.torbenia.wwdz.hybridflutter.container.FitSystemWindowFrameLayout;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.support.FinishAwareDelegate;
import com.torbenia.wwdz.hybridflutter.container.model.PageRecord;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlutterWindowView extends FitSystemWindowFrameLayout implements FlutterActivityAndFragmentDelegate.Host, LifecycleOwner {
    /**
     * Set by attachDelegate and cleared by detachDelegate; every lifecycle helper below
     * dereferences it.
     */
    private FinishAwareDelegate delegate;
    private Intent intent;
    /**
     * Compared with PageRecord.requestCode to pick out events for the host Activity only.
     */
    private int activityHashCode;
    /**
     * Read once in attachDelegate, so it must be set before the delegate is attached.
     */
    private FinishAwareDelegate.FinishListener dismissListener;
    /**
     * When non-null, getLifecycle returns it instead of searching for one.
     */
    private Lifecycle lifecycle;
    protected static final String defaultBackgroundMode = BoostFlutterActivity.BackgroundMode.transparent.name();
    private Activity activity;

    /**
     * Registers for events but leaves the delegate null; Builder.build attaches it.
     */
    public FlutterWindowView(@NonNull Activity activity) {
        super(activity);
        bindActivity(activity);
        this.activity = activity;
    }

    /**
     * Initializes the container manager and the FlutterBoost engine only if they are not ready
     * yet, so a second attach reuses them. Without a dismiss listener, finishing the page just
     * hides this view.
     */
    private void attachDelegate(@NonNull Activity activity) {
        if (!FlutterContainerManager.isReady()) {
            FlutterContainerManager.initDefault(activity.getApplication());
        }
        if (FlutterBoost.instance().engineProvider() == null) {
            FlutterBoost.instance().doInitialFlutter();
        }
        delegate = new FinishAwareDelegate(this, dismissListener == null ? new FinishAwareDelegate.FinishListener() {
            @Override
            public void onFinish(Map<String, Object> result) {
                setVisibility(GONE);
            }
        } : dismissListener);
        delegate.onAttach(activity);
    }

    /**
     * Detach comes before release, and the field is nulled afterwards, so none of the lifecycle
     * helpers may run after this.
     */
    private void detachDelegate() {
        delegate.onDetach();
        delegate.release();
        delegate = null;
    }

    private void pauseFlutter() {
        delegate.onPause();
    }

    private void resumeFlutter() {
        delegate.onResume();
    }

    private void startFlutter() {
        delegate.onStart();
    }

    private void stopFlutter() {
        delegate.onStop();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults are the transparent background mode, an empty url and an empty params map.
     */
    public static class Builder {
        private String backgroundMode = defaultBackgroundMode;
        private String url = "";
        private Map params = new HashMap<>();
        private FinishAwareDelegate.FinishListener dismissListener;
        private Lifecycle lifecycle;

        public Builder setDismissListener(FinishAwareDelegate.FinishListener finishAwareDelegate) {
            this.dismissListener = finishAwareDelegate;
            return this;
        }

        /**
         * Listener, lifecycle and Intent are all set before attachDelegate, because that is when
         * the listener is read and the delegate is attached.
         */
        public FlutterWindowView build(@NonNull Activity activity) {
            // The params map is wrapped so it can travel as a Serializable Intent extra.
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(params);
            FlutterWindowView flutterHybridView = new FlutterWindowView(activity);
            flutterHybridView.setOnDismissListenr(dismissListener);
            flutterHybridView.setLifecycle(lifecycle);
            // getContainerUrl reads "url" back and getContainerUrlParams reads "params" back; the
            // engine is kept alive when the Activity goes.
            Intent intent = new Intent()
                    .putExtra("background_mode", backgroundMode)
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("url", url)
                    .putExtra("params", serializableMap);
            flutterHybridView.setIntent(intent);
            flutterHybridView.attachDelegate(activity);
            return flutterHybridView;
        }

        public Builder setParams(@NonNull Map params) {
            this.params = params;
            return this;
        }

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }
    }

    public void bindActivity(Activity activity) {
        EventBus.getDefault().register(this);
        // Host Activity identity is kept as its hashCode, the value later matched against
        // PageRecord.requestCode.
        activityHashCode = activity.hashCode();
    }

    public void createDefaultView(LayoutInflater layoutInflater) {
        createView(layoutInflater, true);
    }

    public void createViewWithSize(LayoutInflater layoutInflater, int width, int height, boolean match) {
        // Requires an attached delegate, so call this only on a view from Builder.build.
        View view = delegate.onCreateView(layoutInflater, null, null);
        // When match is true, width and height are ignored and the view keeps the layout params it
        // was created with.
        if (!match) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            view.setLayoutParams(layoutParams);
        }
        addView(view);
        // Start runs before resume, following the Activity order.
        startFlutter();
        resumeFlutter();
    }

    public void createView(LayoutInflater layoutInflater, boolean match) {
        // The 200 by 200 size only applies when match is false; for example, createView(inflater,
        // false) gives a 200 by 200 pixel Flutter view.
        createViewWithSize(layoutInflater, 200, 200, match);
    }

    public void destroyView() {
        // onDestroyView has to run before detachDelegate, which nulls the delegate.
        delegate.onDestroyView();
        detachDelegate();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        // Used only when no Activity was stored; this may return null.
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    @Override
    public String getContainerUrl() {
        String url = getIntent().getStringExtra("url");
        return url;
    }

    @Override
    public Map getContainerUrlParams() {
        // A missing extra or one of another type throws, is caught and gives an empty map. A
        // wrapper whose map was never set returns null.
        try {
            SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("params");
            return serializableMap.getMap();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    @NonNull
    @Override
    public FlutterShellArgs getFlutterShellArgs() {
        // Engine flags are built from the extras of the Intent set by the Builder.
        return FlutterShellArgs.fromIntent(getIntent());
    }

    @NonNull
    protected BoostFlutterActivity.BackgroundMode getBackgroundMode() {
        return BoostFlutterActivity.BackgroundMode.transparent;
    }

    public Intent getIntent() {
        return intent;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // The order is the explicit lifecycle, then the result of ActivityUtils.getTopActivity() if
        // it is a LifecycleOwner, then the process lifecycle. A failed cast or a null result falls
        // through.
        if (lifecycle != null) {
            return lifecycle;
        }
        try {
            LifecycleOwner owner = (LifecycleOwner) com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            return owner.getLifecycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    @NonNull
    @Override
    public FlutterView.RenderMode getRenderMode() {
        // getBackgroundMode returns transparent here, so the mode is texture unless a subclass
        // returns opaque, which gives surface.
        return getBackgroundMode() == BoostFlutterActivity.BackgroundMode.opaque ? FlutterView.RenderMode.surface : FlutterView.RenderMode.texture;
    }

    @NonNull
    @Override
    public FlutterView.TransparencyMode getTransparencyMode() {
        return FlutterView.TransparencyMode.opaque;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // The engine is created in attachDelegate when FlutterBoost has none yet.
        return FlutterBoost.instance().engineProvider();
    }

    @Nullable
    @Override
    public XPlatformPlugin providePlatformPlugin(@NonNull FlutterEngine engine) {
        // The static getPlatformPlugin(PlatformChannel) is looked up by reflection. A missing
        // class or method, a failed cast, or a null result (through toString) is caught, and a new
        // XPlatformPlugin on the engine's platform channel is returned instead.
        try {
            Class cls = Class.forName("com.idlefish.flutterboost.containers.BoostViewUtils");
            Method method = cls.getMethod("getPlatformPlugin", PlatformChannel.class);
            method.setAccessible(true);
            XPlatformPlugin xPlatformPlugin = (XPlatformPlugin) method.invoke(null, engine.getPlatformChannel());
            Log.d("hqc", "XPlatformPlugin:" + xPlatformPlugin.toString());
            return xPlatformPlugin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new XPlatformPlugin(engine.getPlatformChannel());
    }

    @Nullable
    @Override
    public SplashScreen provideSplashScreen() {
        return null;
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setOnDismissListenr(FinishAwareDelegate.FinishListener dismissListenr) {
        this.dismissListener = dismissListenr;
    }

    /**
     * Serialization works only if the stored values are themselves Serializable.
     */
    public static class SerializableMap implements Serializable {
        private Map<String, Object> map;

        public Map<String, Object> getMap() {
            return map;
        }

        public void setMap(Map<String, Object> map) {
            this.map = map;
        }
    }

    @Subscribe
    public void onLifecycle(PageRecord pageRecord) {
        Log.d("hqc", "lifeCycle:" + pageRecord.url + " hashcode:" + pageRecord.requestCode);
        if (activityHashCode != pageRecord.requestCode) {
            return;
        }
        String url = pageRecord.url;
        if (TextUtils.equals(url, "onActivityResumed")) {
            resumeFlutter();
        } else if (TextUtils.equals(url, "onActivityStarted")) {
            startFlutter();
        } else if (TextUtils.equals(url, "onActivityPaused")) {
            pauseFlutter();
        } else if (TextUtils.equals(url, "onActivityStopped")) {
            stopFlutter();
        } else if (TextUtils.equals(url, "onActivityDestroyed")) {
            // This ends the delegate and unregisters this view, so later events are not received.
            destroyView();
        }
    }
}

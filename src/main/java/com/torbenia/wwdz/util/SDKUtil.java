package com.torbenia.wwdz.util;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.image.ImageConfig;
import com.torbenia.wwdz.net.WwdzNetAdapterImpl;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.apm.APMUtil;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.util.devtools.DevKitRegistry;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetEnv;
import com.torbenia.wwdz.wwdznet.download.DownloadSupport;

/**
 * Starts the app's SDKs in the order the privacy consent allows. Nothing that reads device or
 * user data starts before the user has agreed ("privacy_agree" in PreferenceUtil).
 */
public class SDKUtil {

    private static final String TAG = "SDKUtil";
    private static final String KEY_PRIVACY_AGREE = "privacy_agree";

    private static volatile SDKUtil instance;

    private Application application;
    private boolean consentSdksStarted;
    private boolean basicMode;

    private SDKUtil() {
    }

    public static SDKUtil getInstance() {
        if (instance == null) {
            synchronized (SDKUtil.class) {
                if (instance == null) {
                    instance = new SDKUtil();
                }
            }
        }
        return instance;
    }

    public boolean isPrivacyAgreed() {
        return PreferenceUtil.getInstance().getBooleanOrDefault(KEY_PRIVACY_AGREE, false);
    }

    /**
     * Sets up the gateway client. The environment follows Builder's (always RELEASE in a release
     * build).
     */
    public void initNetwork(App app) {
        Application context = app.getApplication();
        WwdzNet.getInstance().init(context, new WwdzNetAdapterImpl(), currentEnv(), DebugUtil.isDebuggable());
        DownloadSupport.init(context);
    }

    /**
     * The SDKs that need no consent (tracking, launch timing, image loading). When the user agreed
     * earlier, the consent SDKs start too.
     */
    public void attach(App app) {
        application = app.getApplication();
        DebugUtil.initDebuggable(application);
        ARouter.init(application);
        ImageConfig.init(application, DebugUtil.isDebuggable());
        TrackUtil.get().init(application);
        APMUtil.init(application);
        if (isPrivacyAgreed()) {
            initSdk();
        }
    }

    /**
     * The developer tools (float log window, shake menu) only in debuggable builds.
     */
    public void initDebugTools() {
        if (application != null && DebugUtil.isDebuggable()) {
            DevKitRegistry.getInstance().init(application);
        }
    }

    /**
     * Sets up the Flutter containers once the engine's library is loaded.
     *
     * @param startEngine true starts the engine now, otherwise with the first activity
     */
    public void initFlutter(boolean startEngine) {
        Application app = application != null ? application : App.getInstance();
        FlutterContainerManager.initDefault(app, startEngine);
    }

    /**
     * Everything that needs consent, the X5 web core included. Does nothing without consent.
     */
    public void initSdk() {
        if (!isPrivacyAgreed()) {
            return;
        }
        startConsentSdks();
        X5SdkUtil.initX5();
    }

    /**
     * The user agreed on the splash screen: saves the consent and starts every SDK.
     */
    public void onPrivacyAgreed() {
        PreferenceUtil.getInstance().putBoolean(KEY_PRIVACY_AGREE, true);
        basicMode = false;
        initSdk();
    }

    /**
     * The user agreed from inside the app (the caller saved the consent and starts X5 itself).
     */
    public void onPrivacyAgreedMinimal() {
        basicMode = false;
        if (isPrivacyAgreed()) {
            startConsentSdks();
        }
    }

    /**
     * The user declined: the app runs in basic mode, and no consent SDK starts.
     */
    public void onPrivacyAgreedLite() {
        basicMode = true;
        Log.i(TAG, "basic mode: consent SDKs not started");
    }

    private synchronized void startConsentSdks() {
        if (consentSdksStarted) {
            return;
        }
        consentSdksStarted = true;
        IMDataUtils.init();
        // The shared WeChat API (App.getApi()), created as WXEntryActivity does.
        IWXAPI api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        App.setApi(api);
    }

    private static WwdzNetEnv currentEnv() {
        switch (Builder.getEnvironment()) {
            case TEST:
            case TEST_H5:
                return WwdzNetEnv.DEBUG;
            case PRE:
            case PRE_H5:
                return WwdzNetEnv.PRE;
            default:
                return WwdzNetEnv.RELEASE;
        }
    }
}

package com.torbenia.wwdz.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import backend.LocalBackend;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared steps of the order/shop/sale tests: backend stand-in, a signed-in user, opening a routed screen. */
public abstract class TorderBase {
    protected static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    /** Consent and sign-in the way the SMS login success path stores them. */
    protected static void signIn() {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("token-torder");
        AccountUtil.getInstance().saveLoginStatus(0);
        UserInfoModel user = GsonUtil.getGson().fromJson(
                "{\"userId\":\"u100\",\"shopId\":\"s100\",\"unick\":\"tester\"}", UserInfoModel.class);
        AccountUtil.getInstance().saveUserInfo(user, false);
    }

    /**
     * Opens a screen with the string extras its route puts on the intent (RouteUtils.route: postcard.withString).
     */
    protected static <T extends Activity> T open(Class<T> type, String... keyValues) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Whether a TextView under the view shows the text. */
    protected static boolean showsText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the TextView under the view that shows the text. */
    protected static boolean clickText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens a screen as RouteUtils.route opens its route: the query values as string extras and the route url
     * under RouteUtils.KEY_ORIGINAL_ROUTER_PATH (the activity reads its params from that url).
     */
    protected static <T extends Activity> T openRoute(Class<T> type, String path, String... keyValues) {
        java.util.Map<String, String> query = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            query.put(keyValues[i], keyValues[i + 1]);
        }
        String url = com.torbenia.lib.router.business.RouteUtils.getRouteURL(path, query);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (java.util.Map.Entry<String, String> e : query.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        intent.putExtra(com.torbenia.lib.router.business.RouteUtils.KEY_ORIGINAL_ROUTER_PATH, url);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits (max 5 s) until the condition holds on the main looper. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}

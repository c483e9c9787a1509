package com.torbenia.wwdz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SDKUtil;
import com.tencent.imsdk.TIMManager;

import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** Shared steps of the tests: backend stand-in, a signed-in user, opening a routed screen, waiting on the main loop. */
public abstract class AppTestBase {
    protected static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    /** ARouter keeps the first test's Application (static); point it at this test's app, as a new process has it.
     *  Same for ButterKnife's click debounce: one static flag, re-enabled by a main-looper post; a post left
     *  pending when the previous test's looper was dropped would block every bound click. And for ClickFilter's
     *  one-second window: the previous test's last tap through the same call site must not filter this test's first. */
    @Before
    public void routerOnThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        java.lang.reflect.Field lastClick = com.torbenia.wwdz.util.ClickFilter.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    /** The backend stand-in runs as long as the class's JVM: what the app sent in one test is not the next test's
     *  (a wait for a request would otherwise pass on the body an earlier test's app left). */
    @After
    public void forgetWhatTheAppSent() throws Exception {
        if (backend == null) {
            return; // OfflineStartTest starts none
        }
        for (String name : new String[]{"state", "queries"}) {
            java.lang.reflect.Field sent = LocalBackend.class.getDeclaredField(name);
            sent.setAccessible(true);
            ((java.util.Map<?, ?>) sent.get(backend)).clear();
        }
    }

    /** Consent and sign-in the way the SMS login success path stores them. */
    protected static void signIn() {
        signIn("token-test", "{\"userId\":\"u100\",\"shopId\":\"s100\",\"unick\":\"tester\"}");
    }

    /** The same for a user whose id the backend checks: token "token-ID", nick = id. */
    protected static void signIn(String userId) {
        signIn("token-" + userId, "{\"userId\":\"" + userId + "\",\"unick\":\"" + userId + "\"}");
    }

    /** The same with the token and the user (UserInfoModel JSON) the test needs. */
    protected static void signIn(String token, String userJson) {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken(token);
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(userJson, UserInfoModel.class), false);
    }

    /** Signs the user in (as signIn(userId)) and into IM: the IM login signs with /im/login/getSign. */
    protected static void signInIm(String userId) throws Exception {
        backend.answer("/im/login/getSign", "{\"identifier\":\"" + userId + "\",\"sign\":\"sig-" + userId + "\"}");
        signIn(userId);
        SDKUtil.getInstance().onPrivacyAgreed();
        AccountUtil.getInstance().onUserLogin();
        waitFor(() -> userId.equals(TIMManager.getInstance().getLoginUser()));
        assertEquals(userId, TIMManager.getInstance().getLoginUser());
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
    protected static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    /** The TextView under the view that shows the text, or null. */
    protected static TextView findText(View view, String text) {
        return find(view, TextView.class, v -> text.contentEquals(v.getText()));
    }

    /** The first view of the type under the view (the view itself included), or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    /** The first view of the type under the view that passes the test, or null. */
    protected static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (RecyclerView child) holding the view: an adapter's item click is set on the row. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts of the visible TextViews under the view, in tree order, each followed by "|". */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The text of the latest toast (its text, or the texts of its custom view), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : texts(toast.getView()).replace("|", "");
    }

    /** Waits (max 30 s) for the next activity the app starts; null if none. */
    protected static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // Up to 30 s: a process's first route waits while its interceptors load the Flutter plugin table.
        for (int i = 0; i < 3 && next[0] == null; i++) {
            waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        }
        return next[0];
    }

    /** Builds (setup) the next activity the app starts, which must be of the type. */
    protected static <T extends Activity> T startNext(Class<T> type) throws Exception {
        Intent next = nextStarted();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Builds (setup) the next activity the app starts, whatever its type. */
    protected static Activity startNext() throws Exception {
        Intent next = nextStarted();
        assertNotNull("nothing was started", next);
        return startNext(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private static <T extends Activity> T startNext(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the TextView under the view that shows the text. */
    protected static boolean clickText(View view, String text) {
        TextView found = findText(view, text);
        return found != null && found.performClick();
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
        idle(Duration.ofMillis(100));
    }

    /** Runs the main looper for the time given (its clock moves on at once). */
    protected static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper 100 ms, then sleeps 50 ms (lets the backend threads answer), the times given. */
    protected static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** Waits (max 20 s: the landing run shares the machine) until the condition holds on the main looper. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}

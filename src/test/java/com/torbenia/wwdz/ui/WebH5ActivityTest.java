package com.torbenia.wwdz.ui;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.webview.ZDWebView;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

/** Web pages: WebH5Activity opened by the app's helper loads the url and sets up the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebH5ActivityTest extends AppTestBase {
    @Test
    public void webPageLoadsUrlWithBridgeAndRefusesEmptyUrl() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        String url = System.getProperty("wwdz.env.url") + "/h5/page.html?a=1";
        WebH5Activity.toWebH5Token(url);
        WebH5Activity page = startNext(WebH5Activity.class);
        idle(Duration.ofMillis(500));
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.webview_x5wv);
        WebView web = (WebView) x5.getView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
        assertNotNull(shadowOf(web).getJavascriptInterface("wwdzBridge"));

        // No url: the page says it can't load and closes.
        WebH5Activity empty = open(WebH5Activity.class);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void pageCallsTheAppThroughTheBridge() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        String url = System.getProperty("wwdz.env.url") + "/h5/page.html";
        WebH5Activity.toWebH5Token(url);
        WebH5Activity page = startNext(WebH5Activity.class);
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.webview_x5wv);
        WebView web = (WebView) x5.getView();
        Object bridge = shadowOf(web).getJavascriptInterface("wwdzBridge");

        // The page draws its own title bar, opens another url, then closes.
        callFromPage(bridge, "showNativeNavigation", false);
        assertTrue(waitFor(() -> page.findViewById(R.id.viewTitle).getVisibility() == View.GONE));
        String next = System.getProperty("wwdz.env.url") + "/h5/next.html";
        callFromPage(bridge, "loadUrl", next);
        assertTrue(waitFor(() -> next.equals(shadowOf(web).getLastLoadedUrl())));
        callFromPage(bridge, "toFinish");
        assertTrue(waitFor(page::isFinishing));
    }

    /** A page in the AgentWeb wrapper (ZDWebView) loads its url under the app's user agent and reaches the bridge. */
    @Test
    public void agentWebPageGetsTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        String url = System.getProperty("wwdz.env.url") + "/h5/page.html";
        new ZDWebView(activity, container, url);
        WebView web = find(container, WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString(), web.getSettings().getUserAgentString().contains(" wwdz/"));
        assertNotNull(shadowOf(web).getJavascriptInterface("wwdzBridge"));
    }

    /** A page reaches the methods marked @JavascriptInterface, by name, on the web view's bridge thread. */
    private static void callFromPage(Object bridge, String name, Object... args) throws Exception {
        Method exposed = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                exposed = m;
            }
        }
        assertNotNull("the page can't call " + name, exposed);
        Method method = exposed;
        Exception[] failed = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                method.invoke(bridge, args);
            } catch (Exception e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        assertEquals(null, failed[0]);
    }
}

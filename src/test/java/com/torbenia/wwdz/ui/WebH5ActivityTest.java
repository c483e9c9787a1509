package com.torbenia.wwdz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Web pages: WebH5Activity opened by the app's helper loads the url and sets up the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebH5ActivityTest {

    /** One stand-in per JVM: the app's network layer keeps the address it read first. */
    @BeforeClass
    public static void backend() throws Exception {
        if (System.getProperty("wwdz.env.url") == null) {
            LocalBackend.start();
        }
    }

    @Test
    public void webPageLoadsUrlWithBridgeAndRefusesEmptyUrl() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        String url = System.getProperty("wwdz.env.url") + "/h5/page.html?a=1";
        WebH5Activity.toWebH5Token(url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), started.getComponent().getClassName());

        WebH5Activity page = Robolectric.buildActivity(WebH5Activity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.webview_x5wv);
        WebView web = (WebView) x5.getView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
        assertNotNull(shadowOf(web).getJavascriptInterface("wwdzBridge"));

        // No url: the page says it can't load and closes.
        WebH5Activity empty = Robolectric.buildActivity(WebH5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebH5Activity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}

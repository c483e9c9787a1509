package com.torbenia.wwdz.ui;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

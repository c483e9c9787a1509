package com.torbenia.wwdz.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.flutter.intercept.FlutterRouteInterceptor;
import com.torbenia.wwdz.hybridflutter.container.router.UrlRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** Routes a Flutter page asks the app to open (the container's native router: interceptor, then UrlRouter). */
@RunWith(RobolectricTestRunner.class)
public class FlutterRouteTest extends AppTestBase {

    /** A native page url with startForResult=1 opens for the request code given. */
    @Test
    public void nativePageAskedForResultOpensForResult() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("routeUrl", "zdwh://wwdz/order/submitDocument?itemId=1002&startForResult=1");
        assertTrue(new FlutterRouteInterceptor().handle(host, "zdwh://wwdz/flutter/native/page", params, 7, null));
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivityForResult()) != null));
        assertEquals(7, next[0].requestCode);
    }

    /** A Flutter page opened for result from an activity starts in the caller's task, so its result comes back. */
    @Test
    public void flutterPageForResultStaysInTheCallersTask() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.openUrlForResult(host, "zdwh://wwdz/flutter/page", new HashMap<>(), 9));
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(9, next.requestCode);
        assertEquals(0, next.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

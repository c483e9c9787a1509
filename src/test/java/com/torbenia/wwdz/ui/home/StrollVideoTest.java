package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.wwdz.ui.home.activity.CommunityDetailActivity;
import com.torbenia.lib.router.business.RouteUtils;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: stroll videos (CommunityDetailActivity with StrollVideoDetailFragment): rule for an empty first page. */
@RunWith(RobolectricTestRunner.class)
public class StrollVideoTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    /** ARouter keeps the first test's Application (static); point it at this test's app, as a new process has it. */
    @Before
    public void routerOnThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void videoLinkAsksForItsSceneAndEmptyFirstPageShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The link zdwh://wwdz/stroll/videoActivity opens route "/stroll/video" (RouteConstants.ACTIVITY_STROLL_VIDEO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), open.getComponent().getClassName());
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, open).setup().get();
        JsonElement sent = null;
        TextView error = null;
        for (int i = 0; i < 50 && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            sent = backend.received("/content/detail/doNext");
            error = findText(activity.getWindow().getDecorView(), "网络错误");
        }
        assertNotNull("first page requested", sent);
        assertEquals("s42", sent.getAsJsonObject().get("sceneParam").getAsString());
        assertEquals(0, sent.getAsJsonObject().get("actionType").getAsInt());
        // The server holds no video for the scene: the first page puts the error message in the page's
        // error view.
        assertNotNull("error view set", error);
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}

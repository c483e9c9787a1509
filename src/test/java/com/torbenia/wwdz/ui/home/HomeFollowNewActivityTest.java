package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.LocalBackend;

import com.torbenia.wwdz.ui.home.activity.HomeFollowNewActivity;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowUnLoginFragment;
import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.lib.router.business.RouteUtils;
import com.google.gson.JsonElement;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the follow feed page (HomeFollowNewActivity) for a user who is not signed in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowNewActivityTest {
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
    public void signedOutFeedShowsRecommendationsOfTheConfiguredModule() throws Exception {
        // Type 11 is the server's answer for a signed-out user: one page built from the first module.
        backend.answer("/facade/follow/followConfig", "{\"type\":11,\"moduleDto\":[{\"type\":13,\"configName\":\"推荐\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        RouteUtils.navigation(app, -1, RouteConstants.AROUTER_HOME_FOLLOW_NEW);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("route opened", open);
        assertEquals(HomeFollowNewActivity.class.getName(), open.getComponent().getClassName());
        HomeFollowNewActivity activity = Robolectric.buildActivity(HomeFollowNewActivity.class, open).setup().get();
        JsonElement sent = null;
        for (int i = 0; i < 50 && (sent = backend.received("/facade/follow/rec")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNotNull("recommendations requested", sent);
        assertEquals(13, sent.getAsJsonObject().get("type").getAsInt());
        assertEquals(1, sent.getAsJsonObject().get("pageIndex").getAsInt());
        boolean unLoginPage = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                unLoginPage |= child instanceof HomeFollowUnLoginFragment;
            }
        }
        assertTrue("signed-out page shown", unLoginPage);
    }
}

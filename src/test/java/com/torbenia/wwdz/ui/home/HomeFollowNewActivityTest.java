package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbenia.wwdz.ui.home.activity.HomeFollowNewActivity;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowUnLoginFragment;
import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.lib.router.business.RouteUtils;
import com.google.gson.JsonElement;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the follow feed page (HomeFollowNewActivity) for a user who is not signed in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowNewActivityTest extends AppTestBase {
    @Test
    public void signedOutFeedShowsRecommendationsOfTheConfiguredModule() throws Exception {
        // Type 11 is the server's answer for a signed-out user: one page built from the first module.
        backend.answer("/facade/follow/followConfig", "{\"type\":11,\"moduleDto\":[{\"type\":13,\"configName\":\"推荐\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        RouteUtils.navigation(app, -1, RouteConstants.AROUTER_HOME_FOLLOW_NEW);
        HomeFollowNewActivity activity = startNext(HomeFollowNewActivity.class);
        waitFor(() -> backend.received("/facade/follow/rec") != null);
        JsonElement sent = backend.received("/facade/follow/rec");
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

package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.torbenia.wwdz.ui.home.activity.CommunityDetailActivity;
import com.torbenia.lib.router.business.RouteUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: stroll videos (CommunityDetailActivity with StrollVideoDetailFragment): rule for an empty first page. */
@RunWith(RobolectricTestRunner.class)
public class StrollVideoTest extends AppTestBase {
    @Test
    public void videoLinkAsksForItsSceneAndEmptyFirstPageShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server holds no video for the scene.
        backend.answer("/content/detail/doNext", "{\"currentContentIndex\":0,\"contentDetailList\":[]}");
        // The link zdwh://wwdz/stroll/videoActivity opens route "/stroll/video" (RouteConstants.ACTIVITY_STROLL_VIDEO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/stroll/videoActivity?sceneParam=s42"));
        CommunityDetailActivity activity = startNext(CommunityDetailActivity.class);
        JsonElement sent = null;
        TextView error = null;
        for (int i = 0; i < 50 && error == null; i++) {
            idle(Duration.ofMillis(100));
            Thread.sleep(100);
            sent = backend.received("/content/detail/doNext");
            error = findText(activity.getWindow().getDecorView(), "网络错误");
        }
        assertNotNull("first page requested", sent);
        assertEquals("s42", sent.getAsJsonObject().get("sceneParam").getAsString());
        assertEquals(0, sent.getAsJsonObject().get("actionType").getAsInt());
        // An empty first page puts the error message in the page's error view.
        assertNotNull("error view set", error);
    }

}

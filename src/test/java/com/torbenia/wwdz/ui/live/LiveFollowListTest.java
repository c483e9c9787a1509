package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.live.activity.LiveAllFollowActivity;
import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "follow lists": the followed rooms list shows the server's rooms and a tap opens the room's link. */
@RunWith(RobolectricTestRunner.class)
public class LiveFollowListTest extends AppTestBase {
    @Test
    public void followedRoomsListedAndTapOpensRoom() throws Exception {
        signInIm("viewer9");
        backend.answer("/live/custom/getAllFocusLiveRoom", "{\"focusRoom\":[{\"roomName\":\"Jade room\",\"theme\":\"Old jade\","
                + "\"isPlaying\":true,\"jumpUrl\":\"zdwh://wwdz/live/preCheck?roomId=r71\",\"shopLogo\":\"\"}]}");
        // The "all followed" entry of the follow tab is the local route /WwLive/allFollow.
        RouteUtils.route(RuntimeEnvironment.getApplication(), RouteUtils.getRouteURL("/WwLive/allFollow"));
        Activity list = startNext(LiveAllFollowActivity.class);
        waitFor(() -> findText(list.getWindow().getDecorView(), "Jade room") != null);
        View row = findText(list.getWindow().getDecorView(), "Jade room");
        assertNotNull(row);
        rowOf(row).performClick();
        // The room's link goes through the pre-check screen with the room id.
        Intent room = nextStarted();
        assertNotNull(room);
        assertEquals(LivePreCheckActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r71", room.getStringExtra("roomId"));
    }

    @Test
    public void replyWithoutDataShowsTheEmptyState() throws Exception {
        signInIm("viewer9");
        backend.answer("/live/custom/getAllFocusLiveRoom", "null");
        RouteUtils.route(RuntimeEnvironment.getApplication(), RouteUtils.getRouteURL("/WwLive/allFollow"));
        Activity list = startNext(LiveAllFollowActivity.class);
        // A success with no data object ends the loading state as an empty list.
        assertTrue("the list stays loading", waitFor(() -> showsText(list.getWindow().getDecorView(), "暂无数据")));
    }
}

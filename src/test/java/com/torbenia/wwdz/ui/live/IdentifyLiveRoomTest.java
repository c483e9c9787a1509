package com.torbenia.wwdz.ui.live;

import static com.torbenia.wwdz.ui.live.WatchLiveRoomTest.signIn;
import static com.torbenia.wwdz.ui.live.WatchLiveRoomTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifySlideLiveRoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "appraisal (identify) live": a room of type 2 opens from the pre-check route in the appraisal room, which
 * loads from /live/liveAppraisal/doAppraisalPlayV2, asks the viewer's appraisal state, and follows the appraiser.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyLiveRoomTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = WatchLiveRoomTest.startBackend();
    }

    @Test
    public void openAppraisalRoomAndFollowAppraiser() throws Exception {
        signIn("viewer8");
        backend.answer("/live/custom/getRoomStatus", "{\"liveFlag\":1,\"roomId\":\"r52\",\"roomType\":2}");
        backend.answer("/live/liveAppraisal/doAppraisalPlayV2", room(0));
        backend.answer("/live/custom/config", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePreCheckActivity.class).putExtra("roomId", "r52");
        Robolectric.buildActivity(LivePreCheckActivity.class, intent).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(IdentifySlideLiveRoomActivity.class.getName(), next[0].getComponent().getClassName());
        IdentifySlideLiveRoomActivity room = Robolectric.buildActivity(IdentifySlideLiveRoomActivity.class, next[0]).setup().get();

        // The room page's top bar (the room layout in the page's info pager).
        View top = room.findViewById(R.id.top_user_anchor);
        TextView roomIdText = top.findViewById(R.id.room_id_text);
        waitFor(() -> roomIdText != null && "ID:r52".contentEquals(roomIdText.getText()));
        assertEquals("ID:r52", roomIdText.getText().toString());
        assertEquals("Jade Appraisal", ((TextView) top.findViewById(R.id.room_name_text)).getText().toString());
        waitFor(() -> backend.received("/live/liveAppraisal/selectUserAppraisaStatus") != null);
        JsonObject status = backend.received("/live/liveAppraisal/selectUserAppraisaStatus").getAsJsonObject();
        assertEquals("r52", status.get("roomId").getAsString());
        assertEquals("a9", status.get("anchorUserId").getAsString());

        // Not followed yet: the top bar offers the follow button; after the follow the room reloads as followed.
        View follow = top.findViewById(R.id.call_back);
        assertEquals(View.VISIBLE, follow.getVisibility());
        backend.answer("/live/liveAppraisal/doAppraisalPlayV2", room(1));
        follow.performClick();
        waitFor(() -> backend.received("/facade/follow/unifiedFollow") != null);
        JsonObject sent = backend.received("/facade/follow/unifiedFollow").getAsJsonObject();
        assertEquals("r52", sent.get("toId").getAsString());
        assertEquals("LIVE", sent.get("scene").getAsString());
        waitFor(() -> follow.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());
    }

    private static String room(int followed) {
        return "{\"roomId\":\"r52\",\"liveingFlag\":1,\"imGroupId\":\"g52\",\"roomName\":\"Jade Appraisal\","
                + "\"anchorNick\":\"Master Li\",\"userId\":\"a9\",\"collectShopFlag\":" + followed + ",\"applyFlag\":1,"
                + "\"playUrl\":\"rtmp://live.example/r52\"}";
    }
}

package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "open a room": the pre-check screen asks the backend for the room's state before opening it. */
@RunWith(RobolectricTestRunner.class)
public class LivePreCheckTest extends AppTestBase {
    private static final String STATE = "/live/custom/getRoomStatus";

    /** An ended room: its id is sent, nothing opens, the screen says the live has ended and closes. */
    @Test
    public void endedRoomIsAskedByIdThenToldAndClosed() throws Exception {
        backend.answer(STATE, "{\"liveFlag\":3,\"roomId\":\"r42\",\"roomType\":1}");
        LivePreCheckActivity activity = open(LivePreCheckActivity.class, "roomId", "r42");
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("r42", backend.received(STATE).getAsJsonObject().get("roomId").getAsString());
        assertEquals("该直播已结束", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A link without a room id: no request; the screen says the room doesn't exist and closes at once. */
    @Test
    public void missingRoomIdClosesWithoutRequest() throws Exception {
        JsonElement before = backend.received(STATE);
        LivePreCheckActivity activity = open(LivePreCheckActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("直播间不存在", toast());
        idle(5);
        assertSame(before, backend.received(STATE));
    }
}

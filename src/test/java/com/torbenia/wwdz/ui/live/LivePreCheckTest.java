package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.LocalBackend;

import com.torbenia.wwdz.ui.live.activity.LivePreCheckActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job "open a room": the pre-check screen asks the backend for the room's state before opening it. */
@RunWith(RobolectricTestRunner.class)
public class LivePreCheckTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void roomNotLiveClosesAfterStateAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePreCheckActivity.class)
                .putExtra("roomId", "r42");
        LivePreCheckActivity activity = Robolectric.buildActivity(LivePreCheckActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing()); // waits for the room state from /live/custom/getRoomStatus
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingRoomIdClosesWithoutRequest() throws Exception {
        LivePreCheckActivity activity = Robolectric.buildActivity(LivePreCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePreCheckActivity.class)).setup().get();
        // Closed at once in initView, before any request (the ended path closes only after the answer + 800 ms).
        assertTrue(activity.isFinishing());
    }
}

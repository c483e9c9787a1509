package com.torbenia.wwdz.ui.live.push;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push room's close icon (iv_live_close, wired by LiveRoomActivityBinder to click) closes the room. */
@RunWith(RobolectricTestRunner.class)
public class PushRoomCloseTest extends AppTestBase {
    @Test
    public void closeIconBeforePushStartsFinishesTheRoom() throws Exception {
        signIn("anchor3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        LiveRoomActivity push = open(LiveRoomActivity.class, "room_Id_key", "r61");
        assertFalse(push.isFinishing());
        push.findViewById(R.id.iv_live_close).performClick();
        assertTrue(push.isFinishing());
    }
}

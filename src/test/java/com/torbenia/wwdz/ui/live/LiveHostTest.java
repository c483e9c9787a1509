package com.torbenia.wwdz.ui.live;

import static com.torbenia.wwdz.ui.live.WatchLiveRoomTest.signIn;
import static com.torbenia.wwdz.ui.live.WatchLiveRoomTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.LiveRoomActivity;
import com.torbenia.wwdz.ui.live.activity.LiveSettingActivity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "host a live room": the anchor's live setting form is saved and the push room opens for that room. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostTest {
    private static final String SAVE = "/live/seller/saveLiveRoomInfo";
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = WatchLiveRoomTest.startBackend();
    }

    @Test
    public void settingRefusesEmptyThemeThenSavesAndOpensPushRoom() throws Exception {
        signIn("anchor3");
        String room = "{\"roomId\":\"r61\",\"anchorNick\":\"Li's jade\",\"liveTheme\":\"Old jade\","
                + "\"anchorIntroduce\":\"Twenty years\",\"anchorHeadImg\":\"https://img.example/h.jpg\",\"alreadyNum\":0,\"allNum\":1}";
        backend.answer("/live/seller/getLiveRoom", room);
        backend.answer(SAVE, "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // As the live hint dialog opens it for "start now" (type 1) with the anchor's room model.
        LiveSettingActivity.goLiveSettingActivity(1, GsonUtil.getGson().fromJson(room, DoPushModel.class));
        LiveSettingActivity setting = (LiveSettingActivity) start();
        EditText title = setting.findViewById(R.id.et_title);
        waitFor(() -> "Li's jade".contentEquals(title.getText()));
        assertEquals("Li's jade", title.getText().toString());
        // Refused first: an empty theme ("直播主题为空") keeps the form open and saves nothing.
        EditText theme = setting.findViewById(R.id.et_live_theme);
        theme.setText("");
        setting.findViewById(R.id.btn_live_start).performClick();
        waitFor(() -> false);
        assertNull(backend.received(SAVE));
        assertTrue(setting.findViewById(R.id.btn_live_start).isEnabled());
        assertFalse(setting.isFinishing());

        theme.setText("Qing dynasty jade");
        setting.findViewById(R.id.btn_live_start).performClick();

        waitFor(() -> backend.received(SAVE) != null);
        JsonObject saved = backend.received(SAVE).getAsJsonObject();
        assertEquals("r61", saved.get("roomId").getAsString());
        assertEquals("Qing dynasty jade", saved.get("liveTheme").getAsString());
        assertEquals(1, saved.get("saveType").getAsInt());
        // Saved for "start now": the push room opens for the room and the form closes.
        LiveRoomActivity push = (LiveRoomActivity) start();
        assertTrue(setting.isFinishing());
        // After the start countdown the push room asks the server for the push stream of this room.
        waitFor(() -> backend.received("/live/seller/doPush") != null);
        assertNotNull(backend.received("/live/seller/doPush"));
        JsonObject push1 = backend.received("/live/seller/doPush").getAsJsonObject();
        assertEquals("r61", push1.get("roomId").getAsString());
        assertEquals(1, push1.get("saveType").getAsInt());
        assertFalse(push.isFinishing());
    }

    /** Builds the activity the app last started (the route or intent it used). */
    private static Activity start() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}

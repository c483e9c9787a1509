package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyHomeActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveRoomActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveSettingActivity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "appraisal live": the appraiser's live setting form is filled from the backend, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyLiveSettingTest extends AppTestBase {
    private static final String SAVE = "/live/seller/saveLiveRoomInfo";

    @Test
    public void appraiserHomeShowsItsThreeTabs() throws Exception {
        IdentifyHomeActivity home = Robolectric.buildActivity(IdentifyHomeActivity.class).setup().get();
        idle(2);
        View tabs = home.findViewById(R.id.tab_view);
        for (String title : new String[]{"已鉴宝贝", "用户评价", "资质证书"}) {
            assertNotNull(title, findText(tabs, title));
        }
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The current tab's page holds its list.
        assertNotNull(pager.findViewById(R.id.list_view));
        assertFalse(home.isFinishing());
    }

    @Test
    public void settingFormSavesAndOpensAppraisalRoom() throws Exception {
        signInIm("anchor5"); // the appraisal room is for signed-in users only
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        IdentifyLiveSettingActivity activity = open();
        EditText nick = activity.findViewById(R.id.et_live_nick_name);
        assertEquals("Master Li", nick.getText().toString());
        ((EditText) activity.findViewById(R.id.et_content)).setText("Twenty years of jade");
        activity.findViewById(R.id.btn_live_setting_start).performClick();
        waitFor(() -> backend.received(SAVE) != null);
        JsonObject saved = backend.received(SAVE).getAsJsonObject();
        assertEquals("r5", saved.get("roomId").getAsString());
        assertEquals("Twenty years of jade", saved.get("anchorIntroduce").getAsString());
        assertEquals("Master Li", saved.get("anchorNick").getAsString());
        assertEquals(1, saved.get("saveType").getAsInt());
        // Saved as live (settingType 1): the anchor's appraisal room opens for this room and the form closes.
        Intent next = nextStarted();
        assertEquals(IdentifyLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r5", next.getStringExtra("room_id_key"));
        assertTrue(activity.isFinishing());
        IdentifyLiveRoomActivity room = Robolectric.buildActivity(IdentifyLiveRoomActivity.class, next).setup().get();
        idle(5);
        assertFalse(room.isFinishing());
    }

    @Test
    public void emptyNameIsRefusedAndNothingSaved() throws Exception {
        IdentifyLiveSettingActivity activity = open();
        Object before = backend.received(SAVE);
        ((EditText) activity.findViewById(R.id.et_live_nick_name)).setText("  ");
        activity.findViewById(R.id.btn_live_setting_start).performClick();
        idle(5);
        assertSame(before, backend.received(SAVE));
        assertTrue(activity.findViewById(R.id.btn_live_setting_start).isEnabled());
    }

    @Test
    public void checkedGroupSendIsSaved() throws Exception {
        IdentifyLiveSettingActivity activity = open();
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_live_setting_group_send_flag)).setChecked(true);
        activity.findViewById(R.id.btn_live_setting_start).performClick();
        waitFor(() -> backend.received(SAVE) != null);
        assertEquals(1, backend.received(SAVE).getAsJsonObject().get("groupSendFlag").getAsInt());
    }

    @Test
    public void detailTipsRowOpensTemplates() throws Exception {
        IdentifyLiveSettingActivity activity = open();
        activity.findViewById(R.id.rl_detail_tips).performClick();
        assertEquals(com.torbenia.wwdz.ui.live.identifylive.activity.ExplainTemplateActivity.class.getName(),
                nextStarted().getComponent().getClassName());
    }

    /**
     * Opened as the route /app/identify_live_setting with settingType "1" (live, not preview) and the room model
     * under OBJECT_KEY, which the screen takes instead of asking /live/seller/getLiveRoom.
     */
    private static IdentifyLiveSettingActivity open() {
        DoPushModel room = new Gson().fromJson("{\"roomId\":\"r5\",\"roomName\":\"Jade hall\",\"anchorNick\":\"Master Li\","
                + "\"appraisalScope\":\"jade\",\"anchorIntroduce\":\"old text\",\"anchorHeadImg\":\"https://img.example/head.jpg\","
                + "\"certImgs\":[\"https://img.example/cert1.jpg\"],\"alreadyNum\":0,\"allNum\":1}", DoPushModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyLiveSettingActivity.class)
                .putExtra("settingType", "1").putExtra(IdentifyLiveSettingActivity.OBJECT_KEY, room);
        return Robolectric.buildActivity(IdentifyLiveSettingActivity.class, intent).setup().get();
    }

}

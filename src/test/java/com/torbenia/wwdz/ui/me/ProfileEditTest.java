package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.EditNameActivity;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Me tab, profile edit: the personal info page shows the backend's nick; the name editor sends a new name and
 * the page shows it. Routed (one test in this class: see AccountLoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppTestBase {
    @Test
    public void editNameSendsNewNameRefusesBlankAndShowsIt() throws Exception {
        signIn("tk-profile", "{\"userId\":\"u400\",\"unick\":\"老名字\"}");
        backend.answer("/user/queryMyInfo", "{\"userId\":\"u400\",\"unick\":\"老名字\",\"sex\":1}");
        backend.answer("/user/updateUser", "\"ok\"");

        PersonalInfoActivity.goPersonalInfoActivity();
        PersonalInfoActivity info = startNext(PersonalInfoActivity.class);
        MineCommonHroView nickRow = info.findViewById(R.id.nichen_set_layout);
        assertTrue(waitFor(() -> "老名字".equals(nickRow.getTvCommonSubtitle())));

        // The page's native name editor, opened for result 3 with the current name.
        EditNameActivity.goEditName(info, "老名字", 3);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] pick = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> (pick[0] = shadowOf(info).getNextStartedActivityForResult()) != null && pick[0].requestCode == 3);
        Intent edit = pick[0].intent;
        ActivityController<EditNameActivity> editor = Robolectric.buildActivity(EditNameActivity.class, edit).setup();
        EditText name = editor.get().findViewById(R.id.et_nickname);
        assertEquals("老名字", name.getText().toString());

        name.setText("   ");
        editor.get().findViewById(R.id.tv_title_sub).performClick();
        idle(5);
        assertNull(backend.received("/user/updateUser"));

        name.setText("新名字");
        editor.get().findViewById(R.id.tv_title_sub).performClick();
        assertTrue(waitFor(() -> editor.get().isFinishing()));
        JsonElement sent = backend.received("/user/updateUser");
        assertEquals("新名字", sent.getAsJsonObject().get("unick").getAsString());

        // The result goes back to the personal info page, which shows the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor.get()).getResultIntent());
        assertEquals("新名字", nickRow.getTvCommonSubtitle());
    }

}

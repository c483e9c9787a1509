package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.LocalBackend;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.EditNameActivity;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Me tab, profile edit: the personal info page shows the backend's nick; the name editor sends a new name and
 * the page shows it. Routed (one test in this class: see AccountLoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void editNameSendsNewNameRefusesBlankAndShowsIt() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-profile");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u400\",\"unick\":\"老名字\"}", UserInfoModel.class), false);
        backend.answer("/user/queryMyInfo", "{\"userId\":\"u400\",\"unick\":\"老名字\",\"sex\":1}");
        backend.answer("/user/updateUser", "\"ok\"");

        PersonalInfoActivity.goPersonalInfoActivity();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
        MineCommonHroView nickRow = info.findViewById(R.id.nichen_set_layout);
        waitFor(() -> "老名字".equals(nickRow.getTvCommonSubtitle()));

        // The page's native name editor, opened for result 3 with the current name.
        EditNameActivity.goEditName(info, "老名字", 3);
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        ActivityController<EditNameActivity> editor = Robolectric.buildActivity(EditNameActivity.class, edit).setup();
        EditText name = editor.get().findViewById(R.id.et_nickname);
        assertEquals("老名字", name.getText().toString());

        name.setText("   ");
        editor.get().findViewById(R.id.tv_title_sub).performClick();
        idle(5);
        assertNull(backend.received("/user/updateUser"));

        name.setText("新名字");
        editor.get().findViewById(R.id.tv_title_sub).performClick();
        waitFor(() -> editor.get().isFinishing());
        JsonElement sent = backend.received("/user/updateUser");
        assertEquals("新名字", sent.getAsJsonObject().get("unick").getAsString());

        // The result goes back to the personal info page, which shows the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor.get()).getResultIntent());
        assertEquals("新名字", nickRow.getTvCommonSubtitle());
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            met = condition.call();
        }
        assertTrue("condition not met in 10 s", met);
    }
}

package com.torbenia.wwdz.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Account job: sign out from the settings page (routed, so one test in this class: see AccountLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountSignOutTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    /** Settings -> "退出登录" -> confirm "退出": the token is gone, the page closes and the home tab opens. */
    @Test
    public void signOutFromSettings() throws Exception {
        // Signed in as the SMS login success path stores it.
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-signout");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u300\",\"unick\":\"me3\"}", UserInfoModel.class), false);
        assertTrue(AccountUtil.isLogin());

        SettingActivity.goSetting();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        idle();
        assertEquals("u300", ((TextView) page.findViewById(R.id.tv_mine_id)).getText().toString());

        page.findViewById(R.id.tv_quit).performClick();
        idle();
        WwdzCommonDialog dialog = findDialog(page);
        assertNotNull("confirm dialog", dialog);
        assertTrue(clickText(dialog.getView(), "退出"));
        idle();

        assertFalse(AccountUtil.isLogin());
        assertTrue(page.isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("home tab opened", home);
    }

    private static WwdzCommonDialog findDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WwdzCommonDialog) {
                return (WwdzCommonDialog) f;
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}

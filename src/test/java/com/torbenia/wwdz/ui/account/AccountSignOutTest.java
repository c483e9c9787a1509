package com.torbenia.wwdz.ui.account;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.util.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account job: sign out from the settings page (routed, so one test in this class: see AccountLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountSignOutTest extends AppTestBase {
    /** Settings -> "退出登录" -> confirm "退出": the token is gone, the page closes and the home tab opens. */
    @Test
    public void signOutFromSettings() throws Exception {
        // Signed in as the SMS login success path stores it.
        signIn("tk-signout", "{\"userId\":\"u300\",\"unick\":\"me3\"}");
        assertTrue(AccountUtil.isLogin());

        SettingActivity.goSetting();
        SettingActivity page = startNext(SettingActivity.class);
        idle(5);
        assertEquals("u300", ((TextView) page.findViewById(R.id.tv_mine_id)).getText().toString());

        page.findViewById(R.id.tv_quit).performClick();
        idle(5);
        WwdzCommonDialog dialog = findDialog(page);
        assertNotNull("confirm dialog", dialog);
        assertTrue(clickText(dialog.getView(), "退出"));
        idle(5);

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

}

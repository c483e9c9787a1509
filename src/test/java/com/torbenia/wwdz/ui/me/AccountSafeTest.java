package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.AccountSafeActivity;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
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

import java.time.Duration;
import java.util.concurrent.Callable;

/** Me tab, account safe: the page shows the bound phone and WeChat state; the pay-password row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void accountSafeShowsPhoneAndOpensPayPassword() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-safe");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveBindWxStatus(false);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u800\",\"unick\":\"安全\"}", UserInfoModel.class), false);
        backend.answer("/user/queryMyInfo", "{\"userId\":\"u800\",\"unick\":\"安全\",\"phone\":\"138****8000\"}");

        AccountSafeActivity.goAccountSafeActivity();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountSafeActivity page = Robolectric.buildActivity(AccountSafeActivity.class, open).setup().get();
        MineCommonHroView phone = page.findViewById(R.id.view_phone);
        MineCommonHroView weChat = page.findViewById(R.id.view_we_chart);
        waitFor(() -> "138****8000".equals(phone.getTvCommonSubtitle()));
        assertEquals("去绑定", weChat.getTvCommonSubtitle());

        // The pay-password row opens the pay-code page by its route.
        page.findViewById(R.id.tv_set_pay_password).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(SettingPayCodeActivity.class.getName(), next[0].getComponent().getClassName());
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

package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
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

/** Me tab, pay code: the SMS code goes to the account's phone; two different passwords are refused; a match is set. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void sendsCodeRefusesDifferentPasswordsAndSetsPayPassword() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-pay");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u920\",\"unick\":\"付款人\",\"phone\":\"13800138000\"}", UserInfoModel.class), false);

        SettingPayCodeActivity.goSettingPayCode();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingPayCodeActivity page = Robolectric.buildActivity(SettingPayCodeActivity.class, open).setup().get();
        assertEquals("13800138000", ((TextView) page.findViewById(R.id.tv_pay_pwd_phone)).getText().toString());

        TextView sendCode = page.findViewById(R.id.tv_pay_pwd_code);
        sendCode.performClick();
        waitFor(() -> !sendCode.isEnabled());
        JsonObject codeSent = backend.received("/pay/userPaymentPassword/sendSmsCode").getAsJsonObject();
        assertEquals("13800138000", codeSent.get("phone").getAsString());

        ((EditText) page.findViewById(R.id.et_pay_pwd_code)).setText("4321");
        ((EditText) page.findViewById(R.id.et_pay_pwd1)).setText("135790");
        ((EditText) page.findViewById(R.id.et_pay_pwd2)).setText("135791");
        page.findViewById(R.id.tv_complete).performClick();
        idle(5);
        assertNull(backend.received("/pay/userPaymentPassword/setPaymentPasswordNew"));
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.et_pay_pwd2)).setText("135790");
        page.findViewById(R.id.tv_complete).performClick();
        waitFor(page::isFinishing);
        JsonObject set = backend.received("/pay/userPaymentPassword/setPaymentPasswordNew").getAsJsonObject();
        assertEquals("4321", set.get("code").getAsString());
        assertEquals("135790", set.get("password").getAsString());
        assertEquals("135790", set.get("confirmPassword").getAsString());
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

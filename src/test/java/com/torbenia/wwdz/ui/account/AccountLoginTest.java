package com.torbenia.wwdz.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.activity.LoginByPhoneActivity;
import com.torbenia.wwdz.ui.account.activity.LoginInputSmsCodeActivity;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Account jobs: sign in by phone number and SMS code against the backend stand-in. The routed test runs first:
 * ARouter keeps the application of its first init for the whole JVM, so routes of later tests start their
 * activities on an application that is gone.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountLoginTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    /** Phone page: agree, type the number, tap login -> code sent, the code page opens by route; the code signs in. */
    @Test
    public void loginByPhoneAndSmsCode() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        backend.answer("/user/login/sendSmsCode", "{\"type\":1}");
        backend.answer("/user/login/loginByPhoneAndAuthCode", "{\"token\":\"tk-me3\",\"loginStatus\":0}");
        assertFalse(AccountUtil.isLogin());

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LoginByPhoneActivity.jump(caller, true);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), open.getComponent().getClassName());
        LoginByPhoneActivity phonePage = Robolectric.buildActivity(LoginByPhoneActivity.class, open).setup().get();
        ((CheckBox) phonePage.findViewById(R.id.cb_protocol_agree)).setChecked(true);
        ((EditText) phonePage.findViewById(R.id.et_phone_number)).setText("13800138000");
        phonePage.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "13800138000".equals(sentPhone()));

        // The success answer opens the code page through its route /app/loginInputSmsCode.
        Intent[] codeIntent = new Intent[1];
        waitFor(() -> (codeIntent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginInputSmsCodeActivity.class.getName(), codeIntent[0].getComponent().getClassName());
        ActivityController<LoginInputSmsCodeActivity> code =
                Robolectric.buildActivity(LoginInputSmsCodeActivity.class, codeIntent[0]).setup();
        SmsCodeInputView codeEdit = code.get().findViewById(R.id.view_sms_code_edit);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < codeEdit.getCodeLength(); i++) {
            digits.append(i + 1);
        }
        codeEdit.setText(digits.toString());
        waitFor(() -> code.get().isFinishing());
        JsonObject login = backend.received("/user/login/loginByPhoneAndAuthCode").getAsJsonObject();
        assertEquals("13800138000", login.get("phone").getAsString());
        assertEquals(digits.toString(), login.get("authCode").getAsString());
        assertTrue(AccountUtil.isLogin());
        assertEquals("tk-me3", AccountUtil.getInstance().getToken());
    }

    /** Rules of the phone page: no request without the protocol ticked, nor with a wrong number; a right one is sent. */
    @Test
    public void phoneLoginRefusesWithoutAgreementOrBadNumber() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class);
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class, open).setup().get();
        EditText phone = page.findViewById(R.id.et_phone_number);
        phone.setText("13900139000");
        page.findViewById(R.id.btn_login).performClick();
        settle();
        assertFalse("13900139000".equals(sentPhone()));

        ((CheckBox) page.findViewById(R.id.cb_protocol_agree)).setChecked(true);
        phone.setText("10012345678");
        page.findViewById(R.id.btn_login).performClick();
        settle();
        assertFalse("10012345678".equals(sentPhone()));

        phone.setText("13700137000");
        page.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "13700137000".equals(sentPhone()));
    }

    private static String sentPhone() {
        com.google.gson.JsonElement sent = backend.received("/user/login/sendSmsCode");
        return sent == null ? null : sent.getAsJsonObject().get("phone").getAsString();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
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

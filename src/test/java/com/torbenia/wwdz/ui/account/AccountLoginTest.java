package com.torbenia.wwdz.ui.account;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.activity.LoginByPhoneActivity;
import com.torbenia.wwdz.ui.account.activity.LoginInputSmsCodeActivity;
import com.torbenia.wwdz.ui.account.dialog.LoginInputSmsCodeDialog;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputView;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputViewNew;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Account jobs: sign in by phone number and SMS code against the backend stand-in. The routed test runs first:
 * ARouter keeps the application of its first init for the whole JVM, so routes of later tests start their
 * activities on an application that is gone.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountLoginTest extends AppTestBase {
    /** Phone page: agree, type the number, tap login -> code sent, the code page opens by route; the code signs in. */
    @Test
    public void loginByPhoneAndSmsCode() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        backend.answer("/user/login/sendSmsCode", "{\"type\":1}");
        backend.answer("/user/login/loginByPhoneAndAuthCode", "{\"token\":\"tk-me3\",\"loginStatus\":0}");
        assertFalse(AccountUtil.isLogin());

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LoginByPhoneActivity.jump(caller, true);
        LoginByPhoneActivity phonePage = startNext(LoginByPhoneActivity.class);
        ((CheckBox) phonePage.findViewById(R.id.cb_protocol_agree)).setChecked(true);
        ((EditText) phonePage.findViewById(R.id.et_phone_number)).setText("13800138000");
        phonePage.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(() -> "13800138000".equals(sentPhone())));

        // The success answer opens the code page through its route /app/loginInputSmsCode.
        Intent codeIntent = nextStarted();
        assertNotNull(codeIntent);
        assertEquals(LoginInputSmsCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        ActivityController<LoginInputSmsCodeActivity> code =
                Robolectric.buildActivity(LoginInputSmsCodeActivity.class, codeIntent).setup();
        SmsCodeInputView codeEdit = code.get().findViewById(R.id.view_sms_code_edit);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < codeEdit.getCodeLength(); i++) {
            digits.append(i + 1);
        }
        codeEdit.setText(digits.toString());
        assertTrue(waitFor(() -> code.get().isFinishing()));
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
        idle(7);
        assertFalse("13900139000".equals(sentPhone()));

        ((CheckBox) page.findViewById(R.id.cb_protocol_agree)).setChecked(true);
        phone.setText("10012345678");
        page.findViewById(R.id.btn_login).performClick();
        idle(7);
        assertFalse("10012345678".equals(sentPhone()));

        phone.setText("13700137000");
        page.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(() -> "13700137000".equals(sentPhone())));
    }

    /** Code inputs set to four digits (the code dialog, then the code page): the empty boxes draw, and four digits sign in. */
    @Test
    public void smsCodeOfASetLengthSignsIn() throws Exception {
        backend.answer("/user/login/loginByPhoneAndAuthCode", "{\"token\":\"tk-me4\",\"loginStatus\":0}");
        LoginInputSmsCodeActivity page = open(LoginInputSmsCodeActivity.class, LoginInputSmsCodeActivity.PARAM_PHONE_NUMBER, "13800138000");
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888));
        LoginInputSmsCodeDialog dialog = LoginInputSmsCodeDialog.newInstance().setPhoneNumber("13800138000");
        dialog.show(page);
        idle(3);
        SmsCodeInputViewNew dialogEdit = dialog.getView().findViewById(R.id.view_sms_code_edit);
        dialogEdit.setCodeLength(4);
        dialogEdit.draw(canvas);
        dialogEdit.setText("5678");
        assertTrue(waitFor(() -> "5678".equals(sentCode())));

        SmsCodeInputView pageEdit = page.findViewById(R.id.view_sms_code_edit);
        pageEdit.setCodeLength(4);
        pageEdit.draw(canvas);
        pageEdit.setText("1234");
        assertTrue(waitFor(() -> "1234".equals(sentCode())));
    }

    private static String sentCode() {
        com.google.gson.JsonElement sent = backend.received("/user/login/loginByPhoneAndAuthCode");
        return sent == null ? null : sent.getAsJsonObject().get("authCode").getAsString();
    }

    private static String sentPhone() {
        com.google.gson.JsonElement sent = backend.received("/user/login/sendSmsCode");
        return sent == null ? null : sent.getAsJsonObject().get("phone").getAsString();
    }

}

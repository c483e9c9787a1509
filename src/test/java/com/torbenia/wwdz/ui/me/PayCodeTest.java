package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab, pay code: the SMS code goes to the account's phone; two different passwords are refused; a match is set. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest extends AppTestBase {
    @Test
    public void sendsCodeRefusesDifferentPasswordsAndSetsPayPassword() throws Exception {
        signIn("tk-pay", "{\"userId\":\"u920\",\"unick\":\"付款人\",\"phone\":\"13800138000\"}");

        SettingPayCodeActivity.goSettingPayCode();
        SettingPayCodeActivity page = startNext(SettingPayCodeActivity.class);
        assertEquals("13800138000", ((TextView) page.findViewById(R.id.tv_pay_pwd_phone)).getText().toString());

        TextView sendCode = page.findViewById(R.id.tv_pay_pwd_code);
        sendCode.performClick();
        assertTrue(waitFor(() -> !sendCode.isEnabled()));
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
        assertTrue(waitFor(page::isFinishing));
        JsonObject set = backend.received("/pay/userPaymentPassword/setPaymentPasswordNew").getAsJsonObject();
        assertEquals("4321", set.get("code").getAsString());
        assertEquals("135790", set.get("password").getAsString());
        assertEquals("135790", set.get("confirmPassword").getAsString());
    }

}

package com.torbenia.wwdz.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.activity.ChangePhoneNumActivity;
import com.torbenia.wwdz.ui.account.activity.LoginBindPhoneActivity;
import com.torbenia.wwdz.ui.me.activity.AccountTransferActivity;
import com.torbenia.wwdz.ui.me.activity.BindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account: bind phone after WeChat, change the bound phone number (new number, or one bound to another account), account transfer. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest extends AppTestBase {

    /** The WeChat sign-up's bind page sends the code to the number, then logs in with number, code and the WeChat info. */
    @Test
    public void bindPhoneSendsCodeThenLogsInWithWechatInfo() throws Exception {
        signIn();
        LoginBindPhoneActivity page = open(LoginBindPhoneActivity.class, "param_wechat_info_json", "{\"openid\":\"wx1\"}");
        ((EditText) page.findViewById(R.id.et_phone_number)).setText("13900001111");
        page.findViewById(R.id.tv_get_sms_code).performClick();
        assertTrue(waitFor(() -> backend.received("/user/login/sendSmsCode") != null));
        assertEquals("13900001111", backend.received("/user/login/sendSmsCode").getAsJsonObject().get("phone").getAsString());
        ((EditText) page.findViewById(R.id.et_sms_code)).setText("123456");
        ((CheckBox) page.findViewById(R.id.cb_protocol_agree)).setChecked(true);
        idle(12);
        page.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(page::isFinishing));
        JsonObject sent = backend.received("/user/login/loginByPhoneAndAuthCode").getAsJsonObject();
        assertEquals("123456", sent.get("authCode").getAsString());
        assertEquals("{\"openid\":\"wx1\"}", sent.get("wechatInfo").getAsString());
    }

    /** A new number not yet registered: confirmed in the dialog, old and new numbers go to /user/bind/check-update. */
    @Test
    public void changePhoneToANewNumber() throws Exception {
        signIn();
        backend.answer("/user/bind/check", "false");
        BindPhoneActivity page = open(BindPhoneActivity.class);
        ((EditText) page.findViewById(R.id.old_phone_edit)).setText("13800138000");
        ((EditText) page.findViewById(R.id.new_phone_edit)).setText("13900002222");
        page.findViewById(R.id.get_msd_code_tv).performClick();
        assertTrue(waitFor(() -> backend.received("/user/bind/sendSmsAuthCode") != null));
        ((EditText) page.findViewById(R.id.msg_code_edit)).setText("123456");
        page.findViewById(R.id.update_bind_phone_tv).performClick();
        View dialog = dialogRoot(page, "是否确认换绑手机号码：13900002222");
        clickText(dialog, "确定");
        assertTrue(waitFor(page::isFinishing));
        JsonObject sent = backend.received("/user/bind/check-update").getAsJsonObject();
        assertEquals("13900002222", sent.get("newPhone").getAsString());
        assertEquals("13800138000", sent.get("oldPhone").getAsString());
    }

    /** A number bound to another account: the typed confirmation moves it to the signed-in account. */
    @Test
    public void changePhoneFromAnotherAccount() throws Exception {
        signIn();
        backend.answer("/user/bind/unbind", "{\"phone\":\"13800138000\",\"bindUser\":{\"userId\":\"u2002\",\"unick\":\"老账号\","
                + "\"userPlayerLevel\":\"1\"},\"nowLogin\":{\"userId\":\"u1001\",\"unick\":\"玉友小王\"}}");
        backend.answer("/user/bind/agreeunbind", "true");
        ChangePhoneNumActivity page = open(ChangePhoneNumActivity.class, "phone_num", "13800138000", "page_source", "BIND_PHONE_ACTIVITY");
        assertTrue(waitFor(() -> showsText(page.getWindow().getDecorView(), "老账号")));
        page.findViewById(R.id.tv_change_phone_num_change).performClick();
        View dialog = dialogRoot(page, "请确认换绑操作");
        find(dialog, EditText.class).setText("我确认删除该账号");
        clickText(dialog, "确认");
        assertTrue(waitFor(page::isFinishing));
        JsonObject sent = backend.received("/user/bind/agreeunbind").getAsJsonObject();
        assertEquals("u1001", sent.get("bindUserId").getAsString());
        assertEquals("13800138000", sent.get("phone").getAsString());
    }

    /** Account transfer: the code request's serial number and amount go back with the entered code. */
    @Test
    public void accountTransferSendsTheEnteredCode() throws Exception {
        signIn();
        backend.answer("/pay/bankCard/applyVerifyCode", "{\"serialNo\":\"T1\",\"tranAmount\":\"0.01\"}");
        AccountTransferActivity page = open(AccountTransferActivity.class);
        page.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitFor(() -> "验证码已发送".equals(toast())));
        ((EditText) page.findViewById(R.id.edt_code)).setText("654321");
        page.findViewById(R.id.tvCommit).performClick();
        assertTrue(waitFor(page::isFinishing));
        JsonObject sent = backend.received("/pay/bankCard/verifyTransfer").getAsJsonObject();
        assertEquals("654321", sent.get("messageCode").getAsString());
        assertEquals("T1", sent.get("serialNo").getAsString());
    }

    /** The shown dialog fragment's root whose texts hold the text. */
    private static View dialogRoot(FragmentActivity page, String text) throws Exception {
        View[] root = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                    if (texts(v).contains(text)) {
                        root[0] = v;
                        return true;
                    }
                }
            }
            return false;
        }));
        return root[0];
    }
}

package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.AccountSafeActivity;
import com.torbenia.wwdz.ui.me.activity.BankCardAccountActivity;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.activity.RealNameAuthActivity;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** Me tab, account safe: the page shows the bound phone and WeChat state; the pay-password row opens its page; the bank card page. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest extends AppTestBase {
    @Test
    public void accountSafeShowsPhoneAndOpensPayPassword() throws Exception {
        signIn();
        AccountUtil.getInstance().saveBindWxStatus(false);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u800\",\"unick\":\"安全\"}", UserInfoModel.class), false);
        backend.answer("/user/queryMyInfo", "{\"userId\":\"u800\",\"unick\":\"安全\",\"phone\":\"138****8000\"}");

        AccountSafeActivity.goAccountSafeActivity();
        AccountSafeActivity page = startNext(AccountSafeActivity.class);
        MineCommonHroView phone = page.findViewById(R.id.view_phone);
        MineCommonHroView weChat = page.findViewById(R.id.view_we_chart);
        assertTrue(waitFor(() -> "138****8000".equals(phone.getTvCommonSubtitle())));
        assertEquals("去绑定", weChat.getTvCommonSubtitle());

        // The pay-password row opens the pay-code page by its route.
        page.findViewById(R.id.tv_set_pay_password).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertNotNull(next.getComponent());
        assertEquals(SettingPayCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Settings, personal info and account safe: the title bar's back arrow closes the page. */
    @Test
    public void titleBarBackClosesSettingsPages() throws Exception {
        signIn();
        SettingActivity.goSetting();
        android.app.Activity page = startNext(SettingActivity.class);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());

        PersonalInfoActivity.goPersonalInfoActivity();
        page = startNext(PersonalInfoActivity.class);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());

        AccountSafeActivity.goAccountSafeActivity();
        page = startNext(AccountSafeActivity.class);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** Bank card page: no card bound yet; 绑定银行卡 opens the bind form, whose card is sent, then shown on return. */
    @Test
    public void bankCardBoundOnTheFormIsShownOnReturn() throws Exception {
        signIn();
        backend.answer("/pay/bankCard/getBindCardInfo", "{\"bindCard\":false}");
        backend.answer("/pay/bankCard/addBankCard", "true");
        BankCardAccountActivity.goBankCardAccount();
        ActivityController<BankCardAccountActivity> bank = Robolectric.buildActivity(BankCardAccountActivity.class, nextStarted()).setup();
        TextView cardNo = bank.get().findViewById(R.id.tv_bank_no);
        idle(3);
        assertEquals("", cardNo.getText().toString());

        bank.get().findViewById(R.id.tv_save).performClick();
        RealNameAuthActivity form = startNext(RealNameAuthActivity.class);
        idle(3);
        ((EditText) form.findViewById(R.id.et_ream_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_ream_person_id_no)).setText("330106199001010012");
        ((EditText) form.findViewById(R.id.et_ream_card_id)).setText("6222021234567891234");
        ((EditText) form.findViewById(R.id.et_ream_bank_location)).setText("西湖支行");
        ((EditText) form.findViewById(R.id.et_ream_bank_phone)).setText("13800138000");
        form.findViewById(R.id.tv_ream_save).performClick();
        assertTrue(waitFor(form::isFinishing));
        com.google.gson.JsonObject sent = backend.received("/pay/bankCard/addBankCard").getAsJsonObject();
        assertEquals("6222021234567891234", sent.get("bankCard").getAsString());

        // The server now holds the card it was sent.
        backend.answer("/pay/bankCard/getBindCardInfo", "{\"bindCard\":true,\"cardNo\":\"6222 **** 1234\",\"bankName\":"
                + sent.get("bankName") + "}");
        bank.pause().resume();
        assertTrue(waitFor(() -> "6222 **** 1234".contentEquals(cardNo.getText())));
        assertEquals("中国工商银行", ((TextView) bank.get().findViewById(R.id.tv_bank_branch)).getText().toString());
    }
}

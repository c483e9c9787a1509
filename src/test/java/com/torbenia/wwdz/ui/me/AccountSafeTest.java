package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.AccountSafeActivity;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab, account safe: the page shows the bound phone and WeChat state; the pay-password row opens its page. */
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

}

package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.dialog.WwdzPayPwdDialog;
import com.torbenia.wwdz.ui.player.activity.BuyerEarnestMoneyActivity;
import com.torbenia.wwdz.ui.player.activity.EarnestMoneyRechargeActivity;
import com.torbenia.wwdz.ui.player.activity.EarnestMoneyWithdrawActivity;
import com.torbenia.wwdz.ui.player.activity.SignCreditSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Buyer earnest money (route /mine/buyerBail): the balance page, its recharge (unpaid Alipay stand-in) and its
 * withdraw (AppTestBase points ARouter at each test's application, so every method sees its starts).
 */
@RunWith(RobolectricTestRunner.class)
public class EarnestMoneyJobsTest extends AppTestBase {

    @Test
    public void buyerEarnestMoneyRechargeAndWithdraw() throws Exception {
        signIn();
        backend.answer("/pay/balance/buyerBailBalance", "{\"isShowBalanceInfo\":true,\"buyerBailTotal\":\"500.00\","
                + "\"buyerBail\":\"300.00\",\"buyerFrozenBail\":\"200.00\"}");
        backend.answer("/shop/realName/detail", "{\"needRealName\":false}");
        backend.answer("/pay/bankCard/checkCard", "{\"result\":true}");
        BuyerEarnestMoneyActivity page = open(BuyerEarnestMoneyActivity.class);
        TextView total = page.findViewById(R.id.tv_total_money);
        assertTrue(waitFor(() -> total.getText().toString().contains("500.00")));

        // Recharge: real-person and card checks pass, so the recharge page opens.
        page.findViewById(R.id.tv_recharge).performClick();
        Intent rechargeIntent = nextStarted();
        assertEquals(EarnestMoneyRechargeActivity.class.getName(), rechargeIntent.getComponent().getClassName());
        backend.answer("/pay/prepay/getPreRechargeInfo", "{\"payMethodOrder\":[4],\"balanceYuan\":\"0\",\"buyerBail\":\"300.00\"}");
        backend.answer("/pay/prepay/getPayParam", "{\"payMethod\":4,\"payParam\":{\"aliData\":\"order=BB20261216001\"}}");
        EarnestMoneyRechargeActivity recharge = Robolectric.buildActivity(EarnestMoneyRechargeActivity.class, rechargeIntent).setup().get();
        assertEquals(8, backend.received("/pay/prepay/getPreRechargeInfo").getAsJsonObject().get("type").getAsInt());
        ((EditText) recharge.findViewById(R.id.tv_input_money)).setText("200");
        recharge.findViewById(R.id.tv_confirm_commit).performClick();
        idle();
        assertEquals("请先阅读并同意《充值保证金协议》", toast()); // the agreement must be accepted first
        recharge.findViewById(R.id.ctl_read_agreement).performClick(); // the row ticks the agreement box
        idle();
        recharge.findViewById(R.id.tv_confirm_commit).performClick();
        String unpaid = recharge.getString(R.string.earnest_money_recharge_activity_toast_2);
        assertTrue(waitFor(() -> unpaid.equals(toast())));
        JsonObject sent = backend.received("/pay/balance/buyerBailRecharge").getAsJsonObject();
        assertEquals(20000, sent.get("money").getAsInt());
        assertEquals("BB20261216001", backend.received("/pay/prepay/getPayParam").getAsJsonObject().get("orderNo").getAsString());
        assertFalse(recharge.isFinishing());

        // Withdraw: the page shows the withdrawable money; too much is refused; a valid amount asks for the
        // pay password, and the password sends the withdrawal.
        backend.answer("/pay/withdraw/detail", "{\"money\":\"300.00\",\"hasPassword\":true,\"bankNameAndCardNo\":\"工行(1234)\"}");
        backend.answer("/pay/withdraw/apply", "\"提现申请已提交\"");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the recharge's own starts
        page.findViewById(R.id.tv_withdraw).performClick();
        Intent withdrawIntent = nextStarted();
        assertEquals(EarnestMoneyWithdrawActivity.class.getName(), withdrawIntent.getComponent().getClassName());
        EarnestMoneyWithdrawActivity withdraw = Robolectric.buildActivity(EarnestMoneyWithdrawActivity.class, withdrawIntent).setup().get();
        TextView card = withdraw.findViewById(R.id.tv_withdraw_bank_card);
        assertTrue(waitFor(() -> "工行(1234)".contentEquals(card.getText())));
        assertEquals(11, backend.received("/pay/withdraw/detail").getAsJsonObject().get("type").getAsInt());
        EditText amount = withdraw.findViewById(R.id.et_withdraw_money);
        amount.setText("500");
        withdraw.findViewById(R.id.tv_apply_withdraw).performClick();
        idle();
        assertEquals(withdraw.getString(R.string.withdraw_money_max_tips), toast());
        amount.setText("120");
        Thread.sleep(1100); // the apply button drops a second tap within a second
        withdraw.findViewById(R.id.tv_apply_withdraw).performClick();
        idle();
        WwdzPayPwdDialog dialog = null;
        for (Fragment f : withdraw.getSupportFragmentManager().getFragments()) {
            if (f instanceof WwdzPayPwdDialog) {
                dialog = (WwdzPayPwdDialog) f;
            }
        }
        ((EditText) find(dialog.getView(), EditText.class)).setText("123456");
        assertTrue(waitFor(() -> backend.received("/pay/withdraw/apply") != null));
        JsonObject applied = backend.received("/pay/withdraw/apply").getAsJsonObject();
        assertEquals(12000, applied.get("money").getAsLong());
        assertEquals(11, applied.get("type").getAsInt());
    }

    /** The balance page's right title 设置 opens the credit sign setting, not the deposit explanation link. */
    @Test
    public void rightTitleOpensTheCreditSetting() throws Exception {
        signIn();
        backend.answer("/pay/balance/buyerBailBalance", "{\"isShowBalanceInfo\":true,\"buyerBailTotal\":\"500.00\","
                + "\"buyerBail\":\"300.00\",\"buyerFrozenBail\":\"200.00\",\"showCreditSign\":true,"
                + "\"bailStateURL\":\"zdwh://wwdz/mine/wallet\"}");
        BuyerEarnestMoneyActivity page = open(BuyerEarnestMoneyActivity.class);
        TextView setting = page.findViewById(R.id.tv_right_title);
        assertTrue(waitFor(setting::isShown));
        assertEquals("设置", setting.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        setting.performClick();
        assertEquals(SignCreditSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Recharge with WeChat listed first (so chosen): coming back to the page before any order was made says nothing failed. */
    @Test
    public void rechargeResumeBeforeAnyOrderShowsNoFailure() throws Exception {
        signIn();
        backend.answer("/pay/prepay/getPreRechargeInfo", "{\"payMethodOrder\":[2,4],\"balanceYuan\":\"0\",\"buyerBail\":\"300.00\"}");
        ActivityController<EarnestMoneyRechargeActivity> controller = Robolectric.buildActivity(EarnestMoneyRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnestMoneyRechargeActivity.class)).setup();
        EarnestMoneyRechargeActivity recharge = controller.get();
        View page = recharge.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, recharge.getString(R.string.combined_pay_way_view_text_6))));
        ShadowToast.reset();
        controller.pause().resume(); // e.g. back from the agreement page
        idle();
        assertNotEquals(recharge.getString(R.string.earnest_money_recharge_activity_toast_2), toast());
    }
}

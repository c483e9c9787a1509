package com.torbenia.wwdz.ui.pay;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest extends AppTestBase {

    /**
     * Pay, balance recharge: WWDZRouterJump.toRecharge(ctx, false, 100) (route /pay/recharge) preselects 100; with no
     * channel list from the server the page offers Alipay first. Confirm sends the amount in cents to
     * /pay/balance/recharge; the cashier asks /pay/prepay/getPayParam for that pay number and starts Alipay; the
     * Alipay stand-in answers unpaid, so the page says the recharge did not succeed and stays open.
     */
    @Test
    public void rechargeRunsTheUnpaidPath() throws Exception {
        signIn();
        backend.answer("/pay/prepay/getPayParam", "{\"payMethod\":4,\"payParam\":{\"aliData\":\"order=RC20261216001\"}}");
        assertTrue(WWDZRouterJump.toRecharge(RuntimeEnvironment.getApplication(), false, 100));
        Intent intent = nextStarted();
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.findViewById(R.id.tv_confirm_pay).isEnabled()));

        activity.findViewById(R.id.tv_confirm_pay).performClick();
        assertTrue(waitFor(() -> "未成功充值，请重试".equals(toast())));
        JsonObject sent = backend.received("/pay/balance/recharge").getAsJsonObject();
        assertEquals(10000, sent.get("money").getAsInt());
        assertEquals(4, sent.get("payMethod").getAsInt());
        assertEquals("RC20261216001", backend.received("/pay/prepay/getPayParam").getAsJsonObject().get("orderNo").getAsString());
        assertFalse(activity.isFinishing());
    }
}

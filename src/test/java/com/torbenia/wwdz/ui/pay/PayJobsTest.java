package com.torbenia.wwdz.ui.pay;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.PayActivity;
import com.torbenia.wwdz.pay.PayForActivity;
import com.torbenia.wwdz.ui.goods.activity.PayResultNewActivity;
import com.torbenia.wwdz.ui.pay.activity.PublicTransferPayActivity;
import com.torbenia.wwdz.ui.pay2.PayResultHandler;
import com.torbenia.wwdz.ui.pay2.SignHelper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pay pages with the unpaid stand-ins: PayForActivity (Alipay), PayActivity (WeChat) and the public transfer page.
 * Names sort the ARouter test first: ARouter keeps the first test's application, so only it can see the starts.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayJobsTest extends AppTestBase {

    /**
     * PayForActivity.toPay(payId, Alipay) (route /app/pay/pay_for_activity) asks /pay/prepay/getPayParam; the Alipay
     * stand-in answers unpaid, so the order result is queried and the pay result page opens as not paid.
     */
    @Test
    public void alipayPayForOpensTheUnpaidResult() throws Exception {
        signIn();
        backend.answer("/pay/prepay/getPayParam", "{\"payMethod\":4,\"payParam\":{\"aliData\":\"order=P1\"}}");
        PayForActivity.toPay("P1", PayForActivity.ALI_PAY);
        Intent intent = nextStarted();
        assertEquals(PayForActivity.class.getName(), intent.getComponent().getClassName());
        PayForActivity activity = Robolectric.buildActivity(PayForActivity.class, intent).setup().get();
        Intent result = nextStarted();
        assertEquals(PayResultNewActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("is_pay_success", true));
        assertTrue(activity.isFinishing());
        JsonObject asked = backend.received("/pay/prepay/getPayParam").getAsJsonObject();
        assertEquals("P1", asked.get("orderNo").getAsString());
        assertEquals(4, asked.get("payMethod").getAsInt());
        assertEquals("P1", backend.received("/order/order/result").getAsJsonObject().get("payId").getAsString());
    }

    /** PayForActivity closes when the pay-param answer has no data, instead of staying open with no payment started. */
    @Test
    public void payForClosesWhenThePayParamsHaveNoData() throws Exception {
        signIn();
        backend.answer("/pay/prepay/getPayParam", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForActivity.class);
        intent.putExtra("pay_for_id", "N1");
        intent.putExtra("pay_for_method", PayForActivity.ALI_PAY);
        PayForActivity activity = Robolectric.buildActivity(PayForActivity.class, intent).setup().get();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("N1", backend.received("/pay/prepay/getPayParam").getAsJsonObject().get("orderNo").getAsString());
    }

    /**
     * The pay result page's 猜你喜欢 list asks /activitysearch/bashuguess/search for its scene 21211005 with the
     * order's id, and lists the goods rows under the result.
     */
    @Test
    public void payResultListsTheRecommendedGoods() throws Exception {
        signIn();
        backend.answer("/activitysearch/bashuguess/search", "{\"dataList\":[{\"viewType\":\"1\",\"detail\":"
                + "{\"itemId\":6101,\"title\":\"清代青花缠枝莲纹碗\",\"currentPrice\":\"1880\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultNewActivity.class);
        intent.putExtra("is_pay_success", false);
        intent.putExtra("params", "{\"itemType\":0,\"orderId\":\"O300\",\"payId\":\"P300\"}");
        PayResultNewActivity activity = Robolectric.buildActivity(PayResultNewActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, "清代青花缠枝莲纹碗") && showsText(page, "¥1880")));
        JsonObject asked = backend.received("/activitysearch/bashuguess/search").getAsJsonObject();
        assertEquals("21211005", asked.get("sceneId").getAsString());
        assertEquals("{\"orderId\":\"O300\"}", asked.get("extra").getAsString());
    }

    /**
     * Public transfer (route /pay/publicTransferPay): the payee card comes from /pay/remittance/getCardInfo; "transferred"
     * asks /pay/payment/large/entry for the order; money arrived (status 3) shows the server's tip and closes.
     */
    @Test
    public void publicTransferShowsTheCardAndReportsArrived() throws Exception {
        signIn();
        backend.answer("/pay/remittance/getCardInfo", "{\"cardNo\":\"6222000011112222\",\"companyName\":\"宝藏公司\",\"openingBank\":\"工商银行\"}");
        PublicTransferPayActivity activity = open(PublicTransferPayActivity.class, "orderNo", "T100");
        TextView account = activity.findViewById(R.id.text_account);
        assertTrue(waitFor(() -> "6222000011112222".contentEquals(account.getText())));
        assertEquals("宝藏公司", ((TextView) activity.findViewById(R.id.text_payee)).getText().toString());
        assertEquals("工商银行", ((TextView) activity.findViewById(R.id.text_bank)).getText().toString());

        activity.findViewById(R.id.btn_transferred).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("资金已入账", toast());
        assertEquals("T100", backend.received("/pay/payment/large/entry").getAsJsonObject().get("orderNo").getAsString());
    }

    /** PayActivity (route /app/pay/pay_activity) asks the pay params for its pay id and hands over to WeChat, then closes. */
    @Test
    public void wechatPayActivityHandsOverAndCloses() throws Exception {
        signIn();
        backend.answer("/pay/prepay/getPayParam", "{\"payMethod\":2,\"payParam\":{\"appid\":\"wx1\",\"prepayid\":\"pp1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("pay_id", "W9");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject asked = backend.received("/pay/prepay/getPayParam").getAsJsonObject();
        assertEquals("W9", asked.get("orderNo").getAsString());
        assertEquals(1, asked.get("platform").getAsInt());
    }

    /** Issue 73, find 84: the order-paid event (6105, posted with no payment result) tells the sign-in panel's pay
     *  listener once, without going on to read a payment result from it. */
    @Test
    public void payResultHandlerTellsTheListenerOnceWhenAnOrderIsPaid() {
        int[] told = new int[1];
        PayResultHandler handler = new PayResultHandler();
        handler.setListener(() -> told[0]++);
        try {
            handler.onEvent(new EventMessage(6105));
        } finally {
            handler.clearListener();
        }
        assertEquals(1, told[0]);
    }

    /** Issue 73, find 85: claiming a sign-in gift row that holds no reward leaves no loading dialog up. */
    @Test
    public void signInGiftWithoutARewardLeavesNoLoadingDialog() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SignHelper.claimReward(host, null);
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }
}

package com.torbenia.wwdz.ui.pay;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.activity.UnifyPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job "Pay": the cashier (UnifyPayActivity / UnifyPayFragment) with the Alipay stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnifyPayTest extends AppTestBase {
    @Test
    public void alipayConfirmRunsUnpaidPath() throws Exception {
        backend.answer("/pay/prepay/cashier", "{\"title\":\"Jade ring\",\"money\":12000,\"moneyYuan\":\"120.00\",\"payNo\":\"N1\"}");
        backend.answer("/pay/prepay/getPayParam", "{\"payMethod\":4,\"payParam\":{\"aliData\":\"order=P1001\"}}");
        UnifyPayActivity activity = open(UnifyPayActivity.class, "orderNo", "P1001");
        View page = activity.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("Jade ring"));
        assertTrue(texts(page), texts(page).contains("Jade ring"));
        // No channel list from the server: the page offers Alipay (4) and WeChat (2), Alipay chosen.
        activity.findViewById(R.id.tv_confirm_pay).performClick();
        waitFor(() -> "支付失败，请重新支付".equals(toast()));
        JsonObject request = backend.received("/pay/prepay/getPayParam").getAsJsonObject();
        assertEquals("P1001", request.get("orderNo").getAsString());
        assertEquals(4, request.get("payMethod").getAsInt());
        // The Alipay stand-in answers 6001 (not paid): the page asks for the order result and says it failed.
        assertEquals("P1001", backend.received("/order/order/result").getAsJsonObject().get("payId").getAsString());
        assertEquals("支付失败，请重新支付", toast());
        assertFalse(activity.isFinishing());
    }
}

package com.torbenia.wwdz.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.activity.UnifyPayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job "Pay": the cashier (UnifyPayActivity / UnifyPayFragment) with the Alipay stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnifyPayTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void alipayConfirmRunsUnpaidPath() throws Exception {
        backend.answer("/pay/prepay/cashier", "{\"title\":\"Jade ring\",\"money\":12000,\"moneyYuan\":\"120.00\",\"payNo\":\"N1\"}");
        backend.answer("/pay/prepay/getPayParam", "{\"payMethod\":4,\"payParam\":{\"aliData\":\"order=P1001\"}}");
        backend.answer("/order/order/result", "{\"itemType\":0,\"status\":\"0\"}");
        UnifyPayActivity activity = open("P1001");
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

    private static UnifyPayActivity open(String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnifyPayActivity.class);
        intent.putExtra("orderNo", orderNo);
        return Robolectric.buildActivity(UnifyPayActivity.class, intent).setup().get();
    }

    /** The text on the app's latest toast (ToastUtils puts it in a ToastView). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null : texts(t.getView()).replace("|", "");
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

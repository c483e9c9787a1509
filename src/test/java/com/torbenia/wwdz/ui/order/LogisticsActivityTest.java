package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.ui.order.activity.LogisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest extends AppTestBase {

    /** Logistics page opened by its link: asks the backend for the order's parcels and shows each one's carrier, number and track. */
    @Test
    public void showsTheOrdersLogistics() throws Exception {
        signIn();
        LogisticsActivity activity = openRoute(LogisticsActivity.class, "/order/logistics", "orderId", "1001");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "顺丰速运")));
        JsonObject sent = backend.received("/order/order/orderLogistics").getAsJsonObject();
        assertEquals("1001", sent.get("orderId").getAsString());
        assertTrue(showsText(root, "SF1234567890123"));
        assertTrue(showsText(root, "【上海市】顺丰速运 已收取快件"));
        assertTrue(showsText(root, "2026-12-14 18:20:00"));
    }
}

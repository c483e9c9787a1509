package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.ModifySellerOrderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's modify-price sheet (route /order/orderModifyPrice): its rows, "确定" submits the amounts, the close icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPriceTest extends AppTestBase {
    @Test
    public void confirmSubmitsAndCloseCloses() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/modify/info", "{\"orderId\":\"1001\",\"fields\":[{\"field\":\"itemPrice\",\"title\":\"商品价格\","
                + "\"money\":1200,\"max\":5000,\"min\":1},{\"field\":\"freight\",\"title\":\"运费\",\"money\":10,\"max\":100,\"min\":0}]}");
        ModifySellerOrderDialog sheet = openRoute(ModifySellerOrderDialog.class, "/order/orderModifyPrice", "orderId", "1001");
        View root = sheet.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "运费")));
        assertTrue(showsText(root, "修改价格"));
        assertTrue(showsText(root, "商品价格"));
        EditText price = rowOf(findText(root, "商品价格")).findViewById(R.id.et_modify_money);
        assertEquals("1200", price.getText().toString());
        price.setText("1100");

        sheet.findViewById(R.id.confirm).performClick();
        assertTrue(waitFor(() -> backend.received("/order/sellerOrder/modify/submit") != null));
        JsonObject sent = backend.received("/order/sellerOrder/modify/submit").getAsJsonObject();
        assertEquals("1001", sent.get("orderId").getAsString());
        assertEquals(1100, sent.getAsJsonArray("fields").get(0).getAsJsonObject().get("money").getAsDouble(), 0.001);
        assertTrue(waitFor(sheet::isFinishing));
    }

    @Test
    public void closeIconCloses() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/modify/info", "{\"orderId\":\"1002\",\"fields\":[{\"field\":\"itemPrice\",\"title\":\"商品价格\","
                + "\"money\":800,\"max\":5000,\"min\":1}]}");
        ModifySellerOrderDialog sheet = openRoute(ModifySellerOrderDialog.class, "/order/orderModifyPrice", "orderId", "1002");
        assertTrue(waitFor(() -> showsText(sheet.getWindow().getDecorView(), "商品价格")));
        View close = sheet.findViewById(R.id.close_dialog);
        assertNotNull(close);
        close.performClick();
        idle();
        assertTrue(sheet.isFinishing());
    }
}

package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.AddOrderAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderAddressJobsTest extends AppTestBase {

    /**
     * Add an order address: opened from an order without address (AddOrderAddressActivity.jumpToPage), the form is
     * prefilled with the user's default address (/user/address/list); an empty name is refused; saving sends the
     * address with the order id to /order/order/addOrderAddress and the screen closes.
     */
    @Test
    public void addAddressToAnOrder() throws Exception {
        signIn();
        backend.answer("/user/address/list", "[{\"addressId\":\"a1\",\"userName\":\"赵六\",\"userPhone\":\"13600004444\","
                + "\"area\":\"广东省 广州市 天河区\",\"address\":\"体育西路3号\",\"isDefault\":1,\"type\":3}]");
        // The order list's screen opens it with its own context (OrderSearchFragment.getContext()).
        android.app.Activity orders = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AddOrderAddressActivity.jumpToPage(orders, "1001", "请填写收货地址");
        AddOrderAddressActivity activity = startNext(AddOrderAddressActivity.class);
        EditText name = activity.findViewById(R.id.etName);
        assertTrue(waitFor(() -> "赵六".equals(name.getText().toString())));
        assertEquals("体育西路3号", ((EditText) activity.findViewById(R.id.etDetailAddress)).getText().toString());

        name.setText("");
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("请输入姓名", toast());
        assertFalse(activity.isFinishing());

        name.setText("赵六");
        Thread.sleep(1100); // the save button drops taps within a second of each other (ClickFilter)
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject sent = backend.received("/order/order/addOrderAddress").getAsJsonObject();
        assertEquals("1001", sent.get("orderId").getAsString());
        assertEquals("赵六", sent.get("userName").getAsString());
        assertEquals("13600004444", sent.get("userPhone").getAsString());
        assertEquals("体育西路3号", sent.get("address").getAsString());
        assertEquals("地址保存成功", toast());
    }
}

package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

    /** Buyer order detail: opened by its route (WWDZRouterJump.toOrderDetail's url), it shows the order the backend holds. */
    @Test
    public void orderDetailShowsTheBackendsOrder() throws Exception {
        signIn();
        OrderDetailActivity activity = openRoute(OrderDetailActivity.class, "/order/orderDetail", "orderId", "1001", "orderState", "");
        TextView title = activity.findViewById(R.id.tv_order_title);
        assertTrue(waitFor(() -> "清代青花瓷碗".contentEquals(title.getText())));
        assertEquals("老张古玩", ((TextView) activity.findViewById(R.id.tv_order_shop_name)).getText().toString());
        assertEquals("浙江省杭州市 文三路1号", ((TextView) activity.findViewById(R.id.tv_order_address)).getText().toString());
    }
}

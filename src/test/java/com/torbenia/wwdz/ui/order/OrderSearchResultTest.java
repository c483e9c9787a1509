package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.ui.order.activity.OrderSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchResultTest extends AppTestBase {

    /** Buyer order search (type 1): the found orders show as rows (item_order) under the count tip.
     *  Its list decoration reads staggered params, so a plain list crashed at the first other row (the footer). */
    @Test
    public void buyerSearchListsTheFoundOrders() throws Exception {
        signIn();
        backend.answer("/order/order/search", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,\"dataList\":[{\"orderId\":\"1001\","
                + "\"status\":1,\"itemTitle\":\"清代青花瓷碗\",\"itemPrice\":\"1200\",\"number\":1,\"realPrice\":\"1200\","
                + "\"shopId\":\"s1\",\"shopName\":\"老张古玩\",\"buttons\":[{\"buttonType\":105}]}]}");
        OrderSearchResultActivity activity = openRoute(OrderSearchResultActivity.class, "/order/searchResult", "type", "1", "keyword", "abc");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "清代青花瓷碗")));
        assertEquals("abc", backend.received("/order/order/search").getAsJsonObject().get("keyword").getAsString());
        assertTrue(showsText(root, "有1个订单符合条件"));
        assertTrue(showsText(root, "老张古玩"));
        assertTrue(showsText(root, "共 1 件商品 合计：¥1200"));
        assertTrue(showsText(root, "提醒发货"));
    }

    /** Buyer order row's 确认收货 (button 108) confirms the receipt: it posts the order to /order/order/receive. */
    @Test
    public void confirmReceiptButtonConfirmsTheReceipt() throws Exception {
        signIn();
        backend.answer("/order/order/search", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,\"dataList\":[{\"orderId\":\"1007\","
                + "\"status\":3,\"itemTitle\":\"清代青花瓷碗\",\"number\":1,\"buttons\":[{\"buttonType\":108,\"buttonUsable\":1}]}]}");
        OrderSearchResultActivity activity = openRoute(OrderSearchResultActivity.class, "/order/searchResult", "type", "1", "keyword", "abc");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "确认收货")));
        assertTrue(clickText(root, "确认收货"));
        assertTrue(waitFor(() -> backend.received("/order/order/receive") != null));
        assertEquals("1007", backend.received("/order/order/receive").getAsJsonObject().get("orderId").getAsString());
    }
}

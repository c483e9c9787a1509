package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.config.ConfigUtil2;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.order.activity.ApplyRefundActivity;
import com.torbenia.wwdz.ui.order.activity.LogisticsActivity;
import com.torbenia.wwdz.ui.order.activity.MineOrderActivity;
import com.torbenia.wwdz.ui.order.fragment.OrderSearchFragment;
import com.torbenia.wwdz.ui.order.activity.OrderDetailActivity;
import com.torbenia.wwdz.ui.order.activity.SalesApplyRefundActivity;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

    /**
     * Buyer order detail: WWDZRouterJump.toOrderDetail (route /order/orderDetail, showTab 1) opens the full page,
     * which shows the order the backend holds. The served config (fetched on the gateway's version header, as
     * ConfigSyncInterceptor passes it on) turns the Flutter order detail switch off, so the route stays native.
     */
    @Test
    public void orderDetailShowsTheBackendsOrder() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.getInstance(app);
        WwdzNet.getInstance().getListener().onMessage("1");
        assertTrue(waitFor(() -> !ConfigUtil2.getBoolean(app, "mineOrderDetailEnable", true)));

        assertTrue(WWDZRouterJump.toOrderDetail(app, "1001", 1));
        OrderDetailActivity activity = startNext(OrderDetailActivity.class);
        TextView title = activity.findViewById(R.id.tv_order_title);
        assertTrue(waitFor(() -> "清代青花瓷碗".contentEquals(title.getText())));
        assertEquals("老张古玩", ((TextView) activity.findViewById(R.id.tv_order_shop_name)).getText().toString());
        assertEquals("浙江省杭州市 文三路1号", ((TextView) activity.findViewById(R.id.tv_order_address)).getText().toString());
    }

    /**
     * Buyer orders by state: the link zdwh://wwdz/order/list?tab=waitSend (route /app/my_order, kept native by the
     * served config) opens MineOrderActivity on its 待发货 tab, whose page lists the buyer's (type 1) orders in that
     * state from /order/order/search, filtered by the link's order type, without the search's match count line.
     */
    @Test
    public void orderListLinkOpensTheBuyersOrdersOnTheAskedTab() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.getInstance(app);
        WwdzNet.getInstance().getListener().onMessage("1");
        assertTrue(waitFor(() -> !ConfigUtil2.getBoolean(app, "mineOrderListEnable", true)));
        backend.answer("/order/order/search", "{\"dataList\":[{\"orderId\":\"1001\",\"itemTitle\":\"清代青花瓷碗\"}],\"total\":1}");

        assertTrue(RouteUtils.route(app, "zdwh://wwdz/order/list?tab=waitSend&orderType=2"));
        MineOrderActivity activity = startNext(MineOrderActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_shop_order);
        assertTrue(waitFor(() -> pager.getCurrentItem() == 2));
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderSearchFragment && "waitSend".equals(f.getArguments().getString("orderStatus")))
                .findFirst().get();
        assertEquals("1", page.getArguments().getString("type"));
        assertTrue(waitFor(() -> showsText(page.getView(), "清代青花瓷碗")));
        assertEquals("2", backend.received("/order/order/search").getAsJsonObject().get("orderType").getAsString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.tv_tip).getVisibility());
    }

    /**
     * Apply refund from the buyer order detail: its 申请退款 button (type 104) routes /order/applyRefund, which opens
     * ApplyRefundActivity with the order and the receiver as contact.
     */
    @Test
    public void refundButtonOpensApplyRefund() throws Exception {
        signIn();
        OrderDetailActivity detail = openRoute(OrderDetailActivity.class, "/order/orderDetail", "orderId", "1001");
        assertTrue(waitFor(() -> findText(detail.getWindow().getDecorView(), "申请退款") != null));
        assertTrue(clickText(detail.getWindow().getDecorView(), "申请退款"));
        Intent next = nextStarted();
        assertNotNull("申请退款 opens nothing", next);
        assertEquals(ApplyRefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra(ApplyRefundActivity.ORDER_ID));
        assertEquals("李四", next.getStringExtra(ApplyRefundActivity.ORDER_NAME));
    }

    /**
     * Apply after-sale from the buyer order detail: its 申请售后 button (type 106) routes /order/afterSale, which opens
     * SalesApplyRefundActivity with the order and the receiver under the keys that page reads.
     */
    @Test
    public void afterSaleButtonOpensSalesApplyRefundWithTheOrder() throws Exception {
        signIn();
        backend.answer("/order/detail/1003", "{\"orderId\":1003,\"itemTitle\":\"和田玉手镯\",\"userName\":\"李四\","
                + "\"userPhone\":\"13900000000\",\"orderStatusStr\":\"已收货\",\"orderStatusStrColor\":0,"
                + "\"orderStatusDescColor\":0,\"platformIdentStatus\":0,\"kefuType\":1,\"number\":1,\"button\":[{\"buttonType\":106,\"buttonUsable\":1}]}");
        OrderDetailActivity detail = openRoute(OrderDetailActivity.class, "/order/orderDetail", "orderId", "1003");
        assertTrue(waitFor(() -> findText(detail.getWindow().getDecorView(), "申请售后") != null));
        assertTrue(clickText(detail.getWindow().getDecorView(), "申请售后"));
        Intent next = nextStarted();
        assertNotNull("申请售后 opens nothing", next);
        assertEquals(SalesApplyRefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra(SalesApplyRefundActivity.ORDER_ID));
        assertEquals("13900000000", next.getStringExtra(SalesApplyRefundActivity.ORDER_PHONE));
    }

    /**
     * Revoke after-sale from the buyer order detail: on order 1002 (退货退款) its 撤销售后 button (type 115) cancels the
     * refund (/cancel/refund/1002) and, with the server's yes, reloads the order, which now shows its new state.
     */
    @Test
    public void revokeAfterSaleCancelsTheRefundAndReloadsTheOrder() throws Exception {
        signIn();
        OrderDetailActivity detail = openRoute(OrderDetailActivity.class, "/order/orderDetail", "orderId", "1002");
        assertTrue(waitFor(() -> findText(detail.getWindow().getDecorView(), "撤销售后") != null));
        backend.answer("/order/detail/1002", "{\"orderId\":1002,\"itemTitle\":\"和田玉手镯\",\"orderStatusStr\":\"待收货\","
                + "\"orderStatusStrColor\":0,\"orderStatusDescColor\":0,\"platformIdentStatus\":0,\"number\":1,\"button\":[]}");
        assertTrue(clickText(detail.getWindow().getDecorView(), "撤销售后"));
        assertTrue("the order is not reloaded", waitFor(() -> showsText(detail.getWindow().getDecorView(), "待收货")));
    }

    /**
     * Order tracking and return shipment from the buyer order detail: its 订单追踪 button (type 107) routes
     * /order/logistics (kept native by the served config) with the order id and shipment type under the keys
     * LogisticsActivity reads; its 退货发货 button (type 113) opens the delivery page in its return type 1, as the
     * buyer order list's 退货发货 does.
     */
    @Test
    public void orderTrackAndReturnShipmentOpenTheirPages() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.getInstance(app);
        WwdzNet.getInstance().getListener().onMessage("1");
        assertTrue(waitFor(() -> !ConfigUtil2.getBoolean(app, "logisticDetailEnable", true)));
        backend.answer("/order/detail/1004", "{\"orderId\":1004,\"itemTitle\":\"和田玉手镯\",\"orderStatusStrColor\":0,"
                + "\"orderStatusDescColor\":0,\"platformIdentStatus\":0,\"number\":1,\"button\":[{\"buttonType\":107,\"buttonUsable\":1},{\"buttonType\":113,\"buttonUsable\":1}]}");
        OrderDetailActivity detail = openRoute(OrderDetailActivity.class, "/order/orderDetail", "orderId", "1004");
        assertTrue(waitFor(() -> findText(detail.getWindow().getDecorView(), "订单追踪") != null));
        assertTrue(clickText(detail.getWindow().getDecorView(), "订单追踪"));
        Intent next = nextStarted();
        assertNotNull("订单追踪 opens nothing", next);
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1004L, next.getLongExtra(LogisticsActivity.ORDER_ID, 0));
        assertEquals(0, next.getIntExtra(LogisticsActivity.LOGISTICS_TYPE, 1));
        assertTrue(clickText(detail.getWindow().getDecorView(), "退货发货"));
        next = nextStarted();
        assertNotNull("退货发货 opens nothing", next);
        assertEquals(DeliveryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra(DeliveryActivity.ORDER_ID_KEY));
        assertEquals(1, next.getIntExtra(DeliveryActivity.ORDER_TYPE_KEY, 0));
    }
}

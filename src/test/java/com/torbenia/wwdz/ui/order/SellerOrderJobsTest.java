package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.order.activity.ShopOrderDetailActivity;
import com.torbenia.wwdz.ui.order.activity.BuyerOrderActivity;
import com.torbenia.wwdz.ui.order.activity.OrderSearchActivity;
import com.torbenia.wwdz.ui.order.activity.OrderSearchResultActivity;
import com.torbenia.wwdz.ui.order.fragment.OrderSearchFragment;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.ShopOrderActivity;
import com.torbenia.wwdz.ui.order.fragment.ShopOrderChildFragment;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderJobsTest extends AppTestBase {

    /**
     * Order search: the search page (opened as the seller order list's search icon opens it) shows the backend's
     * search types and states; the typed order id and the default state go to the result page, whose list asks
     * /order/sellerOrder/sellerSearch with them and shows the count of matching orders.
     */
    @Test
    public void orderSearchSendsTypedOrderIdAndListsTheResults() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/search/pre", "{\"searchBar\":[{\"paramKey\":\"orderId\",\"value\":\"订单编号\","
                + "\"hint\":\"请输入订单编号\"}],\"orderStatus\":[{\"paramKey\":\"orderStatus\",\"value\":\"all\",\"hint\":\"全部\"},"
                + "{\"paramKey\":\"orderStatus\",\"value\":\"waitSend\",\"hint\":\"待发货\"}]}");
        backend.answer("/order/sellerOrder/sellerSearch", "{\"dataList\":[{\"orderId\":\"1001\",\"itemTitle\":\"田黄印章\"}],\"total\":1}");
        assertTrue(WWDZRouterJump.toOrderSearch(RuntimeEnvironment.getApplication(), 0, "", true));
        Intent intent = nextStarted();
        assertEquals(OrderSearchActivity.class.getName(), intent.getComponent().getClassName());
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        TextView inputType = search.findViewById(R.id.tv_input_type);
        assertTrue(waitFor(() -> "订单编号".equals(inputType.getText().toString())));
        EditText input = search.findViewById(R.id.cet_input_search);
        assertEquals("请输入订单编号", input.getHint().toString());
        input.setText("1001");
        search.findViewById(R.id.btn_confirm_order_search_activity).performClick();

        Intent result = nextStarted();
        assertNotNull("confirm opens no result page", result);
        assertEquals(OrderSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("orderId", result.getStringExtra("searchBarKey"));
        assertEquals("1001", result.getStringExtra("searchBarValue"));
        assertEquals("all", result.getStringExtra("orderStatus"));
        OrderSearchResultActivity page = Robolectric.buildActivity(OrderSearchResultActivity.class, result).setup().get();
        assertEquals("订单搜索结果-全部", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitFor(() -> backend.received("/order/sellerOrder/sellerSearch") != null));
        JsonObject sent = backend.received("/order/sellerOrder/sellerSearch").getAsJsonObject();
        assertEquals("1001", sent.get("searchBarValue").getAsString());
        assertEquals("all", sent.get("orderStatus").getAsString());
        OrderSearchFragment list = (OrderSearchFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        TextView tip = list.getView().findViewById(R.id.tv_tip);
        assertTrue(waitFor(() -> "有1个订单符合条件".equals(tip.getText().toString())));
    }

    /**
     * Buyer orders by state: one buyer's order list (opened as the blacklist dialog opens it, WWDZRouterJump.toBuyerOrderList)
     * shows the state tabs of /order/sellerOrder/sellerOrderTabList and the chosen tab lists that buyer's orders.
     */
    @Test
    public void buyerOrdersListByState() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/sellerOrderTabList", "{\"isSupportSearch\":true,\"isCanBatchSend\":false,"
                + "\"orderListTabVOList\":[{\"tabName\":\"待付款\",\"tabState\":\"waitPay\"},{\"tabName\":\"全部\",\"tabState\":\"all\"}]}");
        backend.answer("/order/sellerOrder/sellerOrderList", "{\"dataList\":[{\"orderId\":\"3001\",\"itemTitle\":\"和田玉手镯\"}],\"total\":1}");
        assertTrue(WWDZRouterJump.toBuyerOrderList(RuntimeEnvironment.getApplication(), 0, "amber", "B9", 2));
        Intent intent = nextStarted();
        assertNotNull("the buyer order route opens nothing", intent);
        assertEquals(BuyerOrderActivity.class.getName(), intent.getComponent().getClassName());
        BuyerOrderActivity activity = Robolectric.buildActivity(BuyerOrderActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertEquals("amber订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitFor(() -> showsText(page, "待付款") && showsText(page, "全部")));
        assertEquals("2", backend.received("/order/sellerOrder/sellerOrderTabList").getAsJsonObject().get("scene").getAsString());

        ShopOrderChildFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopOrderChildFragment && first == null) {
                first = (ShopOrderChildFragment) f;
            }
        }
        assertNotNull(first);
        EasyRecyclerView list = first.getView().findViewById(R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1));
        assertEquals("和田玉手镯", ((ShopOrderModel) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0)).getItemTitle());
        JsonObject asked = backend.received("/order/sellerOrder/sellerOrderList").getAsJsonObject();
        assertEquals("B9", asked.get("buyerUserId").getAsString());
    }

    /**
     * Seller orders: ShopOrderActivity (route /order/shopList) shows the state tabs the backend lists
     * (/order/sellerOrder/sellerOrderTabList) and each tab's page lists the orders of /order/sellerOrder/sellerOrderList.
     */
    @Test
    public void sellerOrdersListByState() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/sellerOrderTabList", "{\"isSupportSearch\":true,\"isCanBatchSend\":true,"
                + "\"orderListTabVOList\":[{\"tabName\":\"待发货\",\"tabState\":\"waitSend\"},{\"tabName\":\"全部\",\"tabState\":\"all\"}]}");
        backend.answer("/order/sellerOrder/sellerOrderList", "{\"dataList\":[{\"orderId\":\"2001\",\"itemTitle\":\"田黄印章\"}],\"total\":1}");
        // As the seller centre's order panel does: WWDZRouterJump.toSellerOrderList (route /order/shopList).
        assertTrue(WWDZRouterJump.toSellerOrderList(RuntimeEnvironment.getApplication(), "0"));
        Intent intent = nextStarted();
        assertEquals(ShopOrderActivity.class.getName(), intent.getComponent().getClassName());
        ShopOrderActivity activity = Robolectric.buildActivity(ShopOrderActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, "待发货") && showsText(page, "全部")));

        ShopOrderChildFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopOrderChildFragment && first == null) {
                first = (ShopOrderChildFragment) f;
            }
        }
        assertNotNull(first);
        EasyRecyclerView list = first.getView().findViewById(R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1));
        assertEquals("田黄印章", ((ShopOrderModel) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0)).getItemTitle());
    }

    /**
     * Seller cancels an order: the seller's order detail of order 1001 (route /app/shop/order_detail) shows 取消订单
     * (button 230 of /order/sellerOrder/detail); its confirm sends the order to /order/sellerOrder/cancelOrder and the
     * user sees 取消订单成功.
     */
    @Test
    public void sellerCancelsAnOrderFromItsDetail() throws Exception {
        signIn();
        ShopOrderDetailActivity page = openRoute(ShopOrderDetailActivity.class, "/app/shop/order_detail", "orderId", "1001");
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "清代青花瓷碗") && showsText(root, "取消订单")));
        assertTrue(clickText(root, "取消订单"));
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("commonDialog") != null));
        CommonDialog confirm = (CommonDialog) page.getSupportFragmentManager().findFragmentByTag("commonDialog");
        View dialog = confirm.getDialog().getWindow().getDecorView();
        assertTrue(showsText(dialog, "确定取消该订单吗？"));
        assertTrue(clickText(dialog, "确认"));
        assertTrue(waitFor(() -> "取消订单成功".equals(toast())));
        assertEquals("1001", backend.received("/order/sellerOrder/cancelOrder").getAsJsonObject().get("orderId").getAsString());
    }
}

package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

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
public class SellerOrderJobsTest extends TorderBase {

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
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(100);
        }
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
}

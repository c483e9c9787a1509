package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order, delivery, after-sale and coupon layouts that no link opens: each inflates with the views its code looks up and its labels. */
@RunWith(RobolectricTestRunner.class)
public class OrderLayoutsInflateTest extends AppTestBase {

    private static View inflate(int layout) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    @Test
    public void afterSaleAndCouponScreens() {
        View afterSale = inflate(R.layout.activity_after_sale);
        assertNotNull(afterSale.findViewById(R.id.ll_recall_reason));
        assertTrue(showsText(afterSale, "退款原因"));
        assertTrue(showsText(afterSale, "提交"));

        View coupons = inflate(R.layout.dialog_coupon_select);
        assertNotNull(coupons.findViewById(R.id.erv_coupon_list));
        assertTrue(showsText(coupons, "取消"));

        View couponRow = inflate(R.layout.item_coupon_list);
        assertEquals(View.GONE, couponRow.findViewById(R.id.rl_left).getVisibility());
        assertEquals(View.VISIBLE, couponRow.findViewById(R.id.rl_right).getVisibility());
        assertNotNull(inflate(R.layout.item_coupon_list2).findViewById(R.id.btn_coupon_list_action));
        assertNotNull(inflate(R.layout.dialog_coupon_list).findViewById(R.id.rv_coupon_list));
    }

    @Test
    public void orderRows() {
        View sale = inflate(R.layout.list_item_sale_order);
        assertTrue(sale.findViewById(R.id.image_price_advice_icon).getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams);
        View batch = inflate(R.layout.layout_item_batch_deliver);
        assertTrue(showsText(batch, "买家留言："));
        View progress = inflate(R.layout.order_detail_progress_view);
        assertTrue(showsText(progress, "买家收货"));
        View modify = inflate(R.layout.view_order_detail_modify_address);
        assertTrue(showsText(modify, "同意"));
        assertEquals(View.GONE, modify.findViewById(R.id.result_info_layout).getVisibility());
        assertNotNull(inflate(R.layout.item_after_sale_check).findViewById(R.id.tv_sales_receive));
    }
}

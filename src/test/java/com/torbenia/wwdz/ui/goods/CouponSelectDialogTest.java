package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.ui.goods.activity.CouponFragment;
import com.torbenia.wwdz.ui.goods.fragment.CouponListFragment;
import com.torbenia.wwdz.ui.goods.fragment.CouponSelectDialog;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon choice sheet: its "取消" closes it (the binder wires the cancel text that the click code tests).
 * Job "coupons list": the card bag's 券包 page lists the user's coupons the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponSelectDialogTest extends AppTestBase {
    @Test
    public void cancelClosesTheSheet() throws Exception {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No item: the sheet shows its empty view and asks nothing.
        CouponSelectDialog dialog = CouponSelectDialog.newInstance("", "", "", "0", "", "", "", "");
        host.getFragmentManager().beginTransaction().add(dialog, "CouponSelectDialog").commitNow();
        idle(2);
        assertTrue(dialog.getDialog().isShowing());

        assertTrue(clickText(dialog.getDialog().getWindow().getDecorView(), "取消"));
        idle(2);
        assertFalse(dialog.isAdded());
    }

    /** Job "order price with a coupon": in the settlement, the coupon picked in the sheet re-prices the order. */
    @Test
    public void couponPickedInTheSettlementRepricesTheOrder() throws Exception {
        signIn("buyer1");
        // The order page's route stays native once the served config turns its Flutter switch off.
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).fetchConfig();
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("settlementFlutterEnable", true)));
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/app/order_account?goodsId=6801"));
        Activity account = startNext();
        android.app.DialogFragment form = (android.app.DialogFragment) account.getFragmentManager().findFragmentByTag("ConfirmTheOrderDialog");
        View sheet = form.getDialog().getWindow().getDecorView();
        TextView total = sheet.findViewById(R.id.tv_total_price);
        assertTrue(waitFor(() -> total.getText().toString().contains("680")));

        sheet.findViewById(R.id.cv_coupon).findViewById(R.id.ll_coupon_container).performClick();
        CouponSelectDialog[] coupons = new CouponSelectDialog[1];
        View[] coupon = new View[1];
        assertTrue(waitFor(() -> (coupons[0] = (CouponSelectDialog) account.getFragmentManager().findFragmentByTag("CouponSelectDialog")) != null
                && (coupon[0] = find(coupons[0].getDialog().getWindow().getDecorView(), View.class,
                        v -> v.getId() == R.id.rl_right && v.getVisibility() == View.VISIBLE && showsText(v, "店铺满减券"))) != null));
        coupon[0].performClick();
        assertTrue(waitFor(() -> showsText(sheet.findViewById(R.id.cv_coupon), "-20元")));
        assertTrue(total.getText().toString(), total.getText().toString().contains("660"));
        assertEquals("C1", backend.received("/order/order/getOrderPrice").getAsJsonObject().get("userCouponId").getAsString());
    }

    @Test
    public void couponBagListsTheUsersCoupons() throws Exception {
        signIn("buyer1");
        backend.answer("/coupon/my", "{\"dataList\":[{\"type\":1,\"statusType\":1,\"available\":true,\"title\":\"Shop coupon\","
                + "\"discount\":\"20\",\"itemType\":\"all goods\",\"quota\":\"over 200\",\"time\":\"2026.12.01-2027.01.31\",\"userCouponId\":\"C9\"}],\"total\":1}");
        // The me tab's 优惠券 link.
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/app/coupon_list"));
        FragmentActivity page = (FragmentActivity) startNext();
        CouponListFragment[] usable = new CouponListFragment[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof CouponFragment && f.getChildFragmentManager().getFragments().size() > 0) {
                    usable[0] = (CouponListFragment) f.getChildFragmentManager().getFragments().get(0);
                }
            }
            return usable[0] != null && usable[0].getView() != null && showsText(usable[0].getView(), "Shop coupon");
        });
        assertNotNull("the 券包 page shows no coupon list", usable[0]);
        View list = usable[0].getView();
        assertTrue(showsText(list, "Shop coupon") && showsText(list, "over 200") && showsText(list, "2026.12.01-2027.01.31"));
        assertTrue("the usable coupon offers no 立即使用", showsText(list, "立即使用"));
        assertEquals(1, backend.received("/coupon/my").getAsJsonObject().get("pageIndex").getAsInt());
    }
}

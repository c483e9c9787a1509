package com.torbenia.wwdz.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.coupon.activity.CreateCouponActivity;
import com.torbenia.wwdz.ui.shop.coupon.diaog.CouponCustomPanelDialog;
import com.torbenia.wwdz.ui.shop.coupon.diaog.DetailReceiveCouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The create-coupon page's rows open their dialogs, and the dialogs give their values back. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponDialogsTest extends AppTestBase {

    private static View dialogView(CreateCouponActivity page, String tag) throws Exception {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = page.getFragmentManager().findFragmentByTag(tag)) != null
                && ((DialogFragment) found[0]).getDialog() != null);
        assertNotNull(tag + " did not open", found[0]);
        return ((DialogFragment) found[0]).getDialog().getWindow().getDecorView();
    }

    /** 发放数量, 开始时间, 结束时间 and 领取条件 open the count panel, the date wheels and the condition sheet. */
    @Test
    public void rowsOpenTheirDialogs() throws Exception {
        signIn();
        CreateCouponActivity page = open(CreateCouponActivity.class);
        page.findViewById(R.id.view_coupon_number).performClick();
        View panel = dialogView(page, "CouponCustomPanelDialog");
        assertTrue(showsText(panel, "优惠券数量"));
        assertTrue(showsText(panel, "发放"));
        assertTrue(showsText(panel, "张"));
        assertEquals(View.GONE, panel.findViewById(R.id.et_coupon_full).getVisibility());

        page.findViewById(R.id.view_coupon_start_time).performClick();
        View dates = dialogView(page, "DateTimeSelectDialog");
        assertTrue(showsText(dates, "选择日期"));
        assertNotNull(find(dates, android.widget.TextView.class, t -> t.getId() == R.id.tempValue && t.getText().toString().endsWith("日")));

        page.findViewById(R.id.view_coupon_receive_condition).performClick();
        assertTrue("领取条件 opened no sheet", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_receive_condition_dialog) != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(sheet, "所有人可领")));
        assertTrue(showsText(sheet, "直播间观众可领"));
        assertTrue(showsText(sheet, "取消"));
    }

    /** The panel's 确定 checks the entry, hands it to the page and closes. */
    @Test
    public void panelConfirmGivesTheCount() throws Exception {
        signIn();
        CreateCouponActivity page = open(CreateCouponActivity.class);
        CouponCustomPanelDialog panel = CouponCustomPanelDialog.newInstance(300, null, "100", null, null);
        double[] given = {-1};
        page.getFragmentManager().beginTransaction().add(panel, "panel").commitAllowingStateLoss();
        panel.setCallback((full, discount, count) -> given[0] = count);
        assertTrue(waitFor(() -> panel.getDialog() != null));
        EditText count = panel.getDialog().findViewById(R.id.et_coupon_custom);
        assertEquals("100", count.getText().toString());
        count.setText("50");
        panel.getDialog().findViewById(R.id.click_view_coupon_custom_panel_dialog).performClick();
        idle();
        assertEquals(50.0, given[0], 0.0);
        assertFalse(panel.isAdded());
    }

    /** A count past the int range whose low 32 bits fall in 1..1000 ("4294967297" keeps 1) is refused, not given. */
    @Test
    public void panelRefusesACountPastTheIntRange() throws Exception {
        signIn();
        CreateCouponActivity page = open(CreateCouponActivity.class);
        CouponCustomPanelDialog panel = CouponCustomPanelDialog.newInstance(300, null, "100", null, null);
        double[] given = {-1};
        page.getFragmentManager().beginTransaction().add(panel, "panel").commitAllowingStateLoss();
        panel.setCallback((full, discount, count) -> given[0] = count);
        assertTrue(waitFor(() -> panel.getDialog() != null));
        ((EditText) panel.getDialog().findViewById(R.id.et_coupon_custom)).setText("4294967297");
        panel.getDialog().findViewById(R.id.click_view_coupon_custom_panel_dialog).performClick();
        idle();
        assertEquals("a count was given", -1.0, given[0], 0.0);
        assertEquals("发放数量不能大于1000", toast());
        assertTrue(panel.isAdded());
    }

    /** The live room's coupon sheet lists the coupons under its title; the top strip closes it. */
    @Test
    public void receiveCouponSheet() throws Exception {
        signIn();
        CreateCouponActivity page = open(CreateCouponActivity.class);
        DetailReceiveCouponDialog sheet = DetailReceiveCouponDialog.newInstance("", "u1", 1);
        page.getFragmentManager().beginTransaction().add(sheet, "sheet").commitAllowingStateLoss();
        assertTrue(waitFor(() -> sheet.getDialog() != null));
        View view = sheet.getDialog().getWindow().getDecorView();
        assertTrue(showsText(view, "领取优惠券"));
        assertEquals(View.GONE, view.findViewById(R.id.iv_coupon_back).getVisibility());
        assertTrue("no coupon row", waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) find(view.findViewById(R.id.view_recyclerview),
                androidx.recyclerview.widget.RecyclerView.class)).getChildCount() > 0));
        view.findViewById(R.id.rl_background).performClick();
        idle();
        assertFalse(sheet.isAdded());
    }
}

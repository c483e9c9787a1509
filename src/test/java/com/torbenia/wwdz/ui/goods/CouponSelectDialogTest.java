package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.ui.goods.fragment.CouponSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupon choice sheet: its "取消" closes it (the binder wires the cancel text that the click code tests). */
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
}

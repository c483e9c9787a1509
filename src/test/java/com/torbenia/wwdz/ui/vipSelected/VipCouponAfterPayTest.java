package com.torbenia.wwdz.ui.vipSelected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.PayResultNewActivity;
import com.torbenia.wwdz.ui.vipSelected.dialog.coupon.VIPSelectCouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipCouponAfterPayTest extends AppTestBase {

    /**
     * VIP coupon dialog: after a paid order the pay result page asks /coupon/newUserCoupon/paymentResultCoupon;
     * a coupon to pop up is shown with its amount, threshold and note.
     */
    @Test
    public void couponDialogShowsAfterPayment() throws Exception {
        signIn();
        backend.answer("/coupon/newUserCoupon/paymentResultCoupon", "{\"showPopUps\":true,\"couponOrder\":1,"
                + "\"discount\":\"20\",\"quota\":\"满200可用\",\"explain\":\"精选好物可用\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultNewActivity.class);
        intent.putExtra("is_pay_success", true);
        intent.putExtra("params", "{\"itemType\":0,\"orderId\":\"O300\",\"payId\":\"P300\"}");
        PayResultNewActivity activity = Robolectric.buildActivity(PayResultNewActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> coupon(activity) != null && coupon(activity).getView() != null));
        View view = coupon(activity).getView();
        assertEquals("20", ((TextView) view.findViewById(R.id.tv_coupon_price)).getText().toString());
        assertEquals("满200可用", ((TextView) view.findViewById(R.id.tv_coupon_quota)).getText().toString());
        assertEquals("精选好物可用", ((TextView) view.findViewById(R.id.tv_coupon_explain)).getText().toString());
    }

    /**
     * The dialog's parts sit where the 375x667 design puts them, scaled by the screen width, so on a
     * short screen (this device is 320x470) 马上使用 lies below the window: the dialog scrolls to it.
     */
    @Test
    public void confirmButtonScrollsIntoTheDialog() throws Exception {
        signIn();
        backend.answer("/coupon/newUserCoupon/paymentResultCoupon", "{\"showPopUps\":true,\"couponOrder\":1,"
                + "\"discount\":\"20\",\"quota\":\"满200可用\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultNewActivity.class);
        intent.putExtra("params", "{\"itemType\":0,\"orderId\":\"O300\",\"payId\":\"P300\"}");
        PayResultNewActivity activity = Robolectric.buildActivity(PayResultNewActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> coupon(activity) != null && coupon(activity).getView() != null
                && coupon(activity).getView().getHeight() > 0));
        View root = coupon(activity).getView();
        TextView confirm = root.findViewById(R.id.tv_confirm);
        assertTrue(waitFor(() -> confirm.getBottom() > 0));
        root.scrollTo(0, confirm.getBottom());
        assertTrue(confirm.getBottom() - root.getScrollY() <= root.getHeight());
        assertTrue(confirm.getTop() - root.getScrollY() >= 0);
    }

    private static VIPSelectCouponDialog coupon(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VIPSelectCouponDialog) {
                return (VIPSelectCouponDialog) f;
            }
        }
        return null;
    }
}

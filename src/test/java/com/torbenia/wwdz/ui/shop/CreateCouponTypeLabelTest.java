package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.coupon.activity.CreateCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateCouponTypeLabelTest extends AppTestBase {

    /** The title bar's "券的类型" is the view the page makes clickable: tapping it explains the coupon types. */
    @Test
    public void tappingTheTypeLabelExplainsTheTypes() throws Exception {
        signIn();
        CreateCouponActivity page = open(CreateCouponActivity.class);
        TextView label = page.findViewById(R.id.tv_right_text);
        assertEquals("券的类型", label.getText().toString());
        label.performClick();
        assertTrue("券的类型 shows no explanation", waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && showsText(f.getView(), "优惠券类型说明")) {
                    return true;
                }
            }
            return false;
        }));
    }
}

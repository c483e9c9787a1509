package com.torbenia.wwdz.ui.redpackage;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.pay.PayForActivity;
import com.torbenia.wwdz.ui.redpackage.activity.RedPackagePayForActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPackagePayTapTest extends AppTestBase {

    /** Tapping the pay button (the view the binder gives the click) opens the payment screen for the red package's order. */
    @Test
    public void tappingPayOpensThePaymentForTheOrder() throws Exception {
        signIn();
        RedPackagePayForActivity activity = open(RedPackagePayForActivity.class,
                "pay_for_order_object_key", "R1", "pay_for_how_much_object_key", "88");
        activity.findViewById(R.id.tv_red_package_pay_for).performClick();
        Intent pay = nextStarted();
        assertNotNull(pay);
        assertEquals(PayForActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R1", pay.getStringExtra("pay_for_id"));
    }
}

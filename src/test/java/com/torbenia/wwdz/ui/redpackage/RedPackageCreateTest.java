package com.torbenia.wwdz.ui.redpackage;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.redpackage.activity.RedPackageCreateActivity;
import com.torbenia.wwdz.ui.redpackage.activity.RedPackagePayForActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job "red packages: create": the user fills count, validity and amount and sends; the server gets them (amount in fen) and the pay page opens for its order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPackageCreateTest extends AppTestBase {
    @Test
    public void createSendsCountAmountInCentsAndValidity() throws Exception {
        RedPackageCreateActivity activity = Robolectric.buildActivity(RedPackageCreateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.count)).setText("5");
        ((EditText) activity.findViewById(R.id.et_red_package_date)).setText("3");
        ((EditText) activity.findViewById(R.id.pay)).setText("10.5");
        TextView send = activity.findViewById(R.id.tv_red_package_send);
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor(() -> backend.received("/activity/rp/add") != null);
        JsonObject request = backend.received("/activity/rp/add").getAsJsonObject();
        assertEquals(5, request.get("num").getAsInt());
        assertEquals(1050.0, request.get("amount").getAsDouble(), 0.001);
        assertEquals(3, request.get("validity").getAsInt());
        // The server's order for the package goes to its pay page, with the amount typed.
        Intent pay = nextStarted();
        assertEquals(RedPackagePayForActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("RP20261216002", pay.getStringExtra("pay_for_order_object_key"));
        assertEquals("10.5", pay.getStringExtra("pay_for_how_much_object_key"));
    }

    @Test
    public void amountBelowOneCentKeepsSendDisabled() throws Exception {
        RedPackageCreateActivity activity = Robolectric.buildActivity(RedPackageCreateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.count)).setText("5");
        ((EditText) activity.findViewById(R.id.et_red_package_date)).setText("3");
        ((EditText) activity.findViewById(R.id.pay)).setText("0.009");
        assertFalse(activity.findViewById(R.id.tv_red_package_send).isEnabled());
        ((EditText) activity.findViewById(R.id.pay)).setText("");
        assertFalse(activity.findViewById(R.id.tv_red_package_send).isEnabled());
    }

}

package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.ConfirmWithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfirmWithdrawalTapTest extends AppTestBase {

    /** Tapping the confirm button (the view the binder gives the click) opens the pay-password keyboard. */
    @Test
    public void tappingConfirmOpensThePasswordKeyboard() throws Exception {
        signIn();
        ConfirmWithdrawalActivity activity = open(ConfirmWithdrawalActivity.class, "card_key", "6222****1234", "money_key", "100");
        activity.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("PayKeyboardDialog"));
    }

    /** A withdrawal of 0.29 yuan (type 5000) asks the fee for 29 cents: 0.29 * 100 is just under 29 as a double. */
    @Test
    public void feeQuerySendsTheEnteredCents() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmWithdrawalActivity.class);
        intent.putExtra("card_key", "6222****1234");
        intent.putExtra("money_key", "0.29");
        intent.putExtra("withdrawalType_key", 5000);
        Robolectric.buildActivity(ConfirmWithdrawalActivity.class, intent).setup();
        assertTrue(waitFor(() -> backend.received("/pay/withdraw/fee") != null));
        assertEquals("29", backend.received("/pay/withdraw/fee").getAsJsonObject().get("money").getAsString());
    }
}

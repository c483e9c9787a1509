package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.ConfirmWithdrawalActivity;
import com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalJobsTest extends AppTestBase {

    /**
     * Money, withdrawal apply: the page (route /app/player/withdrawal_apply) shows the withdrawable money from
     * /pay/withdraw/detail; an amount above it is cut to it; a valid amount goes on to the confirm page with it.
     */
    @Test
    public void withdrawalApplyChecksTheAmount() throws Exception {
        signIn();
        backend.answer("/pay/withdraw/detail", "{\"money\":\"150.00\",\"cardNo\":\"6222****1234\",\"hasPassword\":true}");
        WithdrawalApplyActivity.goWithdrawalApplication(2000);
        WithdrawalApplyActivity activity = Robolectric.buildActivity(WithdrawalApplyActivity.class, nextStarted()).setup().get();
        TextView available = activity.findViewById(R.id.tv_withdrawal_price);
        assertTrue(waitFor(() -> "150.0".contentEquals(available.getText())));
        // Page type 2000 asks for the detail of withdrawal type "1".
        assertEquals("1", backend.received("/pay/withdraw/detail").getAsJsonObject().get("type").getAsString());

        EditText amount = activity.findViewById(R.id.et_withdrawal_price);
        amount.setText("200");
        assertEquals("150.0", amount.getText().toString()); // an amount above the balance is cut to it

        amount.setText("100");
        activity.findViewById(R.id.tv_apply_withdrawal).performClick();
        Intent confirm = nextStarted();
        assertEquals(ConfirmWithdrawalActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("100", confirm.getStringExtra("money_key"));
    }
}

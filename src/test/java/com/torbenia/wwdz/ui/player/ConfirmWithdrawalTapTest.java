package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertNotNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.ConfirmWithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

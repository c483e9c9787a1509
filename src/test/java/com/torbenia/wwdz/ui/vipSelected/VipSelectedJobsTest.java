package com.torbenia.wwdz.ui.vipSelected;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipSelectedJobsTest extends AppTestBase {

    /** VIP selection splash: shows the backend's link button; a button without a link leaves the screen open. */
    @Test
    public void splashShowsTheBackendsLink() throws Exception {
        signIn();
        VipSelectedSplashActivity activity = open(VipSelectedSplashActivity.class);
        TextView button = activity.findViewById(R.id.text_button);
        assertTrue(waitFor(() -> "去实名认证".contentEquals(button.getText())));
        button.performClick();
        idle();
        assertFalse(activity.isFinishing());
    }

    /**
     * VIP offer dialog (scheme zdwh://wwdz/detail/winnerAlert, route /detail/winnerAlert): the winning price and the
     * bid counts from the route's values are shown; the close button closes it.
     */
    @Test
    public void offerDialogShowsTheWinningBid() throws Exception {
        signIn();
        VIPSelectedOfferDialog activity = open(VIPSelectedOfferDialog.class, "winPrice", "880", "offerNum", "3", "offerNumSum", "12");
        assertEquals("¥880", ((TextView) activity.findViewById(R.id.tv_offer_price)).getText().toString());
        assertEquals("我的出价次数 3", ((TextView) activity.findViewById(R.id.tv_mine_price_count)).getText().toString());
        assertEquals("总出价次数 12", ((TextView) activity.findViewById(R.id.tv_total_price_count)).getText().toString());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

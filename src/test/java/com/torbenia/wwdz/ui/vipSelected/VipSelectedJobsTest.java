package com.torbenia.wwdz.ui.vipSelected;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.TorderBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipSelectedJobsTest extends TorderBase {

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
}

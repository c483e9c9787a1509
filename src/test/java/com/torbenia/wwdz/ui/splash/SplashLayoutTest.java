package com.torbenia.wwdz.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen's layout and the permission tip it shows (alone in its class: the tip goes to the top activity). */
@RunWith(RobolectricTestRunner.class)
public class SplashLayoutTest extends AppTestBase {
    private static boolean shown(View v) {
        return v.isShown();
    }

    /** A start without the phone permission: the splash's countdown is hidden and the tip asks with its two actions. */
    @Test
    public void splashAsksForThePhonePermission() throws Exception {
        signIn("1");
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tip is shown on the top activity of the app's activity list.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_action_double) != null));
        assertEquals(View.GONE, splash.findViewById(R.id.btn_skip).getVisibility());
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("感谢授权\n乐藏集将为您展示优质商品", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(shown(tip.findViewById(R.id.ll_action_double)));
        assertEquals("确认", ((TextView) tip.findViewById(R.id.tv_action_common)).getText().toString());
        assertTrue(shown(tip.findViewById(R.id.tv_action_left)));
        assertEquals("取消", ((TextView) tip.findViewById(R.id.tv_action_left)).getText().toString());
        assertTrue(!shown(tip.findViewById(R.id.ll_action_single)) && !shown(tip.findViewById(R.id.iv_close)));
    }

}

package com.torbenia.lib.router.business;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torbenia.wwdz.ui.SchemeJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeRouteTest extends AppTestBase {
    /** A zdwh://wwdz/openApp link while the app is not running keeps the jump url and finishes. */
    @Test
    public void openAppLinkKeepsJumpUrlForLaunch() {
        String jump = "https://h.example/p?x=1";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("zdwh://wwdz/openApp?jumpUrl=" + Uri.encode(jump)));
        Activity activity = Robolectric.buildActivity(SchemeJumpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(jump, SchemeJumpActivity.mJumpUrl);
        assertTrue(SchemeJumpActivity.jumpH5WithLogin);
        assertFalse(SchemeJumpActivity.loginJumpDisable);
        assertTrue(activity.isFinishing());

        // Refused: a link of another scheme opens nothing.
        assertFalse(RouteUtils.route(RuntimeEnvironment.getApplication(), "ftp://wwdz/order/submitDocument"));
    }
}

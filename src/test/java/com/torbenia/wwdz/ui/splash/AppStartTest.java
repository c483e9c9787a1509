package com.torbenia.wwdz.ui.splash;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.account.activity.PhoneLoginActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: launcher, privacy consent on the first run, then the main screen with its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {
    @Test
    public void firstStartAsksConsentThenOpensMainTabsAndSecondStartSkipsIt() throws Exception {
        // A first start with no consent yet, by a user who is signed in (what the login pages store).
        signIn("1");
        PreferenceUtil.getInstance().putBoolean("privacy_agree", false);
        // The user granted the phone and storage permissions earlier, so no permission prompt comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(Duration.ofSeconds(5));
        DialogFragment privacy = (DialogFragment) splash.getFragmentManager().findFragmentByTag("PrivacyDialog");
        assertNotNull(privacy);
        privacy.getDialog().findViewById(R.id.tv_agree_continue).performClick();
        idle(Duration.ofSeconds(5));
        assertTrue(PreferenceUtil.getInstance().getBooleanOrDefault("privacy_agree", false));
        assertNull(splash.getFragmentManager().findFragmentByTag("PrivacyDialog"));

        Activity main = startNext();
        idle(Duration.ofSeconds(5));
        assertTrue(main instanceof MainActivity || main instanceof MainNewActivity);
        TextView firstTab = main.findViewById(R.id.vipSelectedBottomView).findViewById(R.id.tv_tab_name);
        assertEquals("商城", firstTab.getText().toString());

        // The next start asks nothing.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(Duration.ofSeconds(5));
        assertNull(again.getFragmentManager().findFragmentByTag("PrivacyDialog"));
    }

    @Test
    public void signedOutStartOpensPhoneLoginThroughItsRoute() throws Exception {
        AccountUtil.getInstance().saveToken("");
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(startNext() instanceof PhoneLoginActivity);
    }
}

package com.torbenia.wwdz.ui.splash;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.AdMultiImageActivity;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash's guide pages (alone in its class: a main screen that an earlier start left open makes the splash only
 *  hand on its jump). */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest extends AppTestBase {
    /** A start whose kept splash answer is the guide's (resource 691, extra "true"): the three guide pages, each tap
     *  turning to the next, then the main screen. */
    @Test
    public void guideStartShowsItsPagesThenTheMainScreen() throws Exception {
        signIn("1");
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        // Not the first start: the one before fetched the guide's resource, and the splash kept its answer.
        PreferenceUtil.getInstance().putBoolean("bkey_ad_multi", true);
        PreferenceUtil.getInstance().putBoolean("bkey_ad_comminuty", true);
        PreferenceUtil.getInstance().putStringInStore("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA",
                "[{\"resourceId\":\"691\",\"extra\":\"true\",\"detail\":[]}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdMultiImageActivity guide = startNext(AdMultiImageActivity.class);
        idle();
        ViewPager2 pager = guide.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            View shown = pages.getLayoutManager().findViewByPosition(page);
            ImageView image = shown.findViewById(R.id.iv_content);
            assertNotNull(image.getDrawable());
            assertEquals(pager.getWidth(), image.getWidth());
            shown.performClick();
            idle(Duration.ofSeconds(1));
        }
        Activity main = startNext();
        assertTrue(main instanceof MainActivity || main instanceof MainNewActivity);
        assertTrue(guide.isFinishing());
    }
}

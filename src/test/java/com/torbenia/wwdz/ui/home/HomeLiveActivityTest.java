package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.activity.HomeLiveActivity;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.lib.router.business.RouteUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the live list page (HomeLiveActivity) with its category tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveActivityTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    /** ARouter keeps the first test's Application (static); point it at this test's app, as a new process has it. */
    @Before
    public void routerOnThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void liveLinkShowsServerCategoriesAndSelectsTheLinkedOne() throws Exception {
        backend.answer("/live/PageResDetail/list", "[{\"cateId\":\"1\",\"title\":\"翡翠\"},{\"cateId\":\"2\",\"title\":\"文玩\"}]");
        Application app = RuntimeEnvironment.getApplication();
        // The server link zdwh://wwdz/live/listPage opens route "/WwLive/list_page" (RouteConstants.LIVE_LIST_PAGE).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/live/listPage?firstCateId=2"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeLiveActivity.class.getName(), open.getComponent().getClassName());
        HomeLiveActivity activity = Robolectric.buildActivity(HomeLiveActivity.class, open).setup().get();
        WTablayout tabs = activity.findViewById(R.id.tab_header);
        for (int i = 0; i < 50 && tabs.getTabCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("翡翠", tabs.getTabView(0).getTextView().getText().toString());
        assertEquals("文玩", tabs.getTabView(1).getTextView().getText().toString());
        // The linked category (firstCateId=2) is the page shown.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.live_content_nvp)).getCurrentItem());
    }
}

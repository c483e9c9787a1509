package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.activity.HomeLiveActivity;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.lib.router.business.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the live list page (HomeLiveActivity) with its category tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveActivityTest extends AppTestBase {
    @Test
    public void liveLinkShowsServerCategoriesAndSelectsTheLinkedOne() throws Exception {
        backend.answer("/live/PageResDetail/list", "[{\"cateId\":\"1\",\"title\":\"翡翠\"},{\"cateId\":\"2\",\"title\":\"文玩\"}]");
        Application app = RuntimeEnvironment.getApplication();
        // The server link zdwh://wwdz/live/listPage opens route "/WwLive/list_page" (RouteConstants.LIVE_LIST_PAGE).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/live/listPage?firstCateId=2"));
        HomeLiveActivity activity = startNext(HomeLiveActivity.class);
        WTablayout tabs = activity.findViewById(R.id.tab_header);
        waitFor(() -> tabs.getTabCount() >= 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("翡翠", tabs.getTabView(0).getTextView().getText().toString());
        assertEquals("文玩", tabs.getTabView(1).getTextView().getText().toString());
        // The linked category (firstCateId=2) is the page shown (the tab bar moves the pager in a posted step).
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.live_content_nvp);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Job: the main screen's live tab (HomeLiveMainV2Fragment, as MainActivity's "live" bottom tab builds it) opens on the asked category. */
    @Test
    public void mainLiveTabShowsServerCategoriesAndSelectsTheAskedOne() throws Exception {
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.torbenia.wwdz.ui.home.fragment.HomeLiveMainV2Fragment.newInstance(false, "2")).commitNow();
        WTablayout tabs = host.findViewById(R.id.tab_header);
        waitFor(() -> tabs.getTabCount() >= 2);
        assertEquals("文玩", tabs.getTabView(1).getTextView().getText().toString());
        androidx.viewpager.widget.ViewPager pager = host.findViewById(R.id.live_content_nvp);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
    }
}

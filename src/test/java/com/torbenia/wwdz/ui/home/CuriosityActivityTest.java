package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.activity.CuriosityActivity;
import com.torbenia.wwdz.ui.home.fragment.CuriosityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the curiosity list opened from a home banner; the user picks a sort order. */
@RunWith(RobolectricTestRunner.class)
public class CuriosityActivityTest extends AppTestBase {
    @Test
    public void bannerOpensCuriosityListAndSortLoadsServerGoods() throws Exception {
        backend.answer("/topic/curiosity", "{\"name\":\"好奇心\",\"dataList\":["
                + "{\"itemId\":\"9101\",\"title\":\"老银錾花手镯\",\"type\":1}]}");
        BannerModel banner = new BannerModel();
        banner.setJumpUrl("/topic/curiosity");
        CuriosityActivity.goCuriosity(banner);
        CuriosityActivity activity = startNext(CuriosityActivity.class);
        CuriosityFragment[] page = new CuriosityFragment[1];
        assertTrue(waitFor(() -> (page[0] = page(activity)) != null && page[0].listAdapter != null
                && page[0].listAdapter.getCount() > 0));
        // The user picks "newest" in the sort bar: the page asks for the banner's list in that order (1).
        activity.findViewById(R.id.tv_view_search_time).performClick();
        assertTrue(backend.query("/topic/curiosity"), waitFor(() -> backend.query("/topic/curiosity").contains("orderType=1")));
        RecyclerArrayAdapter<?> rows = page[0].listAdapter;
        assertEquals(1, rows.getCount());
        assertEquals("老银錾花手镯", ((GoodsDetailModel) rows.getItem(0)).getTitle());
        // Then "price": the list is asked again, now by price (2).
        idle(5);
        activity.findViewById(R.id.fl_view_search_price).performClick();
        assertTrue(backend.query("/topic/curiosity"),
                waitFor(() -> backend.query("/topic/curiosity").contains("orderType=2")));
    }

    /** The user picks "综合" (the bar opens on price): the list is asked in the default order (0) and 综合 is marked. */
    @Test
    public void comprehensiveSortAsksDefaultOrderAndMarksItself() throws Exception {
        backend.answer("/topic/curiosity", "{\"name\":\"好奇心\",\"dataList\":[{\"itemId\":\"9102\",\"title\":\"铜镜\",\"type\":1}]}");
        BannerModel banner = new BannerModel();
        banner.setJumpUrl("/topic/curiosity");
        CuriosityActivity.goCuriosity(banner);
        CuriosityActivity activity = startNext(CuriosityActivity.class);
        assertTrue(waitFor(() -> page(activity) != null && page(activity).listAdapter != null && page(activity).listAdapter.getCount() > 0));
        activity.findViewById(R.id.tv_view_search_comprehensive).performClick();
        assertTrue(backend.query("/topic/curiosity"), waitFor(() -> backend.query("/topic/curiosity").contains("orderType=0")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_line3).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.v_line1).getVisibility());
    }

    private static CuriosityFragment page(CuriosityActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CuriosityFragment) {
                return (CuriosityFragment) f;
            }
        }
        return null;
    }
}

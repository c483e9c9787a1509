package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.activity.SpikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the spike (seckill) list opened from a home banner. */
@RunWith(RobolectricTestRunner.class)
public class SpikeActivityTest extends AppTestBase {
    @Test
    public void bannerOpensSpikeListWithServerGoods() throws Exception {
        backend.answer("/topic/spike", "{\"name\":\"今日秒杀\",\"dataList\":["
                + "{\"itemId\":\"9001\",\"title\":\"和田玉平安扣\",\"type\":1}]}");
        BannerModel banner = new BannerModel();
        banner.setJumpUrl("/topic/spike");
        banner.setTemplate("2");
        SpikeActivity.goSpike(banner);
        SpikeActivity activity = startNext(SpikeActivity.class);
        waitFor(() -> activity.listAdapter != null && activity.listAdapter.getCount() > 0);
        RecyclerArrayAdapter<?> rows = activity.listAdapter;
        assertEquals(1, rows.getCount());
        assertEquals("和田玉平安扣", ((GoodsDetailModel) rows.getItem(0)).getTitle());
        // The page name from the server replaces the title.
        assertEquals("今日秒杀", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A banner without a jump address has no list to load: the page shows its error state (重新加载), not the loading one. */
    @Test
    public void bannerWithoutJumpAddressShowsTheErrorView() throws Exception {
        BannerModel banner = new BannerModel();
        banner.setTemplate("2");
        SpikeActivity.goSpike(banner);
        SpikeActivity activity = startNext(SpikeActivity.class);
        assertTrue(waitFor(() -> {
            TextView reload = findText(activity.emptyView, "重新加载");
            return reload != null && reload.getVisibility() == View.VISIBLE;
        }));
        assertNotNull(findText(activity.emptyView, "加载失败，请稍后重试"));
    }
}

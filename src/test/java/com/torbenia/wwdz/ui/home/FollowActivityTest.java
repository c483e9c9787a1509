package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.home.activity.FollowActivity;
import com.torbenia.wwdz.ui.shop.fragment.FollowShopFragment;
import com.torbenia.wwdz.ui.shop.model.FollowShopModel;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the follow page (followed goods and shops), opened on its shop tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest extends AppTestBase {
    @Test
    public void shopTabListsFollowedShops() throws Exception {
        backend.answer("/follow/shop/list", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,\"dataList\":["
                + "{\"shopId\":\"501\",\"shopName\":\"玉缘阁\",\"description\":\"和田玉\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        // The follow header's shop entry calls FollowActivity.goFollow(1) (route "/app/home/follow").
        FollowActivity.goFollow(1);
        FollowActivity activity = startNext(FollowActivity.class);
        FollowShopFragment page = null;
        for (int i = 0; i < 50 && (page == null || page.listAdapter == null || page.listAdapter.getCount() == 0); i++) {
            idle(Duration.ofMillis(100));
            Thread.sleep(100);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FollowShopFragment) page = (FollowShopFragment) f;
            }
        }
        assertNotNull("shop tab shown", page);
        RecyclerArrayAdapter<?> rows = page.listAdapter;
        assertEquals(1, rows.getCount());
        assertEquals("玉缘阁", ((FollowShopModel) rows.getItem(0)).getShopName());
    }
}

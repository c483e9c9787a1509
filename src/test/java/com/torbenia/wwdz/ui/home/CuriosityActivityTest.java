package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.LocalBackend;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.activity.CuriosityActivity;
import com.torbenia.wwdz.ui.home.fragment.CuriosityFragment;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the curiosity list opened from a home banner; the user picks a sort order. */
@RunWith(RobolectricTestRunner.class)
public class CuriosityActivityTest {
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
    public void bannerOpensCuriosityListAndSortLoadsServerGoods() throws Exception {
        backend.answer("/topic/curiosity", "{\"name\":\"好奇心\",\"dataList\":["
                + "{\"itemId\":\"9101\",\"title\":\"老银錾花手镯\",\"type\":1}]}");
        Application app = RuntimeEnvironment.getApplication();
        BannerModel banner = new BannerModel();
        banner.setJumpUrl("/topic/curiosity");
        CuriosityActivity.goCuriosity(banner);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("route /app/home/curiosity opened", open);
        assertEquals(CuriosityActivity.class.getName(), open.getComponent().getClassName());
        CuriosityActivity activity = Robolectric.buildActivity(CuriosityActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The user picks "newest" in the sort bar: the page loads the banner's list in that order.
        activity.findViewById(R.id.tv_view_search_time).performClick();
        CuriosityFragment page = null;
        for (int i = 0; i < 50 && (page == null || page.listAdapter == null || page.listAdapter.getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CuriosityFragment) page = (CuriosityFragment) f;
            }
        }
        assertNotNull("list page shown", page);
        RecyclerArrayAdapter<?> rows = page.listAdapter;
        assertEquals(1, rows.getCount());
        assertEquals("老银錾花手镯", ((GoodsDetailModel) rows.getItem(0)).getTitle());
    }
}

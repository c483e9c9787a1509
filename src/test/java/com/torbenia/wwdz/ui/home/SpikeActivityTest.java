package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.LocalBackend;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.activity.SpikeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the spike (seckill) list opened from a home banner. */
@RunWith(RobolectricTestRunner.class)
public class SpikeActivityTest {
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
    public void bannerOpensSpikeListWithServerGoods() throws Exception {
        backend.answer("/topic/spike", "{\"name\":\"今日秒杀\",\"dataList\":["
                + "{\"itemId\":\"9001\",\"title\":\"和田玉平安扣\",\"type\":1}]}");
        Application app = RuntimeEnvironment.getApplication();
        BannerModel banner = new BannerModel();
        banner.setJumpUrl("/topic/spike");
        banner.setTemplate("2");
        SpikeActivity.goSpike(banner);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("route /app/home/spike opened", open);
        assertEquals(SpikeActivity.class.getName(), open.getComponent().getClassName());
        SpikeActivity activity = Robolectric.buildActivity(SpikeActivity.class, open).setup().get();
        for (int i = 0; i < 50 && (activity.listAdapter == null || activity.listAdapter.getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        RecyclerArrayAdapter<?> rows = activity.listAdapter;
        assertEquals(1, rows.getCount());
        assertEquals("和田玉平安扣", ((GoodsDetailModel) rows.getItem(0)).getTitle());
        // The page name from the server replaces the title.
        assertEquals("今日秒杀", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}

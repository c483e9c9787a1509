package com.torbenia.wwdz.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.RouteUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job: the platform-support page; data: notes/data-thome.json "/shop/shop/getVisitorSupport". */
@RunWith(RobolectricTestRunner.class)
public class FollowSupportActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void sectionsBuiltByType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The link zdwh://wwdz/seller/followSupport opens route "/app/follow_support" (RouteConstants.FOLLOW_SUPPORT_AUTO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/seller/followSupport"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FollowSupportActivity.class.getName(), open.getComponent().getClassName());
        FollowSupportActivity activity = Robolectric.buildActivity(FollowSupportActivity.class, open).setup().get();
        TextView title = activity.findViewById(R.id.tv_follow_title);
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Type 1: one full-width image per tool; its tool name is the header (the later type 2 name is not).
        assertEquals("平台推广工具", title.getText().toString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_images_one)).getChildCount());
        // Type 2: the two-column grid holds its tools.
        EasyRecyclerView grid = activity.findViewById(R.id.rv_images);
        assertEquals(2, ((RecyclerArrayAdapter<?>) grid.getAdapter()).getCount());
        // Type 3: one tool view per model.
        ViewGroup tools = activity.findViewById(R.id.ll_views);
        assertEquals(1, tools.getChildCount());
        assertEquals(View.VISIBLE, tools.getVisibility());
    }
}

package com.torbenia.wwdz.ui.activities;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.lib.router.business.RouteUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the platform-support page; data: notes/data-thome.json "/shop/shop/getVisitorSupport". */
@RunWith(RobolectricTestRunner.class)
public class FollowSupportActivityTest extends AppTestBase {
    @Test
    public void sectionsBuiltByType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The link zdwh://wwdz/seller/followSupport opens route "/app/follow_support" (RouteConstants.FOLLOW_SUPPORT_AUTO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/seller/followSupport"));
        FollowSupportActivity activity = startNext(FollowSupportActivity.class);
        TextView title = activity.findViewById(R.id.tv_follow_title);
        waitFor(() -> title.getText().length() > 0);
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

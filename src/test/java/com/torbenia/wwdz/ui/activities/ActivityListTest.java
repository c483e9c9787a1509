package com.torbenia.wwdz.ui.activities;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.torbenia.lib.router.business.RouteUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.tab.WTablayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: the activity sign-up list and its history (data: notes/data-thome.json, /activity/activity/...). */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest extends AppTestBase {
    @Test
    public void activityListShowsTabsAndRowsThenHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The seller's link zdwh://wwdz/seller/activityApply opens route "/app/activty_list" (RouteConstants.ACTIVTY_LIST_AUTO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/seller/activityApply"));
        Activity list = startNext(ActivtyListActivity.class);
        View row = firstRow(list.getWindow().getDecorView());
        WTablayout tabs = list.findViewById(R.id.tab_activity_list);
        assertEquals(1, tabs.getTabCount());
        assertEquals("进行中", tabs.getTabView(0).getTextView().getText().toString());
        assertNotNull(findText(row, "春季拍卖专场"));

        // The user taps "历史报名" in the title bar.
        TextView right = list.findViewById(R.id.tv_right_title);
        assertEquals("历史报名", right.getText().toString());
        right.performClick();
        Activity history = startNext(ActivityHistoryListActivity.class);
        View historyRow = firstRow(history.getWindow().getDecorView());
        WTablayout historyTabs = history.findViewById(R.id.xtb_activity);
        assertEquals("已结束", historyTabs.getTabView(0).getTextView().getText().toString());
        assertNotNull(findText(historyRow, "冬季专场"));
    }

    /** Waits until the screen's list holds rows, then binds row 0 the way the list does and returns its view. */
    private static View firstRow(View root) throws Exception {
        // The placeholder layouts leave the pager 0 px high under Robolectric, so the list lays out no
        // rows by itself; the row is made and bound through the list's own adapter.
        waitFor(() -> find(root, RecyclerView.class) != null && find(root, RecyclerView.class).getAdapter() != null
                && ((RecyclerArrayAdapter<?>) find(root, RecyclerView.class).getAdapter()).getCount() > 0);
        RecyclerView rv = find(root, RecyclerView.class);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

}

package com.torbenia.wwdz.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.RouteUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.tab.WTablayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs: the activity sign-up list and its history (data: notes/data-thome.json, /activity/activity/...). */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void activityListShowsTabsAndRowsThenHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The seller's link zdwh://wwdz/seller/activityApply opens route "/app/activty_list" (RouteConstants.ACTIVTY_LIST_AUTO).
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/seller/activityApply"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivtyListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ActivtyListActivity.class, open).setup().get();
        View row = firstRow(list.getWindow().getDecorView());
        WTablayout tabs = list.findViewById(R.id.tab_activity_list);
        assertEquals(1, tabs.getTabCount());
        assertEquals("进行中", tabs.getTabView(0).getTextView().getText().toString());
        assertNotNull(findText(row, "春季拍卖专场"));

        // The user taps "历史报名" in the title bar.
        TextView right = list.findViewById(R.id.tv_right_title);
        assertEquals("历史报名", right.getText().toString());
        right.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityHistoryListActivity.class.getName(), next.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(ActivityHistoryListActivity.class, next).setup().get();
        View historyRow = firstRow(history.getWindow().getDecorView());
        WTablayout historyTabs = history.findViewById(R.id.xtb_activity);
        assertEquals("已结束", historyTabs.getTabView(0).getTextView().getText().toString());
        assertNotNull(findText(historyRow, "冬季专场"));
    }

    /** Waits until the screen's list holds rows, then binds row 0 the way the list does and returns its view. */
    private static View firstRow(View root) throws InterruptedException {
        // The placeholder layouts leave the pager 0 px high under Robolectric, so the list lays out no
        // rows by itself; the row is made and bound through the list's own adapter.
        RecyclerView rv = null;
        for (int i = 0; i < 50; i++) {
            rv = find(root, RecyclerView.class);
            if (rv != null && rv.getAdapter() != null && ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount() > 0) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}

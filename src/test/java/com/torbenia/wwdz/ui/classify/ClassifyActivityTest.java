package com.torbenia.wwdz.ui.classify;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.activity.ClassifyActivity;
import com.torbenia.wwdz.ui.classify.activity.ClassifyResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: categories (ClassifyActivity with its ClassifyFragment, then ClassifyResultActivity); data: "/item/category/frontTree". */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest extends AppTestBase {
    @Test
    public void categoryTreeShownAndChildOpensResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app opens the page with ClassifyActivity.launch() (route "/mall/classify").
        ClassifyActivity.launch();
        ClassifyActivity activity = startNext(ClassifyActivity.class);
        RecyclerView left = activity.findViewById(R.id.rv_classify_left);
        waitFor(() -> left.getAdapter() != null && ((RecyclerArrayAdapter<?>) left.getAdapter()).getCount() >= 2);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) left.getAdapter();
        assertEquals(2, adapter.getCount());
        // "为你推荐" is shown as "为你热门" (the screen's rule), and the first row starts selected (dark text).
        TextView first = bindRow(left, 0).findViewById(R.id.tv_classify_item_title);
        assertEquals("为你热门", first.getText().toString());
        assertEquals(0xFF17191C, first.getCurrentTextColor());
        TextView second = bindRow(left, 1).findViewById(R.id.tv_classify_item_title);
        assertEquals("翡翠", second.getText().toString());
        assertEquals(0xFF646A7D, second.getCurrentTextColor());
        // Not signed in: the login guide shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_login_guide).getVisibility());

        // The right list's second section holds "挂件" (id 21): tapping it opens the category result page.
        View section = bindRow(activity.findViewById(R.id.rv_classify_right), 1);
        RecyclerView children = section.findViewById(R.id.rv_classify_right_item_list);
        View child = bindRow(children, 0);
        assertEquals("挂件", ((TextView) child.findViewById(R.id.tv_classify_child_title)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        child.findViewById(R.id.cl_classify_right_item_container).performClick();
        Intent result = nextStarted();
        assertNotNull("result page opened", result);
        assertEquals(ClassifyResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("21", result.getStringExtra("cid"));
        assertEquals("挂件", result.getStringExtra("name"));

    }

    /**
     * Rule: the filter drawer's "确定" reloads the category's goods (the fragment hooked its filter callback
     * onto a view of its own instead of the activity's drawer panel, so the drawer reloaded nothing).
     */
    @Test
    public void filterDrawerConfirmReloadsGoods() throws Exception {
        ClassifyResultActivity activity = open(ClassifyResultActivity.class, "cid", "21", "name", "挂件");
        View root = activity.getWindow().getDecorView();
        // The auction tab's first load is shown before the data changes (a late first answer would cover the reload).
        assertTrue("first load shown", waitFor(() -> showsText(root, "紫砂壶")));
        backend.answer("/activitysearch/category/item", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,"
                + "\"dataList\":[{\"itemId\":\"9101\",\"title\":\"新到和田玉挂件\",\"currentPrice\":\"520\"}]}");
        activity.findViewById(R.id.slide_filter_layout).findViewById(R.id.tv_confirm).performClick();
        assertTrue("goods reloaded", waitFor(() -> showsText(root, "新到和田玉挂件")));
    }

    /**
     * Data: "/item/imageWall/condition" fills the auction tab's filter drawer (asked with scene 50 after the
     * first page); a tag chosen there goes with the next goods request.
     */
    @Test
    public void filterDrawerShowsServedGroupsAndSendsTheChosenOne() throws Exception {
        ClassifyResultActivity activity = open(ClassifyResultActivity.class, "cid", "21", "name", "挂件");
        View panel = activity.findViewById(R.id.slide_filter_layout);
        assertTrue("groups shown", waitFor(() -> showsText(panel, "包邮") && showsText(panel, "24小时内")));
        assertEquals("50", backend.received("/item/imageWall/condition").getAsJsonObject().get("scene").getAsString());
        assertTrue(clickText(panel, "包邮"));
        assertTrue("sent with the goods request", waitFor(() -> String.valueOf(
                backend.received("/activitysearch/category/item")).contains("\"services\":[\"1\"]")));
    }

    /** Makes and binds a row through the list's own adapter (the placeholder layout may lay out no rows). */
    private static View bindRow(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        assertNotNull(holder.itemView);
        return holder.itemView;
    }
}

package com.torbenia.wwdz.ui.b2b;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.activity.ForumHomeActivity;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForumAdapter;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumChildFragment;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumMainFragment;
import com.torbenia.wwdz.ui.b2b.home.model.ForumModel;
import com.torbenia.wwdz.ui.b2b.home.model.B2BHomePageConfigModel;
import com.torbenia.wwdz.ui.b2b.other.activity.SelectInterestContentActivity;
import com.torbenia.wwdz.ui.b2b.publish.activity.PublishPostActivity;
import com.torbenia.wwdz.ui.b2b.publish.editor.PublishController;
import com.torbenia.wwdz.ui.b2b.publish.view.ListGoTopView;
import com.torbenia.wwdz.ui.b2b.publish.view.PublishBottomView;
import com.torbenia.wwdz.ui.b2b.view.richtext.RichTextEditor;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Names sort the ARouter test first: ARouter keeps the first test's application, so only it sees starts. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ForumJobsTest extends AppTestBase {

    /** B2B forum: ForumHomeActivity (route /b2b/activity/forumHome) opens on "推荐", which lists /community/content/rec/recList. */
    @Test
    public void forumHomeListsTheRecommendedPosts() throws Exception {
        signIn();
        backend.answer("/community/content/rec/recList", "{\"dataList\":[{\"type\":2,\"videoVo\":{\"videoId\":\"v1\",\"title\":\"乾隆粉彩瓶鉴赏\"}}],\"isEnd\":true}");
        RouteUtils.navigation("/b2b/activity/forumHome");
        Intent intent = nextStarted();
        assertEquals(ForumHomeActivity.class.getName(), intent.getComponent().getClassName());
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class, intent).setup().get();
        idle();
        ForumChildFragment recommend = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumMainFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof ForumChildFragment) {
                        recommend = (ForumChildFragment) page;
                    }
                }
            }
        }
        assertNotNull(recommend);
        RecyclerView list = recommend.getView().findViewById(R.id.v_refresh_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        ForumModel post = ((ForumAdapter) list.getAdapter()).getItem(0);
        assertEquals("乾隆粉彩瓶鉴赏", post.getVideoVo().getTitle());
    }

    /** Recommend tab: the preload callback and load-more both asking while the next page is pending add that page once. */
    @Test
    public void forumLoadMoreTwiceWhilePendingAddsThePageOnce() throws Exception {
        signIn();
        backend.answer("/community/content/rec/recList", "{\"dataList\":[{\"type\":2,\"videoVo\":{\"videoId\":\"v2\",\"title\":\"明青花碗\"}}],"
                + "\"isEnd\":false,\"next\":\"c2\"}");
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumHomeActivity.class)).setup().get();
        idle();
        ForumChildFragment recommend = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumMainFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof ForumChildFragment) {
                        recommend = (ForumChildFragment) page;
                    }
                }
            }
        }
        assertNotNull(recommend);
        RecyclerView list = recommend.getView().findViewById(R.id.v_refresh_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        idle(5);
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = recommend.getView().findViewById(R.id.v_refresh);
        recommend.onLoadMore(refresh);
        recommend.onLoadMore(refresh);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 2));
        idle(10);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Recommend tab: the next page's posts are reported to the list as inserted after the first page's, not as changed. */
    @Test
    public void forumNextPageIsInsertedAfterTheFirst() throws Exception {
        signIn();
        backend.answer("/community/content/rec/recList", "{\"dataList\":[{\"type\":2,\"videoVo\":{\"videoId\":\"v3\",\"title\":\"宋代建盏\"}}],"
                + "\"isEnd\":false,\"next\":\"c2\"}");
        ForumHomeActivity activity = Robolectric.buildActivity(ForumHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumHomeActivity.class)).setup().get();
        idle();
        ForumChildFragment recommend = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumMainFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof ForumChildFragment) {
                        recommend = (ForumChildFragment) page;
                    }
                }
            }
        }
        assertNotNull(recommend);
        RecyclerView list = recommend.getView().findViewById(R.id.v_refresh_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        idle(5);
        int[] inserted = {-1, -1};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        recommend.onLoadMore(recommend.getView().findViewById(R.id.v_refresh));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(1, inserted[0]);
        assertEquals(1, inserted[1]);
    }

    /**
     * Select interest content (route /b2b/selectInterestContent, opened with the home page config): the categories
     * are listed; "next" with none picked is refused; one picked goes to /content/mixHomepage/selectCategory and the
     * page closes.
     */
    @Test
    public void selectInterestContentSendsThePickedCategory() throws Exception {
        signIn();
        backend.answer("/content/mixHomepage/selectCategory", "[]");
        B2BHomePageConfigModel config = GsonUtil.getGson().fromJson("{\"catTitle\":\"选择你喜欢的\",\"catTDesc\":\"为你推荐\","
                + "\"categories\":[{\"cId\":\"11\",\"mainTitle\":\"翡翠\"},{\"cId\":\"12\",\"mainTitle\":\"和田玉\"}]}",
                B2BHomePageConfigModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectInterestContentActivity.class);
        intent.putExtra("extra_data", config);
        SelectInterestContentActivity activity = Robolectric.buildActivity(SelectInterestContentActivity.class, intent).setup().get();
        assertEquals("选择你喜欢的", ((TextView) activity.findViewById(R.id.tv_list_title)).getText().toString());
        TextView next = activity.findViewById(R.id.btn_next);
        assertEquals("（已选0个）下一步", next.getText().toString());
        next.performClick();
        idle();
        assertTrue(backend.received("/content/mixHomepage/selectCategory") == null);

        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals("（已选1个）下一步", next.getText().toString());
        Thread.sleep(700);
        next.performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("11", backend.received("/content/mixHomepage/selectCategory").getAsJsonObject()
                .get("cIds").getAsJsonArray().get(0).getAsString());
    }

    /**
     * B2B publish a post (route /b2b/activity/publishPost): with the agreement from
     * /user/agreement/getNotSignEfficientAgreement ticked, a title under 4 characters is refused; a proper title
     * goes to /content/mixVideo/publishContent (type 5) and the page closes.
     */
    @Test
    public void publishAPost() throws Exception {
        signIn();
        backend.answer("/user/agreement/getNotSignEfficientAgreement", "{\"title\":\"《发帖规范》\"}");
        backend.answer("/content/mixVideo/publishContent", "{\"toast\":\"发布成功\",\"url\":\"\"}");
        PublishPostActivity activity = open(PublishPostActivity.class);
        CheckBox agree = activity.findViewById(R.id.cb_agreement);
        assertTrue(waitFor(() -> agree.isShown()));
        agree.setChecked(true);
        RichTextEditor editor = activity.findViewById(R.id.rich_text_editor);
        EditText title = firstEditText(editor);
        PublishBottomView bottom = activity.findViewById(R.id.re_publish);

        title.setText("和田");
        bottom.getTvPublish().performClick();
        idle();
        assertNull(backend.received("/content/mixVideo/publishContent"));

        title.setText("和田玉手镯鉴赏");
        bottom.getTvPublish().performClick();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject sent = backend.received("/content/mixVideo/publishContent").getAsJsonObject();
        assertEquals("和田玉手镯鉴赏", sent.get("title").getAsString());
        assertEquals(5, sent.get("type").getAsInt());
    }

    /** B2B publish: the relevance row shows "支持交易"; ticked, the post goes to /content/mixVideo/publishContent with purchase 1. */
    @Test
    public void publishAPostOpenForTrading() throws Exception {
        signIn();
        backend.answer("/user/agreement/getNotSignEfficientAgreement", "{\"title\":\"《发帖规范》\"}");
        backend.answer("/content/mixVideo/publishContent", "{\"toast\":\"发布成功\",\"url\":\"\"}");
        PublishPostActivity activity = open(PublishPostActivity.class);
        CheckBox agree = activity.findViewById(R.id.cb_agreement);
        assertTrue(waitFor(() -> agree.isShown()));
        agree.setChecked(true);
        TextView trading = findText(activity.findViewById(R.id.re), "支持交易");
        assertTrue(trading != null && trading.isShown());
        trading.performClick();
        firstEditText(activity.findViewById(R.id.rich_text_editor)).setText("和田玉手镯鉴赏");
        ((PublishBottomView) activity.findViewById(R.id.re_publish)).getTvPublish().performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(1, backend.received("/content/mixVideo/publishContent").getAsJsonObject().get("purchase").getAsInt());
    }

    /** B2B publish: a slide of one view, after a slide of another, moves only that view (the first slide does not replay). */
    @Test
    public void publishSlideMovesOnlyItsOwnView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View tip = new View(activity);
        View panel = new View(activity);
        PublishController controller = new PublishController(null);
        controller.animateTranslationY(tip, 100);
        idle(Duration.ofSeconds(1));
        assertEquals(100f, tip.getTranslationY(), 0f);
        tip.setTranslationY(0);
        controller.animateTranslationY(panel, 50);
        idle(Duration.ofSeconds(1));
        assertEquals(0f, tip.getTranslationY(), 0f);
        assertEquals(50f, panel.getTranslationY(), 0f);
    }

    /** ListGoTopView on a list: shown once the list has scrolled past 1000dp; a tap takes the list back to its top. */
    @Test
    public void listGoTopShowsPastOneThousandDpAndScrollsToTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ListGoTopView goTop = new ListGoTopView(activity, null);
        goTop.attachToRecyclerView(list);
        list.scrollBy(0, ScreenUtils2.dpToPx(activity, 1200));
        assertEquals(View.VISIBLE, goTop.getVisibility());

        goTop.performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.INVISIBLE, goTop.getVisibility());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.torbenia.wwdz.ui.search;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.search.mixture.MixtureSearchAllGoodsFragment;
import com.torbenia.wwdz.ui.search.mixture.MixtureSearchGoodFragment;
import com.torbenia.wwdz.ui.search.mixture.MixtureSearchResultNewActivity;
import com.google.gson.JsonObject;
import androidx.fragment.app.Fragment;
import com.torbenia.wwdz.history.SearchHistoryDao;
import com.torbenia.wwdz.ui.classify.activity.ClassifyActivity;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.activity.SearchActivity;
import com.torbenia.wwdz.ui.search.activity.SearchResultActivity;
import com.torbenia.lib.router.business.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestBase {
    /** Job: search with hot words; a typed keyword is searched and recorded in the history. */
    @Test
    public void hotWordsShownAndTypedKeywordRecorded() throws Exception {
        // The hot words come from the backend data entry "/home/hotWords/tab" (notes/data-thome.json).
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity activity = openSearch(app, "10");

        ViewGroup hot = activity.findViewById(R.id.fl_search_hot);
        waitFor(() -> findText(hot, "和田玉") != null);
        assertNotNull(findText(hot, "和田玉"));

        EditText input = activity.findViewById(R.id.cet_search);
        TextView button = activity.findViewById(R.id.tv_search);
        input.setText("翡翠手镯");
        assertTrue(button.isClickable());
        button.performClick();
        // Lets the main loop run on (ButterKnife's click debounce re-arms itself on the next loop turn).
        shadowOf(Looper.getMainLooper()).idle();
        // The search first records the keyword in the history store (the request and result page that
        // follow are checked in typedKeywordOpensMixedResultsWithServerGoods).
        assertTrue(new SearchHistoryDao(activity).getTabHistoryList().contains("翡翠手镯"));
    }

    /**
     * Job: mixed search results. The typed keyword is sent to /home/searchjumpurl; with no jump link
     * in the answer the mixed result page opens, asks /activitysearch/bashusearch/mixedItem for the
     * keyword and lists the goods the server holds.
     */
    @Test
    public void typedKeywordOpensMixedResultsWithServerGoods() throws Exception {
        backend.answer("/home/searchjumpurl", "null");
        backend.answer("/activitysearch/bashusearch/mixedItem", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,"
                + "\"dataList\":[{\"viewType\":\"1\",\"itemId\":\"7001\",\"title\":\"冰种翡翠手镯\","
                + "\"detail\":{\"itemId\":7001,\"title\":\"冰种翡翠手镯\",\"currentPrice\":\"1999\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity activity = openSearch(app, "10");
        ((EditText) activity.findViewById(R.id.cet_search)).setText("翡翠手镯");
        activity.findViewById(R.id.tv_search).performClick();

        Intent next = nextStarted();
        assertNotNull("result page opened", next);
        assertEquals(MixtureSearchResultNewActivity.class.getName(), next.getComponent().getClassName());
        JsonObject sent = backend.received("/home/searchjumpurl").getAsJsonObject();
        assertEquals("翡翠手镯", sent.get("keyword").getAsString());
        assertEquals("10", sent.get("searchTab").getAsString());

        MixtureSearchResultNewActivity result = Robolectric.buildActivity(MixtureSearchResultNewActivity.class, next)
                .setup().get();
        MixtureSearchGoodFragment[] goods = new MixtureSearchGoodFragment[1];
        waitFor(() -> (goods[0] = goodsPage(result)) != null && goods[0].recyclerView != null
                && goods[0].recyclerView.getAdapter() instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
                && ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) goods[0].recyclerView.getAdapter()).getCount() > 0);
        assertNotNull("goods page shown", goods[0]);
        assertEquals("翡翠手镯", backend.received("/activitysearch/bashusearch/mixedItem").getAsJsonObject()
                .get("keyword").getAsString());
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> rows =
                (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) goods[0].recyclerView.getAdapter();
        // A test answer serves every page, so the list's load-more may append it again once the short list shows its end.
        assertTrue(rows.getCount() >= 1);
        assertEquals("冰种翡翠手镯", ((com.torbenia.wwdz.ui.goods.model.GoodsDetailModel) rows.getItem(0)).getTitle());
    }

    private static MixtureSearchGoodFragment goodsPage(MixtureSearchResultNewActivity activity) {
        Fragment all = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
        if (!(all instanceof MixtureSearchAllGoodsFragment)) return null;
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f instanceof MixtureSearchGoodFragment) return (MixtureSearchGoodFragment) f;
        }
        return null;
    }

    /**
     * Rule: when /home/searchjumpurl answers a link for the keyword, the link opens instead of the
     * result page (here the category page), and the keyword is still kept in the history.
     */
    @Test
    public void serverJumpLinkReplacesResultPage() throws Exception {
        // The user agreed to the privacy terms (links open only then), as SplashActivity stores it.
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        backend.answer("/home/searchjumpurl", "\"zdwh://wwdz/mall/classify\"");
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity activity = openSearch(app, "10");
        ((EditText) activity.findViewById(R.id.cet_search)).setText("分类");
        activity.findViewById(R.id.tv_search).performClick();
        Intent next = nextStarted();
        assertNotNull("linked page opened", next);
        assertEquals(ClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new SearchHistoryDao(activity).getTabHistoryList().contains("分类"));
    }

    /** Job: search history; stored keywords show under "最近搜索". */
    @Test
    public void historyShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchHistoryDao store = new SearchHistoryDao(app);
        store.addTabHistory("玉镯");
        store.addTabHistory("手串");
        SearchActivity activity = openSearch(app, "10");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_history).getVisibility());
        ViewGroup history = activity.findViewById(R.id.fl_search_history);
        assertNotNull(findText(history, "玉镯"));
        assertNotNull(findText(history, "手串"));
    }

    /** Rule: the delete icon in the "最近搜索" header clears the history (its click was tested against an id the binder never wires). */
    @Test
    public void historyClearedByItsDeleteIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SearchHistoryDao(app).addTabHistory("玉镯");
        SearchActivity activity = openSearch(app, "10");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_history).getVisibility());
        activity.findViewById(R.id.iv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SearchHistoryDao(app).getTabHistoryList().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search_history).getVisibility());
    }

    /**
     * Rule: on the result page a tap on the keyword box opens the suggestion list with its own search bar,
     * and the back arrow closes the page (the click code tested ids the binder never wires; the suggestion
     * list's bar was looked up under another id).
     */
    @Test
    public void resultPageKeywordBoxOpensSuggestionsAndBackCloses() throws Exception {
        MixtureSearchResultNewActivity result = open(MixtureSearchResultNewActivity.class, "searchKey", "翡翠", "searchTab", "10");
        idle();
        result.findViewById(R.id.cet_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment suggest = result.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull("suggestion list shown", suggest);
        assertEquals(View.VISIBLE, suggest.getView().findViewById(R.id.cl_search_title).getVisibility());
        result.findViewById(R.id.right_cancel).performClick();
        assertTrue(result.isFinishing());
    }

    /** Rule: an empty query with no preset word is refused (button disabled, keyboard search ignored). */
    @Test
    public void emptyQueryRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity activity = openSearch(app, "2");
        EditText input = activity.findViewById(R.id.cet_search);
        TextView button = activity.findViewById(R.id.tv_search);
        input.setText("");
        assertFalse(button.isClickable());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job: the older result page (route "/app/search/result", opened by a link's own path): the keyword's goods; 价格 sorts. */
    @Test
    public void oldResultPageListsKeywordGoodsAndSortsByPrice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/app/search/result?searchKey=%E7%BF%A1%E7%BF%A0"));
        SearchResultActivity activity = startNext(SearchResultActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "冰种翡翠手镯") != null);
        assertEquals("翡翠", backend.received("/search/goods").getAsJsonObject().get("key").getAsString());
        assertEquals("4", backend.received("/search/goods").getAsJsonObject().get("orderType").getAsString());
        activity.findViewById(R.id.fl_view_search_price).performClick();
        waitFor(() -> "2".equals(backend.received("/search/goods").getAsJsonObject().get("orderType").getAsString()));
        assertEquals("2", backend.received("/search/goods").getAsJsonObject().get("orderType").getAsString());
    }

    private static SearchActivity openSearch(Application app, String tab) throws Exception {
        // The app opens the search page with WWDZRouterJump.toSearch (scheme zdwh://wwdz/search -> "/app/search").
        assertTrue(WWDZRouterJump.toSearch(app, tab));
        // A route the previous test started may land here late (its interceptors run on a pool thread): skip it.
        Intent next = nextStarted();
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertNotNull("search page opened", next);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        idle(Duration.ofMillis(500));
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

}

package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the home recommend feed (HomeRecommendFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFragmentTest extends AppTestBase {
    private static final String LIST = "/recommend/list";

    /**
     * The first page shows the server's goods after the head's banner goods (type 112) and the head's
     * messages run in the carousel (type 110); pull to refresh asks for page 1 again, load more asks for
     * page 2 and appends it, and a tapped goods item opens its detail page.
     */
    @Test
    public void feedShowsPagesRefreshesAndOpensItem() throws Exception {
        backend.answer("/recommend/head", "{\"resources\":["
                + "{\"type\":110,\"detail\":[{\"infos\":[{\"words\":\"小王拍下了和田玉手镯\",\"price\":\"100\"}]}]},"
                + "{\"type\":112,\"detail\":[{\"img\":{\"url\":\"http://127.0.0.1/b.png\"},"
                + "\"jumpUrl\":\"zdwh://wwdz/mall/classify\"}]}]}");
        backend.answer(LIST, "{\"dataList\":[" + goods("101", "和田玉手镯") + "," + goods("102", "翡翠挂件") + "]}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.recyclerView.getRecyclerView();
        waitFor(() -> titles(list).contains("翡翠挂件"));
        assertEquals(java.util.Arrays.asList("", "和田玉手镯", "翡翠挂件"), titles(list));
        assertEquals("zdwh://wwdz/mall/classify", goodsAt(list, 0).getJumpUrl());
        assertEquals(View.VISIBLE, fragment.cycleMsgVf.getVisibility());
        assertNotNull(findText(fragment.cycleMsgVf, "小王拍下了和田玉手镯100元"));
        JsonObject first = backend.received(LIST).getAsJsonObject();
        assertEquals(1, first.get("pageIndex").getAsInt());
        assertEquals(1, first.get("firstClickRecommend").getAsInt());

        // Pull to refresh: the swipe layout calls the fragment's onRefresh; the page restarts at 1.
        backend.answer(LIST, "{\"dataList\":[" + goods("103", "紫砂壶") + "]}");
        fragment.onRefresh();
        waitFor(() -> titles(list).contains("紫砂壶"));
        assertEquals(java.util.Arrays.asList("", "紫砂壶"), titles(list));
        JsonObject refreshed = backend.received(LIST).getAsJsonObject();
        assertEquals(1, refreshed.get("pageIndex").getAsInt());
        assertTrue(!refreshed.has("firstClickRecommend"));

        // Load more: the adapter's more view calls onMoreShow; page 2 is asked for and appended.
        backend.answer(LIST, "{\"dataList\":[" + goods("104", "青花瓷瓶") + "]}");
        fragment.onMoreShow();
        waitFor(() -> titles(list).contains("青花瓷瓶"));
        assertEquals(2, backend.received(LIST).getAsJsonObject().get("pageIndex").getAsInt());
        assertEquals(java.util.Arrays.asList("", "紫砂壶", "青花瓷瓶"), titles(list));

        // A tap on a goods card opens that goods' detail page.
        // Position 2: the recommend head is the adapter's header at 0, the banner goods at 1.
        list.scrollToPosition(2);
        waitFor(() -> findText(list, "紫砂壶") != null);
        View card = parentWith(findText(list, "紫砂壶"), R.id.cv_home_item);
        card.performClick();
        Intent open = nextStarted();
        assertNotNull(open);
        // The goods detail route, with the tapped goods' id.
        assertTrue(findExtra(open, "ORIGINAL_ROUTER_PATH"), findExtra(open, "ORIGINAL_ROUTER_PATH")
                .startsWith("zdwh://wwdz/detail/normal?itemId=103&"));
    }

    /** Titles of the goods the list's adapter holds, in order. */
    private static java.util.List<String> titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object item : ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getAllData()) {
            titles.add(((com.torbenia.wwdz.ui.goods.model.GoodsDetailModel) item).getTitle());
        }
        return titles;
    }

    private static com.torbenia.wwdz.ui.goods.model.GoodsDetailModel goodsAt(RecyclerView list, int index) {
        return (com.torbenia.wwdz.ui.goods.model.GoodsDetailModel)
                ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getAllData().get(index);
    }

    private static String goods(String id, String title) {
        return "{\"itemId\":\"" + id + "\",\"title\":\"" + title + "\",\"itemType\":0,\"type\":1,\"salePrice\":100}";
    }

    private static String findExtra(Intent intent, String key) {
        Object value = intent.getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The item view holding the text, then its child with the given id. */
    private static View parentWith(View view, int id) {
        View v = view;
        while (v != null && v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        assertNotNull(v);
        return v.findViewById(id);
    }

}

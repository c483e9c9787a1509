package com.torbenia.wwdz.ui.static_sale;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSameActivity;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSearchActivity;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSearchResultActivity;
import com.torbenia.wwdz.ui.static_sale.activity.SaleWarehouseActivity;
import com.torbenia.wwdz.ui.static_sale.activity.StaticSaleIndexActivity;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleGoodsFeedView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleSameGoodsFeedView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticSaleJobsTest extends AppTestBase {

    /** Cases that change what a list answers put the data file's lists back for the next case. */
    @After
    public void dataFileAnswers() throws Exception {
        java.lang.reflect.Field answers = backend.getClass().getDeclaredField("answers");
        answers.setAccessible(true);
        ((java.util.Map<?, ?>) answers.get(backend)).clear();
    }

    /** Static sale search: the backend's hot words are shown; a hot word tapped is searched, kept and shown in the history. */
    @Test
    public void searchShowsHotWordsAndKeepsHistory() throws Exception {
        signIn();
        SaleSearchActivity activity = open(SaleSearchActivity.class);
        assertTrue(waitFor(() -> showsText(activity.findViewById(R.id.fl_search_hot), "和田玉")));

        assertTrue(clickText(activity.findViewById(R.id.fl_search_hot), "紫砂壶"));
        idle();

        SaleSearchActivity again = open(SaleSearchActivity.class);
        assertTrue(waitFor(() -> showsText(again.findViewById(R.id.fl_search_history), "紫砂壶")));
    }

    /** Static sale same-item list (route /static/saleSame): the item's card and its similar goods for the item id asked. */
    @Test
    public void sameItemListShowsTheSimilarGoods() throws Exception {
        signIn();
        SaleSameActivity activity = open(SaleSameActivity.class, "itemId", "2001");
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "3人已分销")));
        assertTrue(showsText(activity.getWindow().getDecorView(), "相似款"));
        assertEquals("2001", backend.received("/item/distributed/pageDistributedSimilarSame").getAsJsonObject().get("itemId").getAsString());
    }

    /** Static sale search results (route /static/saleSearchResult): the box keeps the keyword, which is searched; the goods are listed and a card opens its goods. */
    @Test
    public void searchResultsShowTheKeywordAndGoods() throws Exception {
        signIn();
        SaleSearchResultActivity activity = open(SaleSearchResultActivity.class, "searchKey", "紫砂壶");
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "和田玉平安扣")));
        assertEquals("紫砂壶", ((TextView) activity.findViewById(R.id.tv_search)).getText().toString());
        assertTrue(backend.received("/item/distributed/getDistributedItems").toString().contains("紫砂壶"));

        // A goods card opens its goods detail by the card's link.
        find(activity.getWindow().getDecorView(), StaticSaleGoodsFeedView.class).performClick();
        Intent detail = nextStarted();
        assertEquals(ItemCarryingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("itemId"));
    }

    /** Static sale warehouse (route /distribution/warehouse): the cart's goods with supply price, stock and peer resales. */
    @Test
    public void warehouseListsTheCartGoods() throws Exception {
        signIn();
        SaleWarehouseActivity activity = open(SaleWarehouseActivity.class);
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "12位同行已转卖")));
        assertTrue(showsText(activity.getWindow().getDecorView(), "供货价 ¥399"));
        assertTrue(showsText(activity.getWindow().getDecorView(), "库存 5"));
    }

    /** Similar goods, refreshed (iv_refresh): the card rebound to goods with no picture shows their title, not the previous goods'. */
    @Test
    public void refreshedSimilarCardShowsGoodsWithoutPicture() throws Exception {
        signIn();
        SaleSameActivity activity = open(SaleSameActivity.class, "itemId", "2001");
        View page = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, "3人已分销")));
        StaticSaleSameGoodsFeedView card = find(page, StaticSaleSameGoodsFeedView.class);
        assertTrue(showsText(card, "和田玉籽料平安扣"));

        backend.answer("/item/distributed/pageDistributedSimilarSame",
                "{\"dataList\":[{\"detail\":{\"title\":\"紫砂壶\",\"presentPrice\":\"88\"}}],\"hasMore\":false}");
        activity.findViewById(R.id.iv_refresh).performClick();
        boolean rebound = waitFor(() -> showsText(card, "紫砂壶"));
        assertTrue(texts(card), rebound);
        assertSame(card, find(page, StaticSaleSameGoodsFeedView.class));
    }

    /** Static sale home (route /static/saleIndex): a goods list answered without data shows the empty state. */
    @Test
    public void saleHomeWithoutGoodsDataShowsEmptyState() throws Exception {
        signIn();
        backend.answer("/item/distributed/getDistributedItems", "null");
        StaticSaleIndexActivity activity = open(StaticSaleIndexActivity.class);
        View page = activity.getWindow().getDecorView();
        boolean empty = waitFor(() -> showsText(page, "暂无相关商品\n赶紧去发布“一口价”，即可出现在这里"));
        assertTrue(texts(page), empty);
    }
}

package com.torbenia.wwdz.ui.goods;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.goods.activity.GoodsDetailActivity;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "goods detail": the detail page shows the server's item (images, buy button); buying opens the buy sheet, then order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends AppTestBase {
    @Test
    public void detailShowsItemAndBuySheetLeadsToOrderConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("buyer1");
        backend.answer("/goods/detail/G1", "{\"itemId\":\"G1\",\"title\":\"Celadon vase\",\"price\":\"360\",\"type\":0,\"player\":false,"
                + "\"online\":true,\"stock\":\"4\",\"detailImages\":[\"http://img/1.jpg\",\"http://img/2.jpg\"]}");
        // A scheme link (push, banner, web page) opens the page by its route.
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/app/goods_detail?itemId=G1"));
        Activity page = startNext(GoodsDetailActivity.class);
        TextView buy = page.findViewById(R.id.tv_detail_immediately_buy);
        waitFor(() -> "立即购买".contentEquals(buy.getText()));
        assertEquals("立即购买", buy.getText().toString());
        assertTrue(buy.isEnabled());
        EasyRecyclerView images = page.findViewById(R.id.erv_goods_detail);
        assertTrue(images.getHeight() > 0);
        // The two detail images (after the header row).
        assertTrue(images.getAdapter().getItemCount() >= 2);

        buy.performClick();
        idle(2);
        DialogFragment sheet = (DialogFragment) page.getFragmentManager().findFragmentByTag("GoodsBuyDialog");
        assertNotNull("the buy button opens no buy sheet", sheet);
        assertEquals("Celadon vase", ((TextView) sheet.getDialog().findViewById(R.id.tv_goods_buy_title)).getText().toString());
        assertEquals("360", ((TextView) sheet.getDialog().findViewById(R.id.tv_goods_buy_price)).getText().toString());
        sheet.getDialog().findViewById(R.id.tv_goods_immediately_buy).performClick();
        Intent order = nextStarted();
        assertNotNull("buying opens no order confirmation", order);
        assertEquals(OrderAccountActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void goodsLinkTheServerDoesNotRouteOpensTheNativeDetail() throws Exception {
        signIn("buyer1");
        backend.answer("/item/item-detail/router", "[]");
        backend.answer("/goods/detail/G2", "{\"itemId\":\"G2\",\"title\":\"Celadon vase\",\"price\":\"360\",\"type\":0,"
                + "\"player\":false,\"online\":true,\"stock\":\"4\"}");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "G2"));
        Activity page = startNext(ItemCarryingActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_buy_item_description_name) != null);
        assertNotNull("the page shows no goods detail", page.findViewById(R.id.tv_buy_item_description_name));
        waitFor(() -> "Celadon vase".contentEquals(((TextView) page.findViewById(R.id.tv_buy_item_description_name)).getText()));
        assertEquals("Celadon vase", ((TextView) page.findViewById(R.id.tv_buy_item_description_name)).getText().toString());
        page.findViewById(R.id.ll_buy_item).performClick();
        idle(2);
        assertNotNull("立即购买 opens no buy sheet", page.getFragmentManager().findFragmentByTag("GoodsBuyDialog"));
    }

    /** Job "put goods on my shelf": a player's 上架 on another shop's goods puts it on her shelf at once (the data
     *  file's /check/upper/shelf asks no share first, /upper/shelf succeeds), and 下架 takes it off (/lower/shelf). */
    @Test
    public void playerPutsGoodsOnHerShelfAndTakesItOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("player1");
        String detail = "{\"itemId\":\"1001\",\"title\":\"青瓷花瓶\",\"price\":\"360\",\"type\":0,\"player\":true,\"myItem\":false,"
                + "\"online\":true,\"stock\":\"4\",\"inMyShop\":%s}";
        backend.answer("/goods/detail/1001", String.format(detail, false));
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/app/goods_detail?itemId=1001"));
        Activity page = startNext(GoodsDetailActivity.class);
        TextView shelf = page.findViewById(R.id.tv_detail_upper_shelf);
        waitFor(() -> shelf.getVisibility() == android.view.View.VISIBLE && "上架".contentEquals(shelf.getText()));
        assertEquals("上架", shelf.getText().toString());

        // Once shelved, the server's detail has the goods in her shop.
        backend.answer("/goods/detail/1001", String.format(detail, true));
        shelf.performClick();
        waitFor(() -> "下架".contentEquals(shelf.getText()));
        assertEquals("itemId=1001", backend.query("/upper/shelf"));
        assertEquals("下架", shelf.getText().toString());

        backend.answer("/goods/detail/1001", String.format(detail, false));
        Thread.sleep(1100);
        shelf.performClick();
        waitFor(() -> "上架".contentEquals(shelf.getText()));
        assertEquals("itemId=1001", backend.query("/lower/shelf"));
        assertEquals("上架", shelf.getText().toString());
        assertEquals("下架成功", toast());
    }

    /** A goods detail the server answers without data (the goods is gone): the page stops showing its loading view. */
    @Test
    public void detailWithoutDataEndsTheLoadingView() throws Exception {
        signIn("buyer1");
        backend.answer("/goods/detail/G9", "null");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/app/goods_detail?itemId=G9"));
        Activity page = startNext(GoodsDetailActivity.class);
        android.view.View loading = page.findViewById(R.id.empty_layout);
        waitFor(() -> backend.query("/goods/detail/G9") != null && loading.getVisibility() == android.view.View.GONE);
        assertNotNull(backend.query("/goods/detail/G9"));
        assertEquals("the page keeps loading", android.view.View.GONE, loading.getVisibility());
    }

    /** A seller opens her own fixed-price goods; the server's no-deal check answers without data: the page shows her goods. */
    @Test
    public void ownGoodsWhoseNoDealCheckAnswersNothingOpens() throws Exception {
        signIn("player1");
        backend.answer("/item/item-detail/router", "[]");
        backend.answer("/goods/detail/G10", "{\"itemId\":\"G10\",\"title\":\"Celadon bowl\",\"price\":\"120\",\"type\":0,"
                + "\"player\":true,\"myItem\":true,\"online\":true,\"stock\":\"2\"}");
        backend.answer("/item/no/deal/check/G10", "null");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "G10"));
        Activity page = startNext(ItemCarryingActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_buy_item_description_name) != null
                && "Celadon bowl".contentEquals(((TextView) page.findViewById(R.id.tv_buy_item_description_name)).getText()));
        Thread.sleep(500);
        idle(2);
        assertEquals("Celadon bowl", ((TextView) page.findViewById(R.id.tv_buy_item_description_name)).getText().toString());
    }
}

package com.torbenia.wwdz.ui.goods;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.ui.onePrice.dialog.ReplyCommentsDialog;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceCommentView;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.google.gson.JsonObject;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "fixed-price item": the item detail opens as the one-price page, shows the item and its buy button leads to order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class FixedPriceBuyTest extends AppTestBase {
    @Test
    public void buyNowOnOnePriceItemOpensOrderConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("buyer1");
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailChannelOnePrice?itemId=I100\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"I100\",\"title\":\"Jade ring\",\"price\":\"1280\","
                + "\"online\":true,\"stock\":2,\"type\":1,\"skuVOList\":[{\"skuId\":\"S1\"}]},\"buyer\":{\"myItem\":false}}");
        assertTrue(WWDZRouterJump.toGoodsDetail(app, "I100"));
        Activity page = startNext(ItemCarryingActivity.class);
        waitFor(() -> page.findViewById(R.id.action_text) != null
                && "立即购买".contentEquals(((TextView) page.findViewById(R.id.action_text)).getText()));
        TextView action = page.findViewById(R.id.action_text);
        // In stock and online: the buy button offers to buy now; the item list fills the page above the bottom bar.
        assertEquals("立即购买", action.getText().toString());
        assertTrue(page.findViewById(R.id.list_view).getHeight() > 0);
        assertTrue(page.findViewById(R.id.buy_now_button).getHeight() > 0);

        backend.answer("/item/shareitem/getBargainItems", "{\"itemNormalVOS\":[{\"itemId\":\"I100\",\"skuId\":\"S1\",\"price\":\"1280\",\"stock\":2}]}");
        backend.answer("/order/order/orderLimitBuy", "{\"limitBuyNum\":0}");
        page.findViewById(R.id.buy_now_button).performClick();
        Intent order = nextStarted();
        assertNotNull("buying opens nothing", order);
        assertEquals(OrderAccountActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("I100", order.getStringExtra("goodsId"));
        assertEquals("S1", order.getStringExtra("skuId"));
        assertEquals(1, order.getIntExtra("goodsQuantity", 0));
        assertEquals("[\"I100\"]", backend.received("/item/shareitem/getBargainItems").getAsJsonObject().get("itemIds").toString());

        // The settlement page shows the order form for these extras (address, goods, price); paying places the order
        // with the sku chosen and hands it to the cashier, and the page closes with the form.
        backend.answer("/order/order/preview", "{\"itemId\":\"I100\",\"skuId\":\"S1\",\"itemTitle\":\"Jade ring\",\"itemPrice\":\"1280\","
                + "\"stock\":2,\"needAddress\":true,\"addressId\":\"ad1\",\"address\":\"1 Jade Road\",\"afterDiscountMoney\":\"1280\"}");
        backend.answer("/order/order/add", "\"O9\"");
        OrderAccountActivity account = Robolectric.buildActivity(OrderAccountActivity.class, order).setup().get();
        android.app.DialogFragment form = (android.app.DialogFragment) account.getFragmentManager().findFragmentByTag("ConfirmTheOrderDialog");
        waitFor(() -> form != null && texts(form.getDialog().getWindow().getDecorView()).contains("1 Jade Road"));
        String shown = texts(form.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Jade ring") && shown.contains("1280") && shown.contains("1 Jade Road"));
        JsonObject preview = backend.received("/order/order/preview").getAsJsonObject();
        assertEquals("S1", preview.get("skuId").getAsString());
        assertEquals(1, preview.get("number").getAsInt());
        form.getDialog().findViewById(R.id.tv_go_buy).performClick();
        waitFor(() -> backend.received("/order/order/add") != null);
        JsonObject placed = backend.received("/order/order/add").getAsJsonObject();
        assertEquals("I100", placed.get("itemId").getAsString());
        assertEquals("S1", placed.get("skuId").getAsString());
        assertEquals("ad1", placed.get("addressId").getAsString());
        Intent pay = nextStarted();
        assertNotNull("placing the order opens no cashier", pay);
        assertEquals("com.torbenia.wwdz.ui.pay.activity.UnifyPayActivity", pay.getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    /** One-price comments: the detail lists the item's comments; a comment written in the reply page is sent and shown first. */
    @Test
    public void onePriceCommentsAreListedAndAPostedCommentShowsFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("buyer1");
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailChannelOnePrice?itemId=I100\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"I100\",\"title\":\"Jade ring\",\"price\":\"1280\","
                + "\"online\":true,\"stock\":2,\"type\":1,\"userId\":\"seller1\",\"description\":\"natural jade\",\"skuVOList\":[{\"skuId\":\"S1\"}]},\"buyer\":{\"myItem\":false}}");
        backend.answer("/content/comment/getList", "{\"total\":1,\"dataList\":[{\"commentId\":\"C1\",\"comments\":\"is it natural jade?\","
                + "\"parentId\":\"I100\"}]}");
        assertTrue(WWDZRouterJump.toGoodsDetail(app, "I100"));
        Activity page = startNext(ItemCarryingActivity.class);
        waitFor(() -> find(page.getWindow().getDecorView(), OnePriceCommentView.class) != null
                && adapter(find(page.getWindow().getDecorView(), OnePriceCommentView.class)).getData().size() >= 1);
        OnePriceCommentView comments = find(page.getWindow().getDecorView(), OnePriceCommentView.class);
        assertNotNull("the detail shows no comment section", comments);
        assertEquals(1, adapter(comments).getData().size());
        assertEquals("is it natural jade?", ((CommentListBean.DataListDTO) adapter(comments).getData().get(0)).getComments());
        assertEquals("I100", backend.received("/content/comment/getList").getAsJsonObject().get("parentId").getAsString());

        // Tapping the comment prompt opens the reply page for this item; the typed comment is sent and shows first.
        comments.findViewById(R.id.click_view_one_price_comment_view).performClick();
        Intent reply = nextStarted();
        assertNotNull("the comment prompt opens nothing", reply);
        assertEquals(ReplyCommentsDialog.class.getName(), reply.getComponent().getClassName());
        Activity replyPage = Robolectric.buildActivity(ReplyCommentsDialog.class, reply).setup().get();
        backend.answer("/content/comment/add", "{\"commentId\":\"C2\",\"comments\":\"yes, with certificate\",\"parentId\":\"I100\"}");
        ((EditText) replyPage.findViewById(R.id.et_blind_box_goods_search)).setText("yes, with certificate");
        replyPage.findViewById(R.id.tv_send_click).performClick();
        waitFor(() -> adapter(comments).getData().size() >= 2);
        JsonObject sent = backend.received("/content/comment/add").getAsJsonObject();
        assertEquals("yes, with certificate", sent.get("comments").getAsString());
        assertEquals("I100", sent.get("parentId").getAsString());
        assertEquals(2, adapter(comments).getData().size());
        assertEquals("yes, with certificate", ((CommentListBean.DataListDTO) adapter(comments).getData().get(0)).getComments());

        // 回复 under the first comment (now second): the reply is sent under that comment's id and shows in its reply list.
        RecyclerView rows = comments.findViewById(R.id.rv_comment);
        waitFor(() -> rows.getChildCount() >= 2);
        rows.getChildAt(1).findViewById(R.id.tv_reply).performClick();
        Activity replyTo = Robolectric.buildActivity(ReplyCommentsDialog.class, nextStarted()).setup().get();
        backend.answer("/content/comment/add", "{\"commentId\":\"C3\",\"comments\":\"thanks\",\"parentId\":\"C1\"}");
        ((EditText) replyTo.findViewById(R.id.et_blind_box_goods_search)).setText("thanks");
        replyTo.findViewById(R.id.tv_send_click).performClick();
        RecyclerView replies = rows.getChildAt(1).findViewById(R.id.recv_comment_replies);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("C1", backend.received("/content/comment/add").getAsJsonObject().get("parentId").getAsString());
        assertEquals(1, replies.getAdapter().getItemCount());
    }

    /** The bottom bar: 私信 asks which of the shop's accounts takes the chat and opens it, 首页 opens the main screen's
     *  tab, the shop avatar (进店) the shop's page. */
    @Test
    public void bottomBarOpensTheShopsChatTheHomeTabAndTheShop() throws Exception {
        signIn("buyer1");
        String shopUrl = "https://h5.shop.example/mall-web/shop/index?shopId=S1";
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailChannelOnePrice?itemId=I100\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"I100\",\"title\":\"Jade ring\",\"price\":\"1280\","
                + "\"online\":true,\"stock\":2,\"type\":1,\"skuVOList\":[{\"skuId\":\"S1\"}]},\"buyer\":{\"myItem\":false},"
                + "\"shopVo\":{\"shopId\":\"S1\",\"shopFirstPageUrl\":\"" + shopUrl + "\"}}");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "I100"));
        Activity page = startNext(ItemCarryingActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_buy_item_msg) != null && page.findViewById(R.id.tv_buy_item_msg).isShown());
        page.findViewById(R.id.tv_buy_item_msg).performClick();
        Intent chat = nextStarted();
        assertNotNull("私信 opens no chat", chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("seller1", ((ChatInfo) chat.getSerializableExtra(ChatRoomActivity.BUNDLE_KEY)).getId());
        assertEquals("S1", backend.received("/im/balance/getShopEmployeeId").getAsJsonObject().get("shopId").getAsString());

        idle(java.time.Duration.ofSeconds(1)); // the bar's ClickFilter drops a tap within a second of the last
        page.findViewById(R.id.tv_buy_item_home).performClick();
        Intent home = nextStarted();
        assertNotNull("首页 opens nothing", home);
        assertEquals("buShu", home.getStringExtra("firstTabType"));

        idle(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.ll_shop_avatar).performClick();
        Intent shop = nextStarted();
        assertNotNull("进店 opens nothing", shop);
        assertEquals(shopUrl, android.net.Uri.decode(shop.getStringExtra("appUrl")));
    }

    private static BaseQuickAdapter<?, ?> adapter(OnePriceCommentView view) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.rv_comment)).getAdapter();
    }

}

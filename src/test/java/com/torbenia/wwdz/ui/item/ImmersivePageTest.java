package com.torbenia.wwdz.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.item.immerse.ImmersiveActivity;
import com.torbenia.wwdz.ui.item.immerse.view.ImmersiveAuctionView;
import com.torbenia.wwdz.ui.item.immerse.view.ImmersiveGoodsView;
import com.torbenia.wwdz.ui.item.immerse.view.ImmersiveLiveView;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The immersive VIP feed (/app/immersive; fragment_immersive): the auction card (view_immersive_auction with its body,
 * bottom bar and bid button: view_immerse_body_auction, item_goods_common_tag, view_immerse_bottom_auction,
 * item_immerse_button), the goods card (view_immersive_goods, view_immerse_body_goods, item_immerse_bottom_goods) and the
 * live card (view_immersive_live) show their data, and the top bar's back arrow closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersivePageTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsTheThreeCards() throws Exception {
        signIn("buyer1");
        backend.answer("/item/BaShuWaterfall/queryBaShuWaterfallItems", "[{\"itemId\":\"1002\",\"shopId\":\"501\",\"shopType\":2,\"level\":5,"
                + "\"type\":51,\"title\":\"清代紫砂壶\",\"detailImages\":[\"http://127.0.0.1/a.jpg\"],\"currentPrice\":20000,\"offerTimes\":3,"
                + "\"auctionStatus\":1,\"itemPropertyDTOS\":[{\"categoryPropertyName\":\"材质\",\"categoryPropertyValue\":\"紫砂\"}],"
                + "\"showTagModels\":[{\"content\":\"包邮\",\"textColor\":\"#E1251B\",\"borderColor\":\"#E1251B\"}]},"
                + "{\"itemId\":\"1003\",\"shopType\":1,\"type\":53,\"title\":\"和田玉戒指\",\"detailImages\":[\"http://127.0.0.1/b.jpg\"],\"salePrice\":39900},"
                + "{\"type\":0,\"waterfallLiveVO\":{\"roomId\":\"7003\",\"roomName\":\"老张的古玩直播间\",\"roomIntroduce\":\"今晚紫砂专场\",\"visitNum\":1200}}]");
        ImmersiveActivity page = openRoute(ImmersiveActivity.class, "/app/immersive", "itemId", "1002");
        View root = page.getWindow().getDecorView();
        assertTrue("the feed shows no auction card", waitFor(() -> find(root, ImmersiveAuctionView.class) != null));
        ImmersiveAuctionView auction = find(root, ImmersiveAuctionView.class);
        assertEquals("清代紫砂壶", text(auction, R.id.tv_title));
        assertEquals(View.VISIBLE, auction.findViewById(R.id.rv_tags).getVisibility());
        assertEquals(View.VISIBLE, auction.findViewById(R.id.labelView).getVisibility());
        assertTrue(text(auction, R.id.tv_price), text(auction, R.id.tv_price).contains("200"));
        assertEquals("进店", text(auction, R.id.tv_action_label));
        assertEquals("5", text(auction, R.id.tv_level));
        assertNotNull(auction.findViewById(R.id.btn_immerse));
        assertTrue("the bid button has no label", text(auction, R.id.btn_immerse).length() > 0);
        View bottom = auction.findViewById(R.id.bottomView);
        View body = auction.findViewById(R.id.bodyView);
        assertTrue("the bottom bar is not below the body", bottom.getTop() >= body.getBottom());

        androidx.recyclerview.widget.RecyclerView list = ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.list_view)).getRecyclerView();
        list.scrollToPosition(1);
        assertTrue("the feed shows no goods card", waitFor(() -> find(root, ImmersiveGoodsView.class) != null));
        ImmersiveGoodsView goods = find(root, ImmersiveGoodsView.class);
        assertEquals("和田玉戒指", text(goods, R.id.tv_goods_title));
        assertEquals("主页", text(goods, R.id.tv_shop_name));
        assertEquals(View.GONE, goods.findViewById(R.id.card_level).getVisibility());
        assertEquals("立即购买", text(goods, R.id.btn_bottom));
        list.scrollToPosition(2);
        assertTrue("the feed shows no live card", waitFor(() -> find(root, ImmersiveLiveView.class) != null));
        ImmersiveLiveView live = find(root, ImmersiveLiveView.class);
        assertEquals("老张的古玩直播间", text(live, R.id.room_name));
        assertEquals("今晚紫砂专场", text(live, R.id.room_intro));

        View back = page.findViewById(R.id.container).findViewById(R.id.iv_back);
        Rect r = new Rect();
        assertTrue("the back arrow is not on screen", back.getGlobalVisibleRect(r) && r.width() > 0);
        back.performClick();
        idle(2);
        assertTrue("the back arrow does not close the page", page.isFinishing());
    }

    @Test
    public void wonAuctionCardPaysThroughItsPayLink() throws Exception {
        signIn("buyer1");
        backend.answer("/item/BaShuWaterfall/queryBaShuWaterfallItems", "[{\"itemId\":\"1002\",\"type\":51,\"title\":\"清代紫砂壶\","
                + "\"auctionStatus\":2,\"hitFlag\":1,\"payFlag\":0,\"payJumpUrl\":\"zdwh://wwdz/app/order_account?orderId=1102\"}]");
        ImmersiveActivity page = openRoute(ImmersiveActivity.class, "/app/immersive", "itemId", "1002");
        View root = page.getWindow().getDecorView();
        assertTrue("the feed shows no auction card", waitFor(() -> find(root, ImmersiveAuctionView.class) != null));
        View pay = find(root, ImmersiveAuctionView.class).findViewById(R.id.btn_immerse);
        assertEquals("立即支付", ((TextView) pay).getText().toString());
        // The pay link's route stays native once the served config (fetched after a first reply) turns its Flutter switch off.
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("settlementFlutterEnable", true)));
        pay.performClick();
        android.content.Intent next = nextStarted();
        assertNotNull("立即支付 opens nothing", next);
        assertEquals(OrderAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1102", next.getStringExtra("orderId"));
    }
}

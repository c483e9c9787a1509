package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.AccountUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job "fixed-price item": the item detail opens as the one-price page, shows the item and its buy button leads to order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class FixedPriceBuyTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void buyNowOnOnePriceItemOpensOrderConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtil.getInstance().saveToken("token-buyer1");
        AccountUtil.getInstance().saveLoginStatus(0);
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailChannelOnePrice?itemId=I100\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"I100\",\"title\":\"Jade ring\",\"price\":\"1280\","
                + "\"online\":true,\"stock\":2,\"type\":1,\"skuVOList\":[{\"skuId\":\"S1\"}]},\"buyer\":{\"myItem\":false}}");
        assertTrue(WWDZRouterJump.toGoodsDetail(app, "I100"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ItemCarryingActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ItemCarryingActivity.class, opened).setup().get();
        TextView action = page.findViewById(R.id.action_text);
        for (int i = 0; i < 50 && !"立即购买".contentEquals(action.getText()); i++) {
            Thread.sleep(100);
            idle();
        }
        // In stock and online: the buy button offers to buy now; the item list fills the page above the bottom bar.
        assertEquals("立即购买", action.getText().toString());
        assertTrue(page.findViewById(R.id.list_view).getHeight() > 0);
        assertTrue(page.findViewById(R.id.buy_now_button).getHeight() > 0);

        backend.answer("/item/shareitem/getBargainItems", "{\"itemNormalVOS\":[{\"itemId\":\"I100\",\"skuId\":\"S1\",\"price\":\"1280\",\"stock\":2}]}");
        backend.answer("/order/order/orderLimitBuy", "{\"limitBuyNum\":0}");
        page.findViewById(R.id.buy_now_button).performClick();
        Intent order = null;
        for (int i = 0; i < 50 && order == null; i++) {
            Thread.sleep(100);
            idle();
            order = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("buying opens nothing", order);
        assertEquals(OrderAccountActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("I100", order.getStringExtra("goodsId"));
        assertEquals("S1", order.getStringExtra("skuId"));
        assertEquals(1, order.getIntExtra("goodsQuantity", 0));
        assertEquals("[\"I100\"]", backend.received("/item/shareitem/getBargainItems").getAsJsonObject().get("itemIds").toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}

package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.LocalBackend;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.GoodsDetailActivity;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.AccountUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job "goods detail": the detail page shows the server's item (images, buy button); buying opens the buy sheet, then order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void detailShowsItemAndBuySheetLeadsToOrderConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtil.getInstance().saveToken("token-buyer1");
        AccountUtil.getInstance().saveLoginStatus(0);
        backend.answer("/goods/detail/G1", "{\"itemId\":\"G1\",\"title\":\"Celadon vase\",\"price\":\"360\",\"type\":0,\"player\":false,"
                + "\"online\":true,\"stock\":\"4\",\"detailImages\":[\"http://img/1.jpg\",\"http://img/2.jpg\"]}");
        // A scheme link (push, banner, web page) opens the page by its route.
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/app/goods_detail?itemId=G1"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup().get();
        TextView buy = page.findViewById(R.id.tv_detail_immediately_buy);
        for (int i = 0; i < 50 && !"立即购买".contentEquals(buy.getText()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("立即购买", buy.getText().toString());
        assertTrue(buy.isEnabled());
        EasyRecyclerView images = page.findViewById(R.id.erv_goods_detail);
        assertTrue(images.getHeight() > 0);
        // The two detail images (after the header row).
        assertTrue(images.getAdapter().getItemCount() >= 2);

        buy.performClick();
        idle();
        DialogFragment sheet = (DialogFragment) page.getFragmentManager().findFragmentByTag("GoodsBuyDialog");
        assertNotNull("the buy button opens no buy sheet", sheet);
        assertEquals("Celadon vase", ((TextView) sheet.getDialog().findViewById(R.id.tv_goods_buy_title)).getText().toString());
        assertEquals("360", ((TextView) sheet.getDialog().findViewById(R.id.tv_goods_buy_price)).getText().toString());
        sheet.getDialog().findViewById(R.id.tv_goods_immediately_buy).performClick();
        idle();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertNotNull("buying opens no order confirmation", order);
        assertEquals(OrderAccountActivity.class.getName(), order.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}

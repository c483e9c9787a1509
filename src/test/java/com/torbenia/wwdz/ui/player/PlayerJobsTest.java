package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.ui.order.activity.ShopOrderActivity;
import com.torbenia.wwdz.ui.player.activity.LotteryDrawActivity;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;
import com.torbenia.wwdz.ui.player.activity.PlayerVipGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends AppTestBase {

    /** Player centre: PlayerActivity.enterActivity (route /app/player) shows the seller centre with the backend's shop; its order panel opens the shop's orders. */
    @Test
    public void playerCentreShowsTheBackendsShop() throws Exception {
        signIn();
        PlayerActivity.enterActivity();
        Intent started = nextStarted();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        TextView shopName = activity.findViewById(R.id.tv_shop_name);
        assertTrue(waitFor(() -> "老张古玩".contentEquals(shopName.getText())));
        assertEquals("4.9分", ((TextView) activity.findViewById(R.id.tv_shop_score)).getText().toString());

        // The order panel's 待发货 opens the shop's orders on that tab.
        activity.findViewById(R.id.cl_send_view).performClick();
        Intent orders = nextStarted();
        assertEquals(ShopOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("waitSend", orders.getStringExtra("tab"));
    }

    /** Lottery list: the seller's lottery link (zdwh://wwdz/seller/lotteryList) opens the activity list, whose
     *  in-progress tab shows the server's lottery. */
    @Test
    public void lotteryLinkOpensTheLotteryList() throws Exception {
        signIn();
        backend.answer("/lottery/draw/list", "{\"total\":1,\"dataList\":[{\"title\":\"Jade charm draw\",\"status\":1,"
                + "\"totalDrawCode\":10,\"usedDrawCode\":3}]}");
        com.torbenia.lib.router.business.RouteUtils.route(org.robolectric.RuntimeEnvironment.getApplication(),
                "zdwh://wwdz/seller/lotteryList");
        LotteryDrawActivity page = startNext(LotteryDrawActivity.class);
        assertTrue(waitFor(() -> showsText(page.getWindow().getDecorView(), "Jade charm draw")));
    }

    /** Lottery list: an in-progress lottery's 立即参与 opens its link, also when the link already allows sharing. */
    @Test
    public void joinOpensALinkThatAlreadyAllowsSharing() throws Exception {
        signIn();
        String link = "https://h5.example/lottery?id=7&allowShare=1";
        backend.answer("/lottery/draw/list", "{\"total\":1,\"dataList\":[{\"title\":\"Jade charm draw\",\"shareJumpUrl\":\"" + link + "\"}]}");
        com.torbenia.lib.router.business.RouteUtils.route(org.robolectric.RuntimeEnvironment.getApplication(),
                "zdwh://wwdz/seller/lotteryList");
        LotteryDrawActivity page = startNext(LotteryDrawActivity.class);
        assertTrue(waitFor(() -> clickText(page.getWindow().getDecorView(), "立即参与")));
        Intent web = nextStarted();
        assertNotNull("立即参与 opens nothing", web);
        assertEquals(link, android.net.Uri.decode(web.getStringExtra("appUrl")));
    }

    /** Issue 73, find 87: the VIP goods page's 更多 hides its progress dialog again when /vip/goods/list answers
     *  with a business code other than 1001. */
    @Test
    public void vipGoodsMoreHidesTheProgressOnABusinessCode() throws Exception {
        signIn();
        PlayerVipGoodsActivity page = open(PlayerVipGoodsActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_player);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient sending = (OkHttpClient) client.get(HttpClient.getInstance());
        boolean[] answered = new boolean[1];
        try {
            client.set(HttpClient.getInstance(), sending.newBuilder().addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                answered[0] = true;
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(),
                        "{\"code\":2001,\"success\":false,\"message\":\"busy\"}")).build();
            }).build());
            page.findViewById(R.id.tv_more_goods).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertTrue(waitFor(() -> answered[0]));
            idle(5);
            assertFalse("the progress dialog stays up", progress.isShowing());
        } finally {
            client.set(HttpClient.getInstance(), sending);
        }
    }
}

package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.ShopOrderActivity;
import com.torbenia.wwdz.ui.player.activity.LotteryDrawActivity;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}

package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceHouseDialog;
import com.torbenia.wwdz.util.AccountUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job "auction: bid": the auction detail offers a bid; a typed bid under the minimum is refused, a valid one is sent. */
@RunWith(RobolectricTestRunner.class)
public class AuctionBidTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void bidUnderMinimumIsRefusedAndValidBidIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtil.getInstance().saveToken("token-buyer1");
        AccountUtil.getInstance().saveLoginStatus(0);
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailHouseAuction?itemId=A7\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"A7\",\"title\":\"Jade bracelet\",\"online\":true,\"type\":3},"
                + "\"buyer\":{\"myItem\":false},\"auctionTrade\":{\"auctionStatus\":1,\"offered\":false},"
                + "\"activity\":{\"auctionHouse\":{\"guaranteeStatus\":0}}}");
        // Two bids so far, the last at 100 yuan, 10 yuan a step: the minimum bid is 110.
        backend.answer("/trade/auction/getAuctionLastprice", "{\"startPrice\":5000,\"lastPrice\":10000,\"lastPriceStr\":\"100\","
                + "\"markupRange\":1000,\"markupRangeStr\":\"10\",\"auctionCount\":2}");
        backend.answer("/trade/auction/getAuctionShouldpriceV2", "{\"shouldPrices\":[{\"price\":\"11000\",\"priceStr\":\"110\",\"text\":\"\"},"
                + "{\"price\":\"12000\",\"priceStr\":\"120\",\"text\":\"\"}],\"otherPriceFlag\":true}");
        assertTrue(WWDZRouterJump.toGoodsDetail(app, "A7"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(ItemCarryingActivity.class, opened).setup().get();
        TextView bid = page.findViewById(R.id.auction_button);
        for (int i = 0; i < 50 && (bid == null || !"出个价".contentEquals(bid.getText())); i++) {
            Thread.sleep(100);
            idle();
            bid = page.findViewById(R.id.auction_button);
        }
        assertEquals("出个价", bid.getText().toString());
        assertTrue(bid.isEnabled() && bid.getHeight() > 0);
        assertTrue(page.findViewById(R.id.list_view).getHeight() > 0);

        bid.performClick();
        AuctionAddPriceHouseDialog dialog = null;
        for (int i = 0; i < 30 && dialog == null; i++) {
            idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof AuctionAddPriceHouseDialog) {
                    dialog = (AuctionAddPriceHouseDialog) f;
                }
            }
        }
        assertNotNull("the bid button opens no bid dialog", dialog);
        View sheet = dialog.getDialog().getWindow().getDecorView();
        RecyclerView presets = sheet.findViewById(R.id.rv_should_price_list);
        for (int i = 0; i < 50 && presets.getChildCount() < 3; i++) {
            Thread.sleep(100);
            idle();
        }
        // Two preset prices (the first chosen) and "other price"; the minimum for a typed bid is last price + one step.
        assertEquals(3, presets.getChildCount());
        assertEquals("领先价", ((TextView) sheet.findViewById(R.id.tv_current_price_label)).getText().toString());
        EditText input = sheet.findViewById(R.id.edt_price_input);
        assertEquals("出价金额需大于等于110", input.getHint().toString());

        // "Other price": a typed bid of 105 (under 110) is refused and nothing is sent.
        presets.getChildAt(2).findViewById(R.id.rl_should_price_container).performClick();
        idle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_add_price_custom).getVisibility());
        input.setText("105");
        Thread.sleep(700);
        sheet.findViewById(R.id.btn_submit_price).performClick();
        Thread.sleep(300);
        idle();
        assertNull(backend.received("/trade/combine/auction/doOffer"));
        assertTrue(dialog.isAdded());

        // 130 is accepted: the bid goes to the server in cents.
        backend.answer("/trade/combine/auction/doOffer", "{\"state\":1,\"itemId\":\"A7\"}");
        input.setText("130");
        Thread.sleep(700);
        sheet.findViewById(R.id.btn_submit_price).performClick();
        for (int i = 0; i < 50 && backend.received("/trade/combine/auction/doOffer") == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(backend.received("/trade/combine/auction/doOffer"));
        assertEquals("13000", backend.received("/trade/combine/auction/doOffer").getAsJsonObject().get("price").getAsString());
        assertEquals("A7", backend.received("/trade/combine/auction/doOffer").getAsJsonObject().get("itemId").getAsString());
        for (int i = 0; i < 30 && dialog.isAdded(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("the dialog stays open after the bid", !dialog.isAdded());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}

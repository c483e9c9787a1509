package com.torbenia.wwdz.ui.goods;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.ProductSkuDialog;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.dialog.manager.stroll.GoodsBuyDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.live.dialog.BidSuccessDialog;
import com.torbenia.wwdz.view.floatview.model.AuctionRecordModel;
import com.torbenia.wwdz.view.floatview.view.AuctionRecordView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Taps on goods and auction views whose click code once tested ids the binder never wires: the sku sheet's buy and
 * close, the live bid-success dialog's close and pay, the stroll buy sheet's close and the auction record float's
 * anchor card and preview bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsClickSlipsTest extends AppTestBase {
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void skuSheetBuysAndCloses() throws Exception {
        signIn("buyer1");
        // The order page's route stays native once the served config (fetched after a first reply) turns its Flutter switch off.
        assertTrue(waitFor(() -> !com.torbenia.wwdz.util.WwdzConfigHelper.switchEnable("settlementFlutterEnable", true)));
        backend.answer("/item/shareitem/getBargainItems", "{\"itemNormalVOS\":[{\"itemId\":\"I100\",\"skuId\":\"S1\",\"price\":\"1280\",\"stock\":2}]}");
        backend.answer("/order/order/orderLimitBuy", "{\"limitBuyNum\":0}");
        FragmentActivity host = host();
        AuctionDetailModel model = new Gson().fromJson("{\"itemVO\":{\"itemId\":\"I100\"},\"buyer\":{\"myItem\":false}}",
                AuctionDetailModel.class);
        ProductSkuDialog sku = ProductSkuDialog.newInstance();
        // Loading the item goes on to the order page by itself.
        sku.setDataAndShow(host, "I100", model);
        assertNotNull(nextStarted());
        sku.show(host);
        idle(2);
        View sheet = sku.getView();
        sheet.findViewById(R.id.initiateBargaining).performClick();
        Intent order = nextStarted();
        assertNotNull("立即购买 opens nothing", order);
        assertEquals(OrderAccountActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("S1", order.getStringExtra("skuId"));
        sheet.findViewById(R.id.close_tab).performClick();
        idle(2);
        assertFalse("the close icon leaves the sheet open", sku.isAdded());
    }

    @Test
    public void bidSuccessDialogClosesAndPays() throws Exception {
        signIn("buyer1");
        FragmentActivity host = host();
        BodyBean body = new BodyBean();
        body.setTitle("Zisha teapot");
        body.setPriceStr("200");
        body.setOrderId("O1");

        BidSuccessDialog closing = BidSuccessDialog.newInstance(0, body, "R1", "");
        host.getFragmentManager().beginTransaction().add(closing, "closing").commitNow();
        idle(2);
        closing.getDialog().findViewById(R.id.iv_dialog_close).performClick();
        idle(2);
        assertFalse("the close icon leaves the dialog open", closing.isAdded());

        BidSuccessDialog paying = BidSuccessDialog.newInstance(0, body, "R1", "");
        host.getFragmentManager().beginTransaction().add(paying, "paying").commitNow();
        idle(2);
        View pay = paying.getDialog().findViewById(R.id.second_click_view_bid_success_dialog);
        assertEquals("立即支付", ((android.widget.TextView) pay).getText().toString());
        pay.performClick();
        idle(2);
        assertNotNull("立即支付 opens no order confirmation", host.getFragmentManager().findFragmentByTag("ConfirmTheOrderDialog"));
        assertFalse(paying.isAdded());
    }

    @Test
    public void strollBuySheetCloses() throws Exception {
        FragmentActivity host = host();
        GoodsDetailModel goods = new Gson().fromJson("{\"itemId\":\"G9\",\"title\":\"Celadon vase\",\"price\":\"360\",\"stock\":\"4\"}",
                GoodsDetailModel.class);
        GoodsBuyDialog sheet = GoodsBuyDialog.newInstance(goods);
        host.getFragmentManager().beginTransaction().add(sheet, "GoodsBuyDialog").commitNow();
        idle(2);
        assertEquals("Celadon vase", ((android.widget.TextView) sheet.getDialog().findViewById(R.id.tv_goods_buy_title)).getText().toString());
        sheet.getDialog().findViewById(R.id.buy_button).performClick();
        idle(2);
        assertFalse("the close icon leaves the sheet open", sheet.isAdded());
    }

    /** A senior player (level 4) sees what she earns on the stroll buy sheet of fixed-price goods. */
    @Test
    public void strollBuySheetShowsTheSeniorPlayersEarning() throws Exception {
        signIn("token-p4", "{\"userId\":\"p4\",\"unick\":\"p4\",\"userPlayerLevel\":4}");
        FragmentActivity host = host();
        GoodsDetailModel goods = new Gson().fromJson("{\"itemId\":\"G9\",\"title\":\"Celadon vase\",\"price\":\"360\",\"stock\":\"4\","
                + "\"type\":0,\"buyEarnMoney\":\"36\"}", GoodsDetailModel.class);
        GoodsBuyDialog sheet = GoodsBuyDialog.newInstance(goods);
        host.getFragmentManager().beginTransaction().add(sheet, "GoodsBuyDialog").commitNow();
        idle(2);
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.sep_goods_buy_earn).getVisibility());
    }

    @Test
    public void auctionRecordAnchorCardAndPreviewOpenTheRecords() throws Exception {
        signIn("buyer1");
        FragmentActivity host = host();
        AuctionRecordView view = new AuctionRecordView(host);
        host.setContentView(view);
        AuctionRecordModel model = new AuctionRecordModel();
        model.setSubViewType(0);
        model.setAnchorImgUrl("http://127.0.0.1/anchor.png");
        model.setAuctionRecordPointUrl("zdwh://wwdz/mall/goodsDetail?itemId=I100");
        view.setViewDate(model);
        idle(2);
        View anchor = view.findViewById(R.id.rl_auction_record_0);
        assertEquals(View.VISIBLE, anchor.getVisibility());
        anchor.performClick();
        Intent records = nextStarted();
        assertNotNull("the anchor card opens nothing", records);

        // The expanded preview bubble (a pending payment) opens the same records.
        model.setSubViewType(1);
        model.setShowAnimation(1);
        view.setViewDate(model);
        idle(Duration.ofSeconds(1));
        view.findViewById(R.id.rl_auction_record_1_preview_bg).performClick();
        assertNotNull("the preview bubble opens nothing", nextStarted());
        assertTrue(records.getComponent() != null);
    }
}

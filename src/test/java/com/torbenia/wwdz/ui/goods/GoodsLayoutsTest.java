package com.torbenia.wwdz.ui.goods;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.fragment.BuyItemFragment;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceVIPDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceWinRecord;
import com.torbenia.wwdz.ui.live.dialog.BidSuccessDialog;
import com.torbenia.wwdz.ui.live.userroom.dialog.HeightBidSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveSelfBidSuccessDialog;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceTopInfoView;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.floatview.model.AuctionRecordModel;
import com.torbenia.wwdz.view.floatview.view.AuctionRecordView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods and auction layouts no route reaches on a start run: the fixed-price item tab's bar and description, the
 * VIP bid sheet, the live bid-success dialogs, the live auction record float, the one-price top info, the winning
 * record rows, and the buy / sku sheets and shopping-bag row as inflated.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsLayoutsTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view with this id outside any list. */
    private static View own(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = own(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void buyItemTabShowsBuyBarAndDescription() throws Exception {
        signIn("buyer1");
        backend.answer("/goods/detail/G9", "{\"itemId\":\"G9\",\"title\":\"Celadon vase\",\"price\":\"360\",\"originPrice\":\"480\","
                + "\"type\":0,\"player\":false,\"online\":true,\"stock\":\"4\","
                + "\"itemShopDetailVO\":{\"shopId\":\"S1\",\"name\":\"Old Zhang\"}}");
        FragmentActivity host = host();
        Bundle args = new Bundle();
        args.putString("itemId", "G9");
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BuyItemFragment.newInstance(args)).commitNow();
        View page = host.findViewById(android.R.id.content);
        waitFor(() -> "立即购买".contentEquals(((TextView) page.findViewById(R.id.tv_buy_item_text)).getText()));
        assertEquals("立即购买", text(page, R.id.tv_buy_item_text));
        assertEquals("Celadon vase", text(page, R.id.tv_buy_item_description_name));
        assertEquals("360", text(page, R.id.tv_buy_item_description_price));
        assertEquals("¥480", text(page, R.id.tv_buy_item_description_org_price));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy_item_description_org_price).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_buy_item_msg).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_buy_item_collection).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_buy_item_edit).getVisibility());
        assertTrue(page.findViewById(R.id.ll_buy_item).getHeight() > 0);
    }

    /** Rule: the item page's shop card shows the ratings of that shop's owner, not of the signed-in user. */
    @Test
    public void shopCardAsksRatingsOfTheShopsOwner() throws Exception {
        signIn("buyer1");
        backend.answer("/shop/dsr", "{\"productFitLevel\":4,\"customerServiceLevel\":4,\"deliverySpeedLevel\":4}");
        com.torbenia.wwdz.ui.goods.view.ItemShopView card = new com.torbenia.wwdz.ui.goods.view.ItemShopView(host());
        card.setShopData(0, 0, new Gson().fromJson("{\"shopId\":\"S1\",\"userId\":\"seller7\",\"name\":\"Old Zhang\"}",
                com.torbenia.wwdz.ui.auction.model.ShopVo.class));
        TextView description = card.findViewById(R.id.tv_item_shop_description);
        waitFor(() -> description.getCompoundDrawables()[2] != null);
        assertEquals("shopUserId=seller7", backend.query("/shop/dsr"));
    }

    @Test
    public void vipBidSheetListsPresetPricesAndOffersATypedBid() throws Exception {
        signIn("buyer1");
        backend.answer("/trade/auction/getAuctionLastprice", "{\"startPrice\":5000,\"lastPrice\":10000,\"lastPriceStr\":\"100\","
                + "\"shouldPrice\":11000,\"shouldPriceStr\":\"110\",\"markupRange\":1000,\"markupRangeStr\":\"10\",\"auctionCount\":2}");
        backend.answer("/trade/auction/getAuctionShouldpriceV2", "{\"shouldPrices\":[{\"price\":\"11000\",\"priceStr\":\"110\",\"text\":\"\"},"
                + "{\"price\":\"12000\",\"priceStr\":\"120\",\"text\":\"\"}],\"otherPriceFlag\":true}");
        FragmentActivity host = host();
        AuctionAddPriceVIPDialog.newInstance().setItemId("A9").setModelData(null).show(host);
        AuctionAddPriceVIPDialog[] shown = new AuctionAddPriceVIPDialog[1];
        waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                shown[0] = f instanceof AuctionAddPriceVIPDialog ? (AuctionAddPriceVIPDialog) f : shown[0];
            }
            return shown[0] != null;
        });
        View sheet = shown[0].getDialog().getWindow().getDecorView();
        RecyclerView presets = sheet.findViewById(R.id.rv_should_price_list);
        waitFor(() -> presets.getChildCount() >= 3);
        assertEquals(3, presets.getChildCount());
        assertEquals("领先价", text(sheet, R.id.tv_current_price_label));
        assertEquals("¥10", text(sheet, R.id.tv_price_interval));
        assertEquals("其他价格", text(presets.getChildAt(2), R.id.tv_add_price));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_close_price_fix).getVisibility());
        assertTrue(own(sheet, R.id.btn_submit_price) instanceof Button);
        // "Other price" switches to the typed bid.
        presets.getChildAt(2).findViewById(R.id.item_container).performClick();
        idle(2);
        assertEquals(View.VISIBLE, own(sheet, R.id.ll_add_price_custom).getVisibility());
        assertEquals(View.GONE, own(sheet, R.id.rl_add_price_fix).getVisibility());
        assertEquals("出价金额需大于等于110", ((TextView) own(sheet, R.id.edt_price_input)).getHint().toString());
    }

    @Test
    public void liveBidSuccessDialogsShowTheWonItem() throws Exception {
        FragmentActivity host = host();
        BodyBean body = new BodyBean();
        body.setTitle("Zisha teapot");
        body.setPriceStr("200");
        body.setOrderId("O1");

        BidSuccessDialog bid = BidSuccessDialog.newInstance(0, body, "R1", "");
        host.getFragmentManager().beginTransaction().add(bid, "BidSuccessDialog").commitNow();
        idle(2);
        Dialog d = bid.getDialog();
        assertEquals("恭喜您，竞拍成功", text(d.getWindow().getDecorView(), R.id.tv_dialog_title));
        assertEquals("Zisha teapot", text(d.getWindow().getDecorView(), R.id.tv_goods_title));
        assertEquals("200", text(d.getWindow().getDecorView(), R.id.tv_goods_price_im_sale_bargain_view_binding));

        HeightBidSuccessDialog height = HeightBidSuccessDialog.newInstance(body, "R1", "");
        height.show(host);
        idle(2);
        View hv = height.getDialog().getWindow().getDecorView();
        assertEquals("Zisha teapot", text(hv, R.id.goods_name));
        assertEquals("200", text(hv, R.id.tv_price));
        assertEquals("立即支付", text(hv, R.id.tv_btn_pay));

        LiveSelfBidSuccessDialog self = LiveSelfBidSuccessDialog.newInstance(body, "R1", "");
        self.show(host);
        idle(2);
        View sv = self.getDialog().getWindow().getDecorView();
        assertEquals("Zisha teapot", text(sv, R.id.tv_title));
        assertTrue(text(sv, R.id.tv_price).endsWith("200"));
        assertEquals(View.VISIBLE, sv.findViewById(R.id.csl_container).getVisibility());
        assertEquals("去支付", text(sv, R.id.tv_go_pay));
    }

    @Test
    public void auctionRecordFloatShowsItsCard() throws Exception {
        FragmentActivity host = host();
        AuctionRecordView view = new AuctionRecordView(host);
        host.setContentView(view);
        AuctionRecordModel model = new AuctionRecordModel();
        model.setSubViewType(2);
        model.setShowText("拍卖中");
        model.setItemImageList(Arrays.asList("http://127.0.0.1/3.jpg"));
        view.setViewDate(model);
        idle(2);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_auction_record_2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_auction_record_1).getVisibility());
        assertEquals("拍卖中", text(view, R.id.tv_show_text_2));

        model.setSubViewType(1);
        model.setShowAnimation(0);
        view.setViewDate(model);
        idle(2);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_auction_record_1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_auction_record_2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_auction_record_1_bottom).getVisibility());
        assertEquals("已超时", text(view, R.id.tv_countdown_time_1));
    }

    @Test
    public void onePriceTopInfoAndWinningRecordsShowTheirData() throws Exception {
        signIn("buyer1");
        FragmentActivity host = host();
        AuctionDetailModel model = new Gson().fromJson("{\"itemVO\":{\"itemId\":\"W1\",\"title\":\"Jade ring\",\"price\":\"1280\"}}",
                AuctionDetailModel.class);
        OnePriceTopInfoView top = new OnePriceTopInfoView(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(top);
        host.setContentView(root);
        top.setData(model);
        idle(2);
        assertEquals("1280", text(top, R.id.tv_auction_price));
        assertTrue(text(top, R.id.tv_auction_title).contains("Jade ring"));
        assertEquals(View.GONE, top.findViewById(R.id.rl_similar_solds).getVisibility());

        backend.answer("/trade/auction/queryAuctionRecord", "{\"total\":2,\"dataList\":[{\"uname\":\"jade fan\",\"price\":\"200\",\"maxFlag\":1},"
                + "{\"uname\":\"tea lover\",\"price\":\"180\"}]}");
        AuctionDetailPriceWinRecord records = new AuctionDetailPriceWinRecord(host, null);
        root.addView(records);
        AuctionDetailPageModel page = new AuctionDetailPageModel();
        page.setDetailModel(model);
        records.setData(page, true);
        RecyclerView list = records.findViewById(R.id.rv_record_list);
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
        assertEquals("jade fan", text(list.getChildAt(0), R.id.tv_name_text));
        assertEquals("¥200", text(list.getChildAt(0), R.id.tv_price_text).replace(" ", ""));
    }

    @Test
    public void buySheetsAndShoppingBagRowInflate() {
        FragmentActivity host = host();
        LayoutInflater inflater = LayoutInflater.from(host);
        ViewGroup parent = new FrameLayout(host);
        View buy = inflater.inflate(R.layout.dialog_goods_buy, parent, false);
        assertEquals("立即购买", text(buy, R.id.tv_goods_immediately_buy));
        assertNotNull(buy.findViewById(R.id.gnv_goods_buy_number));
        View sku = inflater.inflate(R.layout.dialog_product_sku, parent, false);
        assertTrue(sku.findViewById(R.id.initiateBargaining) instanceof Button_);
        assertNotNull(sku.findViewById(R.id.price_stock));
        View row = inflater.inflate(R.layout.item_goods_layout, parent, false);
        assertNotNull(row.findViewById(R.id.auction_timing));
        assertNotNull(row.findViewById(R.id.tv_primary));
    }
}

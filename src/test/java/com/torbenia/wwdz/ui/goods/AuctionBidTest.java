package com.torbenia.wwdz.ui.goods;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.ui.auction.activity.EarnestMoneyPayActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.dialog.AddPriceDialog;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.google.gson.JsonObject;
import android.view.ViewGroup;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceHouseDialog;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "auction detail": the auction detail offers a bid; a typed bid under the minimum is refused, a valid one is
 * sent. The item tab (AuctionItemFragment) shows the countdown state and bid records, refuses a bid under the
 * allowed step and, when the server asks for a deposit, opens the earnest money page, whose pay button sends
 * the deposit order.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionBidTest extends AppTestBase {
    @Test
    public void itemTabShowsCountdownAndRecordsAndADepositBidOpensEarnestMoneyPay() throws Exception {
        signIn("buyer1");
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/auction/detail/A8", "{\"itemVO\":{\"itemId\":\"A8\",\"title\":\"Zisha teapot\",\"auctionStatus\":1,"
                + "\"myItem\":false,\"last\":" + (now + 3600) + ",\"nowTime\":" + now + ",\"lastPriceStr\":\"200\"},"
                + "\"shopVo\":{\"shopId\":\"S5\"}}");
        backend.answer("/auction/record/list/A8", "{\"dataList\":[{\"uname\":\"jade fan\",\"price\":\"200\"},"
                + "{\"uname\":\"tea lover\",\"price\":\"180\"}]}");
        // Last bid 200 yuan, 20 yuan a step: the lowest allowed bid is 220.
        backend.answer("/trade/auction/getAuctionShouldprice", "{\"lastPriceStr\":\"200\",\"shouldPriceStr\":\"220\","
                + "\"shouldPrices\":[{\"price\":\"22000\",\"priceStr\":\"220\"},{\"price\":\"24000\",\"priceStr\":\"240\"}]}");
        backend.answer("/trade/auction/doOffer", "{\"state\":2,\"orderId\":\"E55\",\"uaranteePriceStr\":\"50\"}");
        // The server gives the auction link no route: the item page shows the native auction detail (its Flutter switch is served off).
        backend.answer("/item/item-detail/router", "[]");
        // The item page hosts the native auction detail once the served config (fetched when a reply carries its
        // version) turns its Flutter switch off.
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).onMessage("1");
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("auctionFlutterEnable", true)));
        assertTrue(WWDZRouterJump.toAuctionDetail(RuntimeEnvironment.getApplication(), "A8", 0, "S5"));
        FragmentActivity host = startNext(ItemCarryingActivity.class);
        waitFor(() -> host.findViewById(R.id.tv_auction_item_text) != null);
        assertNotNull("the page shows no auction detail", host.findViewById(R.id.tv_auction_item_text));
        View page = host.findViewById(android.R.id.content);
        TextView action = page.findViewById(R.id.tv_auction_item_text);
        waitFor(() -> "出个价".contentEquals(action.getText()));
        assertEquals("出个价", action.getText().toString());
        assertEquals("Zisha teapot", ((TextView) page.findViewById(R.id.tv_auction_item_description_name)).getText().toString());
        assertEquals("正在竞拍", ((TextView) page.findViewById(R.id.timer_txt)).getText().toString());
        assertEquals("距截拍 ", ((TextView) page.findViewById(R.id.timer_sign)).getText().toString());
        RecyclerView records = page.findViewById(R.id.rv_auction_item_description_record);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() >= 2);
        assertEquals(2, records.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cycle_msg_vf).getVisibility());

        page.findViewById(R.id.ll_auction_item).performClick();
        idle(2);
        AddPriceDialog dialog = (AddPriceDialog) host.getFragmentManager().findFragmentByTag("AuctionAddPriceDialog");
        assertNotNull("出个价 opens no bid dialog", dialog);
        ViewGroup sheet = (ViewGroup) dialog.getDialog().getWindow().getDecorView();
        EditText input = find(sheet, EditText.class);
        waitFor(() -> "出价金额需大于等于220".contentEquals(String.valueOf(input.getHint())));
        assertEquals("出价金额需大于等于220", input.getHint().toString());
        // 210 is under the allowed step: refused, nothing sent.
        input.setText("210");
        Thread.sleep(700);
        find(sheet, android.widget.Button.class).performClick();
        Thread.sleep(300);
        idle(2);
        assertNull(backend.received("/trade/auction/doOffer"));

        input.setText("260");
        Thread.sleep(700);
        find(sheet, android.widget.Button.class).performClick();
        waitFor(() -> backend.received("/trade/auction/doOffer") != null);
        JsonObject offer = backend.received("/trade/auction/doOffer").getAsJsonObject();
        assertEquals("26000", offer.get("price").getAsString());
        assertEquals("A8", offer.get("itemId").getAsString());

        // The server asks for a deposit: the earnest money page opens for this bid and its pay button sends the deposit order.
        Intent earnest = nextStarted();
        assertNotNull("no earnest money page", earnest);
        assertEquals(EarnestMoneyPayActivity.class.getName(), earnest.getComponent().getClassName());
        assertEquals("26000", earnest.getStringExtra("addPrice"));
        FragmentActivity pay = Robolectric.buildActivity(EarnestMoneyPayActivity.class, earnest).setup().get();
        assertEquals("支付保证金：¥50", ((TextView) pay.findViewById(R.id.tv_payment_of_deposit)).getText().toString());
        Thread.sleep(700);
        pay.findViewById(R.id.tv_safe_payment).performClick();
        waitFor(() -> backend.received("/order/earn/addEarnest") != null);
        assertNotNull("the pay button sends nothing", backend.received("/order/earn/addEarnest"));
        assertEquals("E55", backend.received("/order/earn/addEarnest").getAsJsonObject().get("orderId").getAsString());
        assertEquals("A8", backend.received("/order/earn/addEarnest").getAsJsonObject().get("itemId").getAsString());
    }

    @Test
    public void bidUnderMinimumIsRefusedAndValidBidIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("buyer1");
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
        FragmentActivity page = startNext(ItemCarryingActivity.class);
        waitFor(() -> page.findViewById(R.id.auction_button) != null
                && "出个价".contentEquals(((TextView) page.findViewById(R.id.auction_button)).getText()));
        TextView bid = page.findViewById(R.id.auction_button);
        assertEquals("出个价", bid.getText().toString());
        assertTrue(bid.isEnabled() && bid.getHeight() > 0);
        assertTrue(page.findViewById(R.id.list_view).getHeight() > 0);

        bid.performClick();
        AuctionAddPriceHouseDialog[] shown = new AuctionAddPriceHouseDialog[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                shown[0] = f instanceof AuctionAddPriceHouseDialog ? (AuctionAddPriceHouseDialog) f : shown[0];
            }
            return shown[0] != null;
        });
        AuctionAddPriceHouseDialog dialog = shown[0];
        assertNotNull("the bid button opens no bid dialog", dialog);
        View sheet = dialog.getDialog().getWindow().getDecorView();
        RecyclerView presets = sheet.findViewById(R.id.rv_should_price_list);
        waitFor(() -> presets.getChildCount() >= 3);
        // Two preset prices (the first chosen) and "other price"; the minimum for a typed bid is last price + one step.
        assertEquals(3, presets.getChildCount());
        assertEquals("领先价", ((TextView) sheet.findViewById(R.id.tv_current_price_label)).getText().toString());
        EditText input = sheet.findViewById(R.id.edt_price_input);
        assertEquals("出价金额需大于等于110", input.getHint().toString());

        // "Other price": a typed bid of 105 (under 110) is refused and nothing is sent.
        presets.getChildAt(2).findViewById(R.id.rl_should_price_container).performClick();
        idle(2);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_add_price_custom).getVisibility());
        input.setText("105");
        Thread.sleep(700);
        sheet.findViewById(R.id.btn_submit_price).performClick();
        Thread.sleep(300);
        idle(2);
        assertNull(backend.received("/trade/combine/auction/doOffer"));
        assertTrue(dialog.isAdded());

        // 130 is accepted: the bid goes to the server in cents.
        backend.answer("/trade/combine/auction/doOffer", "{\"state\":1,\"itemId\":\"A7\"}");
        input.setText("130");
        Thread.sleep(700);
        sheet.findViewById(R.id.btn_submit_price).performClick();
        waitFor(() -> backend.received("/trade/combine/auction/doOffer") != null);
        assertNotNull(backend.received("/trade/combine/auction/doOffer"));
        assertEquals("13000", backend.received("/trade/combine/auction/doOffer").getAsJsonObject().get("price").getAsString());
        assertEquals("A7", backend.received("/trade/combine/auction/doOffer").getAsJsonObject().get("itemId").getAsString());
        waitFor(() -> !dialog.isAdded());
        assertTrue("the dialog stays open after the bid", !dialog.isAdded());
    }

    /** Job "collect an auction": a buyer's 收藏 on the item tab is kept (/item/collect). */
    @Test
    public void buyerCollectsTheAuction() throws Exception {
        signIn("buyer1");
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/auction/detail/A30", "{\"itemVO\":{\"itemId\":\"A30\",\"title\":\"Zisha teapot\",\"auctionStatus\":1,"
                + "\"myItem\":false,\"last\":" + (now + 3600) + ",\"nowTime\":" + now + "},\"shopVo\":{\"shopId\":\"S5\"}}");
        backend.answer("/item/item-detail/router", "[]");
        // The item page hosts the native auction detail once the served config (fetched when a reply carries its
        // version) turns its Flutter switch off.
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).onMessage("1");
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("auctionFlutterEnable", true)));
        assertTrue(WWDZRouterJump.toAuctionDetail(RuntimeEnvironment.getApplication(), "A30", 0, "S5"));
        FragmentActivity host = startNext(ItemCarryingActivity.class);
        waitFor(() -> host.findViewById(R.id.tv_auction_item_collection) != null
                && host.findViewById(R.id.tv_auction_item_collection).getVisibility() == View.VISIBLE);
        TextView collect = host.findViewById(R.id.tv_auction_item_collection);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("收藏成功", toast());
        assertEquals("已收藏", collect.getText().toString());
        JsonObject sent = backend.received("/item/collect").getAsJsonObject();
        assertEquals("A30", sent.get("itemId").getAsString());
        assertTrue(sent.get("like").getAsBoolean());
    }

    /** Job "edit my auction" on the item tab: the seller's 编辑 on her auction with no bid (/item/edit/check/1002) opens the editor. */
    @Test
    public void sellersEditOnTheItemTabOpensTheEditor() throws Exception {
        signIn("seller1");
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/auction/detail/1002", "{\"itemVO\":{\"itemId\":\"1002\",\"title\":\"紫砂壶\",\"auctionStatus\":1,\"myItem\":true,"
                + "\"online\":true,\"last\":" + (now + 3600) + ",\"nowTime\":" + now + "},\"shopVo\":{\"shopId\":\"S1\"}}");
        backend.answer("/item/item-detail/router", "[]");
        // The item page hosts the native auction detail once the served config (fetched when a reply carries its
        // version) turns its Flutter switch off.
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).onMessage("1");
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("auctionFlutterEnable", true)));
        assertTrue(WWDZRouterJump.toAuctionDetail(RuntimeEnvironment.getApplication(), "1002", 0, "S1"));
        FragmentActivity host = startNext(ItemCarryingActivity.class);
        waitFor(() -> host.findViewById(R.id.tv_auction_item_edit) != null
                && host.findViewById(R.id.tv_auction_item_edit).getVisibility() == View.VISIBLE);
        View edit = host.findViewById(R.id.tv_auction_item_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editor = nextStarted();
        assertNotNull("编辑 opens no editor", editor);
        assertEquals(UploadGoodsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1002", editor.getStringExtra("upload_goods_item"));
        assertEquals(1, editor.getIntExtra("upload_goods_type", 0));
    }

    /** Job "remind me when it starts": once the buyer's 开拍提醒 is set, the grey start-time button sends no second reminder. */
    @Test
    public void remindedAuctionSendsNoSecondReminder() throws Exception {
        signIn("buyer1");
        long now = System.currentTimeMillis() / 1000;
        String detail = "{\"remindFlag\":%s,\"itemVO\":{\"itemId\":\"A31\",\"title\":\"Zisha teapot\",\"auctionStatus\":5,"
                + "\"myItem\":false,\"start\":" + (now + 3600) + ",\"last\":" + (now + 7200) + ",\"nowTime\":" + now + "},"
                + "\"shopVo\":{\"shopId\":\"S5\"}}";
        backend.answer("/auction/detail/A31", String.format(detail, false));
        backend.answer("/auction/remind", "true");
        backend.answer("/item/item-detail/router", "[]");
        ConfigCenter.getInstance(RuntimeEnvironment.getApplication()).onMessage("1");
        assertTrue(waitFor(() -> !WwdzConfigHelper.switchEnable("auctionFlutterEnable", true)));
        assertTrue(WWDZRouterJump.toAuctionDetail(RuntimeEnvironment.getApplication(), "A31", 0, "S5"));
        FragmentActivity host = startNext(ItemCarryingActivity.class);
        waitFor(() -> host.findViewById(R.id.tv_auction_item_text) != null
                && "开拍提醒".contentEquals(((TextView) host.findViewById(R.id.tv_auction_item_text)).getText()));
        TextView action = host.findViewById(R.id.tv_auction_item_text);
        assertEquals("开拍提醒", action.getText().toString());

        // The server keeps the reminder: the refreshed detail has it set.
        backend.answer("/auction/detail/A31", String.format(detail, true));
        host.findViewById(R.id.ll_auction_item).performClick();
        waitFor(() -> action.getText().toString().endsWith(" 开拍"));
        assertTrue(action.getText().toString().endsWith(" 开拍"));
        assertTrue(toast().startsWith("开拍提醒成功"));

        ShadowToast.reset();
        host.findViewById(R.id.ll_auction_item).performClick();
        Thread.sleep(500);
        idle(2);
        assertNull("the grey button sent another reminder", toast());
    }
}

package com.torbenia.wwdz.ui.goods;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.activity.AuctionCommissionActivity;
import com.torbenia.wwdz.ui.auction.activity.AuctionSettingActivity;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.shop.activity.CommissionActivity;
import com.torbenia.wwdz.ui.shop.activity.SpikeSettingActivity;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job "publish/edit goods": the auction setting form shows the item's prices; an edit is saved as a draft; publishing without an end time is refused. */
@RunWith(RobolectricTestRunner.class)
public class AuctionEditTest extends AppTestBase {
    @Test
    public void editedPricesAreSavedAsDraftAndPublishWithoutEndTimeIsRefused() throws Exception {
        signIn("seller1");
        // The seller's uploaded item, as the upload step hands it over.
        ItemVO item = new Gson().fromJson("{\"itemId\":\"A9\",\"draftId\":\"D3\",\"title\":\"Bronze mirror\",\"cid\":\"12\","
                + "\"startPrice\":\"50\",\"markupRange\":\"5\",\"detailImages\":[\"http://img/m.jpg\"]}", ItemVO.class);
        AuctionSettingActivity.toAuctionSetting(item);
        AuctionSettingActivity page = startNext(AuctionSettingActivity.class);
        idle(3);
        EditText startPrice = page.findViewById(R.id.et_starting_price);
        EditText step = page.findViewById(R.id.et_increase_range);
        assertEquals("50", startPrice.getText().toString());
        assertEquals("5", step.getText().toString());
        assertEquals("保存草稿", ((TextView) page.findViewById(R.id.tv_right_text)).getText().toString());

        // Publishing needs an end time first: nothing is sent.
        page.findViewById(R.id.tv_release).performClick();
        Thread.sleep(300);
        idle(3);
        assertNull(backend.received("/auction/release"));

        // The seller raises the starting price to 80 and taps "save draft" in the title bar.
        startPrice.setText("80");
        page.findViewById(R.id.tv_right_title).performClick();
        waitFor(() -> backend.received("/save/draft") != null);
        JsonObject sent = backend.received("/save/draft").getAsJsonObject();
        assertEquals("D3", sent.get("draftId").getAsString());
        assertEquals("Bronze mirror", sent.get("title").getAsString());
        assertEquals(8000.0, sent.get("startPrice").getAsDouble(), 0.001);
        assertEquals(500.0, sent.get("markupRange").getAsDouble(), 0.001);
        assertEquals("12", sent.get("cid").getAsString());
    }

    /** Job "commission": the setting form's 分佣比例 opens the commission page; the rate saved there shows on the form and goes with the draft. */
    @Test
    public void commissionPageSetsTheRateTheDraftSends() throws Exception {
        signIn("seller1");
        ItemVO item = new Gson().fromJson("{\"itemId\":\"A10\",\"draftId\":\"D4\",\"title\":\"Bronze censer\",\"cid\":\"12\","
                + "\"startPrice\":\"50\",\"markupRange\":\"5\",\"commissionRate\":\"10\",\"detailImages\":[\"http://img/c.jpg\"]}", ItemVO.class);
        AuctionSettingActivity.toAuctionSetting(item);
        AuctionSettingActivity page = startNext(AuctionSettingActivity.class);
        idle(3);
        TextView rate = page.findViewById(R.id.tv_commission_price);
        assertEquals("10%", rate.getText().toString());

        Thread.sleep(700);
        rate.performClick();
        Intent open = nextStarted();
        assertEquals(AuctionCommissionActivity.class.getName(), open.getComponent().getClassName());
        AuctionCommissionActivity commission = Robolectric.buildActivity(AuctionCommissionActivity.class, open).setup().get();
        EditText shown = commission.findViewById(R.id.tvViewNum);
        assertEquals("10", shown.getText().toString().replace("%", ""));
        // Two taps on + raise it to 12; 保存 hands it back.
        commission.findViewById(R.id.ivViewAdd).performClick();
        commission.findViewById(R.id.ivViewAdd).performClick();
        commission.findViewById(R.id.tv_save).performClick();
        assertTrue(commission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(commission).getResultCode());
        shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(commission).getResultIntent());
        idle(2);
        assertEquals("12%", rate.getText().toString());

        page.findViewById(R.id.tv_right_title).performClick();
        waitFor(() -> backend.received("/save/draft") != null
                && "D4".equals(backend.received("/save/draft").getAsJsonObject().get("draftId").getAsString()));
        assertEquals("12", backend.received("/save/draft").getAsJsonObject().get("commissionRate").getAsString());
    }

    /** Job "commission" for shop goods: the price page's 分佣 opens CommissionActivity with the goods' rate; a stored 0.29 shows as 29 and is saved back as 0.29. */
    @Test
    public void shopCommissionPageShowsAndReturnsTheStoredRate() throws Exception {
        signIn("seller1");
        ShopGoodsDateModel goods = new Gson().fromJson("{\"itemId\":\"S7\",\"salePrice\":\"100\",\"commissionMoney\":\"29\","
                + "\"commissionRate\":\"0.29\",\"detailImages\":[\"http://img/s.jpg\"]}", ShopGoodsDateModel.class);
        SpikeSettingActivity.goSpikeSetting(goods, SpikeSettingActivity.ACTIVITY_RELEASE_FIG);
        SpikeSettingActivity page = startNext(SpikeSettingActivity.class);
        idle(3);

        Thread.sleep(700);
        page.findViewById(R.id.tv_commission_price).performClick();
        Intent open = nextStarted();
        assertEquals(CommissionActivity.class.getName(), open.getComponent().getClassName());
        CommissionActivity commission = Robolectric.buildActivity(CommissionActivity.class, open).setup().get();
        EditText shown = commission.findViewById(R.id.tvViewNum);
        assertEquals("29", shown.getText().toString().replace("%", ""));
        commission.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(commission).getResultCode());
        assertEquals(0.29, shadowOf(commission).getResultIntent().getDoubleExtra(CommissionActivity.SCALE_KEY, 0), 1e-9);
    }
}

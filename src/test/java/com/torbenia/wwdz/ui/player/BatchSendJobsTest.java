package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.player.activity.BatchSendActivity;
import com.torbenia.wwdz.ui.player.activity.BatchSendRecordActivity;
import com.torbenia.wwdz.ui.player.model.BatchSendRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Batch send (scheme zdwh://wwdz/batch/send) and its records; one method, as ARouter keeps the first test's app. */
@RunWith(RobolectricTestRunner.class)
public class BatchSendJobsTest extends AppTestBase {

    /**
     * The page lists the seller's auctions from /item/auctionShare/auctionList; one picked and sent (shop
     * authenticated, confirmed in the dialog) goes to /notify/pushBus/submitPushRequestV4 and says "群发成功".
     * "群发记录" opens the records from /notify/pushBus/getFansPushRecordPage.
     */
    @Test
    public void batchSendAnAuctionAndSeeTheRecords() throws Exception {
        signIn();
        backend.answer("/item/auctionShare/auctionList", "{\"total\":2,\"dataList\":["
                + "{\"itemId\":\"501\",\"title\":\"和田玉手镯\",\"nowPrice\":\"880\",\"bidCount\":\"3\",\"last\":\"1765000000000\"},"
                + "{\"itemId\":\"502\",\"title\":\"紫砂壶\",\"nowPrice\":\"320\",\"bidCount\":\"1\",\"last\":\"1765000000000\"}]}");
        assertTrue(WWDZRouterJump.toBatchSend(RuntimeEnvironment.getApplication(), "群发助手"));
        Intent intent = nextStarted();
        assertEquals(BatchSendActivity.class.getName(), intent.getComponent().getClassName());
        BatchSendActivity activity = Robolectric.buildActivity(BatchSendActivity.class, intent).setup().get();
        idle();
        Fragment child = activity.getSupportFragmentManager().findFragmentByTag("BatchSendAuctionChildFragment");
        EasyRecyclerView auctions = find(child.getView(), EasyRecyclerView.class);
        assertTrue(waitFor(() -> ((RecyclerArrayAdapter<?>) auctions.getAdapter()).getCount() == 2));
        RecyclerView list = auctions.getRecyclerView();
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertTrue(showsText(first, "和田玉手镯"));
        first.findViewById(R.id.clItemBatchSendAuction).performClick();
        assertTrue(activity.findViewById(R.id.btn_batch_send).isEnabled());

        Thread.sleep(700); // the send button drops taps right after another one
        activity.findViewById(R.id.btn_batch_send).performClick();
        idle();
        CommonDialog confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) {
                confirm = (CommonDialog) f;
            }
        }
        assertTrue(showsText(confirm.getDialog().getWindow().getDecorView(), "你选择了1个拍品商品进行群发"));
        confirm.getDialog().findViewById(R.id.common_button).performClick();
        assertTrue(waitFor(() -> "群发成功".equals(toast())));
        JsonObject sent = backend.received("/notify/pushBus/submitPushRequestV4").getAsJsonObject();
        assertEquals(501, sent.get("requestList").getAsJsonArray().get(0).getAsLong());

        backend.answer("/notify/pushBus/getFansPushRecordPage", "{\"total\":1,\"dataList\":[{\"type\":3,\"created\":1765000000000,\"arrivals\":25}]}");
        Thread.sleep(700);
        activity.findViewById(R.id.tv_right_title).performClick();
        Intent records = nextStarted();
        assertEquals(BatchSendRecordActivity.class.getName(), records.getComponent().getClassName());
        BatchSendRecordActivity recordPage = Robolectric.buildActivity(BatchSendRecordActivity.class, records).setup().get();
        RecyclerArrayAdapter<?> recordList = PlayerIncomeJobsTest.listAdapter(recordPage);
        assertTrue(waitFor(() -> recordList.getCount() == 1));
        assertEquals(25, ((BatchSendRecordModel) recordList.getItem(0)).getArrivals());
    }
}

package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.liveredpackage.activity.LiveRedPackageDetail;
import com.torbenia.wwdz.ui.live.liveredpackage.activity.LiveRedPackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "live red packets": the anchor sends a red packet from the manager with the options the server offers;
 *  a sent packet in the manager's record tab opens its detail with what was received. */
@RunWith(RobolectricTestRunner.class)
public class LiveRedPackageTest extends AppTestBase {
    private static final String SEND = "/activity/coupon/saveRadBag";

    @Test
    public void sendRedPackageWithOfferedOptions() throws Exception {
        signInIm("anchor6");
        // No red packet running (isCreated 2): the send panel shows the sums, counts, blessings and conditions.
        backend.answer("/activity/coupon/saveRadBagPage", "{\"isCreated\":2,\"sendShopCoupon\":{\"memo\":[\"Good luck\"],"
                + "\"receiveConditions\":[\"fans\"],\"shopCouponSetList\":[{\"sum\":100,\"num\":[\"5\",\"10\"]}]}}");
        // What the route zdwh://wwdz/live/red_package/manager puts on the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRedPackageManager.class)
                .putExtra("ORIGINAL_ROUTER_PATH", "zdwh://wwdz/live/red_package/manager");
        LiveRedPackageManager manager = Robolectric.buildActivity(LiveRedPackageManager.class, intent).setup().get();
        waitFor(() -> backend.received("/activity/coupon/saveRadBagPage") != null && manager.findViewById(R.id.tv_send_button) != null
                && manager.findViewById(R.id.tv_send_button).isShown());
        View send = manager.findViewById(R.id.tv_send_button);
        assertNotNull(send);
        assertTrue(send.isShown());
        send.performClick();
        waitFor(() -> backend.received(SEND) != null);
        JsonObject sent = backend.received(SEND).getAsJsonObject();
        assertEquals(100, sent.get("sum").getAsInt());
        assertEquals(10, sent.get("num").getAsInt()); // the largest count is preselected
        assertEquals("Good luck", sent.get("memo").getAsString());
        assertEquals("fans", sent.get("receiveCondition").getAsString());
    }

    /** The record tab lists the sent packets; a row opens its detail (/live/red_package/detail) with the amounts and receivers. */
    @Test
    public void recordRowOpensDetailWithReceivers() throws Exception {
        signInIm("anchor16");
        backend.answer("/activity/coupon/redBagRecord", "{\"total\":1,\"dataList\":[{\"couponId\":\"cp9\",\"name\":\"Room packet\","
                + "\"totalMoney\":\"100\",\"totalNum\":\"10\",\"receivedNum\":\"3\",\"memo\":\"Follow\",\"status\":0}]}");
        backend.answer("/activity/coupon/redBagMsgDetail", "{\"couponId\":\"cp9\",\"totalMoney\":\"100\",\"receiveMoney\":\"30\",\"memo\":\"Follow\"}");
        backend.answer("/activity/coupon/redBagDetail", "{\"total\":1,\"dataList\":[{\"nickName\":\"Jade fan\",\"money\":\"10\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRedPackageManager.class)
                .putExtra("ORIGINAL_ROUTER_PATH", "zdwh://wwdz/live/red_package/manager");
        LiveRedPackageManager manager = Robolectric.buildActivity(LiveRedPackageManager.class, intent).setup().get();
        // The record tab (its tab view holds the title).
        ((View) findText(manager.getWindow().getDecorView(), "红包记录").getParent()).performClick();
        waitFor(() -> findText(manager.getWindow().getDecorView(), "Room packet") != null);
        rowOf(findText(manager.getWindow().getDecorView(), "Room packet")).findViewById(R.id.rlay_item).performClick();

        LiveRedPackageDetail detail = startNext(LiveRedPackageDetail.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, "Jade fan") != null && findText(page, "已领取 30元/100元") != null);
        assertNotNull(findText(page, "已领取 30元/100元"));
        assertNotNull(findText(page, "Jade fan"));
        assertEquals("cp9", backend.received("/activity/coupon/redBagDetail").getAsJsonObject().get("couponId").getAsString());
    }
}

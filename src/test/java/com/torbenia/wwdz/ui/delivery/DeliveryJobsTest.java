package com.torbenia.wwdz.ui.delivery;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.delivery.adapter.DeliveryOrderAdapter;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.order.dialog.DeliveryDialog;
import androidx.fragment.app.FragmentActivity;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.ui.shop.activity.ExpressSelectionActivity;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest extends AppTestBase {

    /**
     * Delivery: the seller opens a paid order to send (DeliveryActivity, type 0). The screen shows the buyer's address;
     * submitting without a company is refused; the company is picked on the express screen and comes back; with a
     * tracking number that the express check accepts, the delivery is sent to /order/orderSend/doOrderSendOut.
     */
    @Test
    public void deliverAnOrderWithExpress() throws Exception {
        signIn();
        backend.answer("/order/sellerOrder/waitSendDetail", "{\"orderId\":\"1001\",\"userName\":\"王五\",\"userPhone\":\"13700003333\","
                + "\"area\":\"浙江省杭州市\",\"address\":\"文三路1号\",\"itemTitle\":\"清代青花瓷碗\",\"itemPrice\":\"1200\","
                + "\"orderPrice\":\"1200\",\"number\":1,\"platformIdent\":0,\"orderType\":1,\"updateTile\":0,\"updateFlag\":0}");
        // As the seller's order list does (ShopOrderChildFragment.goDelivery): route /order/delivery.
        DeliveryActivity.goDelivery("1001", 0);
        Intent intent = nextStarted();
        assertEquals(DeliveryActivity.class.getName(), intent.getComponent().getClassName());
        DeliveryActivity activity = Robolectric.buildActivity(DeliveryActivity.class, intent).setup().get();
        TextView address = activity.findViewById(R.id.tv_order_address);
        assertTrue(waitFor(() -> address.getText().toString().contains("文三路1号")));
        assertEquals("清代青花瓷碗", ((TextView) activity.findViewById(R.id.tv_item_order_title)).getText().toString());

        activity.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(() -> activity.getString(R.string.please_select_a_url).equals(toast())));

        activity.findViewById(R.id.ll_express_company).performClick();
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult pick = null;
        // The route opens it from its interceptor thread (a while later); plain starts (request code -1) are skipped.
        for (int i = 0; i < 50 && (pick == null || pick.requestCode < 0); i++) {
            idle(1);
            pick = screen.getNextStartedActivityForResult();
        }
        assertNotNull(pick);
        assertEquals(ExpressSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        Bundle result = new Bundle();
        result.putParcelable(ExpressSelectionActivity.RESULT_KEY, new ExpressModel("SF", "顺丰速运"));
        screen.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(ExpressSelectionActivity.BUNDLE_RESULT_KEY, result));
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_express_company)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_logistics_number)).setText("SF1234567890");
        activity.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject sent = backend.received("/order/orderSend/doOrderSendOut").getAsJsonObject();
        assertEquals("1001", sent.get("orderId").getAsString());
        assertEquals("SF", sent.get("company").getAsString());
        assertEquals("SF1234567890", sent.get("logisticsNum").getAsString());
        assertEquals(activity.getString(R.string.send_message_was_successful), toast());
    }

    /**
     * Arrange delivery: the seller order list's delivery dialog (DeliveryDialog, as ShopOrderButtonLayout shows it) asks
     * /order/sellerOrder/idleSendList for the order's ways to deliver, and its confirm button opens the first way's page.
     */
    @Test
    public void deliveryDialogOpensTheChosenWayToDeliver() throws Exception {
        signIn();
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeliveryDialog dialog = DeliveryDialog.newInstance("1001");
        dialog.show(list);
        assertTrue(waitFor(() -> backend.received("/order/sellerOrder/idleSendList") != null));
        assertEquals("1001", backend.received("/order/sellerOrder/idleSendList").getAsJsonObject().get("orderId").getAsString());
        idle();
        Thread.sleep(300);
        idle();
        dialog.getDialog().findViewById(R.id.view_delivery_dialog).performClick();
        Intent intent = nextStarted();
        assertNotNull("confirm opens no delivery page", intent);
        assertEquals(DeliveryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("orderId"));
    }

    /**
     * The delivery list (DeliveryListFragment's DeliveryOrderAdapter) reuses a row that showed an order waiting for
     * material (its countdown in the cloud status) for a plain order: the row keeps that order's status text, the
     * earlier countdown writes nothing into it.
     */
    @Test
    public void reusedRowDropsTheMaterialCountdownOfItsEarlierOrder() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeliveryOrderAdapter adapter = new DeliveryOrderAdapter(host, host.getLifecycle(), null);
        @SuppressWarnings("unchecked")
        BaseViewHolder<ShopOrderModel> row = adapter.OnCreateViewHolder(new FrameLayout(host), 0);
        long now = System.currentTimeMillis() / 1000;
        row.setData(GsonUtil.getGson().fromJson("{\"orderId\":\"1\",\"itemTitle\":\"青花瓷碗\",\"status\":1,\"needAddMaterial\":1,"
                + "\"cloudStatusStr\":\"请在XXX内补充材料\",\"expireTime\":" + (now + 3600) + ",\"nowTime\":" + now
                + ",\"viewTagList\":[]}", ShopOrderModel.class));
        TextView cloudStatus = row.itemView.findViewById(R.id.tv_cloud_status);
        assertTrue(cloudStatus.getText().toString().contains("补充材料"));

        row.setData(GsonUtil.getGson().fromJson("{\"orderId\":\"2\",\"itemTitle\":\"田黄印章\",\"status\":1,"
                + "\"cloudStatusStr\":\"已入云仓\",\"viewTagList\":[]}", ShopOrderModel.class));
        for (int i = 0; i < 3; i++) {
            idle(Duration.ofMillis(1100));
            Thread.sleep(200);
        }
        idle();
        assertEquals("已入云仓", cloudStatus.getText().toString());
    }
}

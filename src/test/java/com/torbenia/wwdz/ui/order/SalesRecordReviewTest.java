package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.SalesRecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesRecordReviewTest extends AppTestBase {

    /**
     * The seller's agree/refuse buttons are the ones onCheckedChanged switches on: refusing shows the preset
     * reasons, agreeing hides them again.
     */
    @Test
    public void refuseShowsTheReasonsAndAgreeHidesThem() throws Exception {
        signIn();
        backend.answer("/order/AfterSale/newQueryAftermarketRecord", "{\"state\":\"待商家处理\",\"payTime\":1765789200000,"
                + "\"sellerhandleOpinion\":[\"商品无质量问题\",\"其他\"],\"timeAfterSaleTimeList\":[]}");
        SalesRecordsActivity activity = openRoute(SalesRecordsActivity.class, "/order/salesRecord", "recordOrderId", "1001");
        View reasons = activity.findViewById(R.id.rv_refund_reason);
        ((RadioButton) activity.findViewById(R.id.refundYes)).setChecked(true);
        idle();
        assertEquals(View.GONE, reasons.getVisibility());
        ((RadioButton) activity.findViewById(R.id.refundNo)).setChecked(true);
        idle();
        assertEquals(View.VISIBLE, reasons.getVisibility());
    }

    /**
     * With no preset reasons from the server the seller refuses by typing a reason: 确认 sends the refusal with the
     * typed text as decideReason.
     */
    @Test
    public void refuseWithoutPresetReasonsSendsTheTypedReason() throws Exception {
        signIn();
        backend.answer("/order/AfterSale/newQueryAftermarketRecord", "{\"state\":\"待商家处理\",\"payTime\":1765789200000,"
                + "\"timeAfterSaleTimeList\":[]}");
        SalesRecordsActivity activity = openRoute(SalesRecordsActivity.class, "/order/salesRecord", "recordOrderId", "1001",
                "recordOrderType", "2", "recordFrom", "1");
        assertTrue(waitFor(() -> activity.findViewById(R.id.btn_salles_confim).getVisibility() == View.VISIBLE));
        ((RadioButton) activity.findViewById(R.id.refundNo)).setChecked(true);
        idle();
        ((EditText) activity.findViewById(R.id.et_sales_reson)).setText("商品无质量问题 ");
        activity.findViewById(R.id.btn_salles_confim).performClick();
        assertTrue("the refusal is not sent", waitFor(() -> backend.received("/order/AfterSale/sellerDecide") != null));
        com.google.gson.JsonObject sent = backend.received("/order/AfterSale/sellerDecide").getAsJsonObject();
        assertEquals(0, sent.get("isMerchantAgree").getAsInt());
        assertEquals("商品无质量问题", sent.get("decideReason").getAsString());
    }
}

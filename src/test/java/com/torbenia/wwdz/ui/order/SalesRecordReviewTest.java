package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;

import android.view.View;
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
}

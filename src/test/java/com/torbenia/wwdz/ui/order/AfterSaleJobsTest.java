package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.ApplyAfterSaleActivity;
import com.torbenia.wwdz.ui.order.activity.ApplyAfterSaleReasonsChooseActivity;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobsTest extends AppTestBase {

    /**
     * Apply after-sale: the reason row opens the reasons screen and shows the chosen reason; apply is refused until
     * an express company is chosen; with company and tracking number the request is accepted and the screen closes.
     */
    @Test
    public void applyAfterSaleWithReasonAndExpress() throws Exception {
        signIn();
        ApplyAfterSaleActivity activity = open(ApplyAfterSaleActivity.class, ApplyAfterSaleActivity.ORDER_ID, "1001");
        ShadowActivity screen = shadowOf(activity);

        activity.findViewById(R.id.rl_personal_name).performClick();
        ShadowActivity.IntentForResult reasons = screen.getNextStartedActivityForResult();
        assertEquals(ApplyAfterSaleReasonsChooseActivity.class.getName(), reasons.intent.getComponent().getClassName());
        screen.receiveResult(reasons.intent, 999, new Intent().putExtra("reson", 1));
        assertEquals("商品质量问题", ((TextView) activity.findViewById(R.id.tv_personal_name)).getText().toString());

        activity.findViewById(R.id.bt_apply).performClick();
        idle();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());

        // The express screen opens through its route; its answer is given here.
        Bundle result = new Bundle();
        result.putParcelable("result_key", new ExpressModel("SF", "顺丰速运"));
        activity.onActivityResult(222, android.app.Activity.RESULT_OK, new Intent().putExtra("bundle_result_key", result));
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_ems_company)).getText().toString());

        activity.findViewById(R.id.bt_apply).performClick();
        idle();
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_log_no)).setText("SF123456");
        activity.findViewById(R.id.bt_apply).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}

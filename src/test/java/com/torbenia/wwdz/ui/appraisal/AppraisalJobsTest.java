package com.torbenia.wwdz.ui.appraisal;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.activity.UnifyPayActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Method names sort the ARouter test first: ARouter keeps the first test's application, so only it sees starts. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppraisalJobsTest extends AppTestBase {

    /** Appraisal result (route /appraisal/result, AppraisalPaySuccessActivity.launch): the order's category and apply time are shown; "go to appraisal" opens AppraiseActivity and closes the page. */
    @Test
    public void appraisalResultGoesOnToAppraise() throws Exception {
        signIn();
        AppraisalPaySuccessActivity activity = open(AppraisalPaySuccessActivity.class, AppraisalPaySuccessActivity.ORDER_ID_KEY, "A100");
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "2026-12-16 10:20:00")));
        assertEquals("A100", backend.received("/appraisalweb/appraisalOrder/getPaySuccessInfo").getAsJsonObject().get("orderId").getAsString());
        activity.findViewById(R.id.tv_goto_appraisal).performClick();
        Intent started = nextStarted();
        assertEquals(AppraiseActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Publish an appraisal: PublishAppraisalActivity opened with launch()'s extras says the feature is offline and
     * closes.
     */
    @Test
    public void publishAppraisalClosesAsOffline() throws Exception {
        signIn();
        Activity activity = open(PublishAppraisalActivity.class, "orderId", "");
        assertTrue(activity.isFinishing());
    }

    /** Pay for an appraisal (route /appraisal/pay): the order's detail is shown; the fee button sends its pay id to the unified cashier, and the unpaid page stays open. */
    @Test
    public void appraisalPayShowsTheOrderAndPaysItsPayId() throws Exception {
        signIn();
        AppraisalPayActivity activity = open(AppraisalPayActivity.class, AppraisalPayActivity.ORDER_ID_KEY, "A100");
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "¥20 立即鉴别")));
        assertEquals("A100", backend.received("/appraisalweb/appraisalOrder/getPayInfo").getAsJsonObject().get("orderId").getAsString());
        activity.findViewById(R.id.tll_publish).performClick();
        Intent started = nextStarted();
        assertEquals(UnifyPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AP100", started.getStringExtra("orderNo"));
        assertFalse(activity.isFinishing());
    }

    /** Appraise (玩物服务, route /live/appraisalMain): the served header modules are shown instead of "暂无数据". */
    @Test
    public void appraisePageShowsTheServedModules() throws Exception {
        signIn();
        AppraiseActivity activity = open(AppraiseActivity.class);
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "已接入12家检测机构")));
    }
}

package com.torbenia.wwdz.ui.appraisal;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torbenia.wwdz.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Method names sort the ARouter test first: ARouter keeps the first test's application, so only it sees starts. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppraisalJobsTest extends AppTestBase {

    /** Appraisal result (route /appraisal/result, AppraisalPaySuccessActivity.launch): "go to appraisal" opens AppraiseActivity and closes the page. */
    @Test
    public void appraisalResultGoesOnToAppraise() throws Exception {
        signIn();
        AppraisalPaySuccessActivity activity = open(AppraisalPaySuccessActivity.class, AppraisalPaySuccessActivity.ORDER_ID_KEY, "A100");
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
}

package com.torbenia.wwdz.ui.appraisal;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torbenia.wwdz.ui.order.TorderBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppraisalJobsTest extends TorderBase {

    /**
     * Publish an appraisal: PublishAppraisalActivity opened with launch()'s extras says the feature is offline and
     * closes. (launch() routes through ARouter, whose root table for the app's groups is not in the landed build.)
     */
    @Test
    public void publishAppraisalClosesAsOffline() throws Exception {
        signIn();
        Activity activity = open(PublishAppraisalActivity.class, "orderId", "");
        assertTrue(activity.isFinishing());
    }
}

package com.torbenia.wwdz.ui.appraisal;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertTrue;

import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppraiseActivity: the binder wires iv_appraisal_back to onViewClick, which must close the page. */
@RunWith(RobolectricTestRunner.class)
public class AppraiseBackTest extends AppTestBase {

    @Test
    public void backArrowClosesThePage() throws Exception {
        signIn();
        AppraiseActivity activity = open(AppraiseActivity.class);
        activity.findViewById(R.id.iv_appraisal_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

package com.torbenia.wwdz.ui.static_sale;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleSearchClicksTest extends AppTestBase {

    /** The back arrow (right_cancel, the id the binder wires) closes the search page. */
    @Test
    public void backArrowClosesThePage() throws Exception {
        signIn();
        SaleSearchActivity activity = open(SaleSearchActivity.class);
        activity.findViewById(R.id.right_cancel).performClick();
        idle();
        assertTrue("the back arrow does not close the search page", activity.isFinishing());
    }

    /** The bin icon of 最近搜索 (iv_delete) clears the history and hides its block. */
    @Test
    public void binClearsTheHistory() throws Exception {
        signIn();
        SaleSearchActivity first = open(SaleSearchActivity.class);
        assertTrue(waitFor(() -> showsText(first.findViewById(R.id.fl_search_hot), "紫砂壶")));
        assertTrue(clickText(first.findViewById(R.id.fl_search_hot), "紫砂壶"));
        idle();
        SaleSearchActivity activity = open(SaleSearchActivity.class);
        View history = activity.findViewById(R.id.ll_search_history);
        assertTrue(waitFor(() -> history.getVisibility() == View.VISIBLE
                && showsText(activity.findViewById(R.id.fl_search_history), "紫砂壶")));
        activity.findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals("the bin does not clear the history", View.GONE, history.getVisibility());
    }
}

package com.torbenia.wwdz.ui.static_sale;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertTrue;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticSaleJobsTest extends AppTestBase {

    /** Static sale search: the backend's hot words are shown; a hot word tapped is searched, kept and shown in the history. */
    @Test
    public void searchShowsHotWordsAndKeepsHistory() throws Exception {
        signIn();
        SaleSearchActivity activity = open(SaleSearchActivity.class);
        assertTrue(waitFor(() -> showsText(activity.findViewById(R.id.fl_search_hot), "和田玉")));

        assertTrue(clickText(activity.findViewById(R.id.fl_search_hot), "紫砂壶"));
        idle();

        SaleSearchActivity again = open(SaleSearchActivity.class);
        assertTrue(waitFor(() -> showsText(again.findViewById(R.id.fl_search_history), "紫砂壶")));
    }
}

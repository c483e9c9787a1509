package com.torbenia.wwdz.ui.cardbag;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.cardbag.model.CardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardBagJobsTest extends AppTestBase {

    /**
     * Card bag: opened by its route (/app/coupon_list, type 1 = the card tab), the "可使用" page lists the cards
     * the backend holds and shows the rights explanation link's text.
     */
    @Test
    public void cardTabListsTheBackendsCards() throws Exception {
        signIn();
        backend.answer("/live/userRights/list", "{\"dataList\":[{\"title\":\"抢拍卡\",\"memo\":\"直播间抢拍可用\","
                + "\"status\":1,\"rightsType\":1,\"rightsDesc\":\"1张\",\"endTimeText\":\"2027-01-31\"}],\"total\":1}");
        backend.answer("/live/userRights/expand", "{\"link\":\"https://example.com/rights\",\"desc\":\"权益说明\"}");
        // The app opens it by its route url (RouteUtils.route, as a scheme link or H5 page does).
        java.util.Map<String, String> query = new java.util.LinkedHashMap<>();
        query.put("type", "1");
        query.put("status", "0");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), RouteUtils.getRouteURL("/app/coupon_list", query)));
        Intent intent = nextStarted();
        assertEquals(CardBagActivity.class.getName(), intent.getComponent().getClassName());
        CardBagActivity activity = Robolectric.buildActivity(CardBagActivity.class, intent).setup().get();
        CardListFragment available = availablePage(activity);
        assertNotNull(available);
        EasyRecyclerView list = available.getView().findViewById(R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1));
        CardModel card = (CardModel) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0);
        assertEquals("直播间抢拍可用", card.getMemo());
        assertTrue(waitFor(() -> showsText(available.getView(), "权益说明")));
    }

    private static CardListFragment availablePage(CardBagActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof CardListFragment && "可使用".equals(((CardListFragment) page).getPageTitle())) {
                        return (CardListFragment) page;
                    }
                }
            }
        }
        return null;
    }
}

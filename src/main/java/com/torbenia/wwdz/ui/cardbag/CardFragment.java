/*
 * Shows the card package as one tab per CardStatus except UNKNOWN, with each page a
 * CardListFragment for that status. During view setup it builds the tabs first and then requests
 * the user's rights info. A successful response is stored in userRights and also posted on the
 * event bus with code 10026. The post matters because pages created before the response arrives
 * were given whatever userRights held at that moment. The "status" argument picks the first tab
 * shown.
 */
package com.torbenia.wwdz.ui.cardbag;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.cardbag.model.CardStatus;
import com.torbenia.wwdz.ui.cardbag.model.UserRightsExt;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponServiceImpl;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.torbenia.wwdz.R;

public class CardFragment extends BaseFragment {
    /**
     * Stays null until a fetch succeeds, and is handed to each page when that page is created.
     */
    private UserRightsExt userRights;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.w_tablayout)
    WTablayout wTablayout;

    private void initTabAttribute() {
        // The remaining statuses keep enum declaration order, and tab index i maps to
        // filterList.get(i). The status argument's "0", "1" and "2" therefore refer to positions
        // in this filtered list.
        final List filterList = ValueUtils.filterList(Arrays.asList(CardStatus.values()), cardStatus -> cardStatus != CardStatus.UNKNOWN);
        List<TabData> arrayList = new ArrayList<>();
        for (CardStatus cardStatus : (List<CardStatus>) filterList) {
            TabData tabData = new TabData();
            tabData.setText(cardStatus.getText());
            arrayList.add(tabData);
        }
        this.wTablayout.addTabList(arrayList);
        CommonPageAdapter commonPageAdapter = new CommonPageAdapter(getChildFragmentManager(), new CommonPageAdapter.PageProvider() {
            @Override
            public String getTitle(int i) {
                return ((CardStatus) filterList.get(i)).getText();
            }

            @Override
            public Fragment getFragment(int i) {
                // Each call builds a new page carrying the current userRights, which may still be
                // null.
                CardListFragment newInstance = CardListFragment.newInstance((CardStatus) filterList.get(i));
                newInstance.setUserRights(CardFragment.this.userRights);
                return newInstance;
            }

            @Override
            public int getPageCount() {
                return filterList.size();
            }
        });
        this.wTablayout.setMode(2);
        this.wTablayout.setWKIndicator(new EmptyIndicator());
        this.viewPager.setNoScroll(false);
        this.viewPager.setAdapter(commonPageAdapter);
        this.wTablayout.setupWithViewPager(this.viewPager);
        // Setting the offscreen limit to the page count keeps every page alive, so switching tabs
        // does not recreate the list fragments.
        this.viewPager.setOffscreenPageLimit(filterList.size());
        try {
            // If the fragment was not created through newInstance, getArguments() can be null. The
            // resulting exception is caught below and the default tab stays selected.
            String string = getArguments().getString("status");
            if ("0".equals(string)) {
                this.wTablayout.setCurrentTab(0);
            } else if ("1".equals(string)) {
                this.wTablayout.setCurrentTab(1);
            } else if ("2".equals(string)) {
                this.wTablayout.setCurrentTab(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CardFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        CardFragment cardFragment = new CardFragment();
        cardFragment.setArguments(bundle);
        return cardFragment;
    }

    public void loadUserRights() {
        // Failures are ignored, so userRights keeps its previous value and no event is posted.
        ShopCouponServiceImpl.fetchMyCardExplain().subscribe(new WwdzObserver<WwdzNetResponse<UserRightsExt>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<UserRightsExt> wwdzNetResponse) {
            }

            @Override
            public void onSuccess(WwdzNetResponse<UserRightsExt> wwdzNetResponse) {
                CardFragment.this.userRights = wwdzNetResponse.getData();
                EventBusUtils.postEvent(new EventMessage<>(10026, CardFragment.this.userRights));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492949;
    }

    @Override
    public String getPageTitle() {
        return "卡包";
    }

    @Override
    protected void initView(Bundle bundle) {
        // Tabs are built before the fetch starts, so the first pages are created without the
        // response.
        initTabAttribute();
        loadUserRights();
    }
}

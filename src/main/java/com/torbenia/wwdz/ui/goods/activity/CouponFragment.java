/*
 * Shows coupons in three swipeable tabs, one CouponListFragment per status index 0 to 2, and can
 * open on the tab named by the "status" argument. newInstance stores that argument, and initView
 * hands all setup to initTabAttribute. That method builds the tab list, the child fragments and
 * the pager adapter in one pass. The adapter returns the fragments already kept in the fragments
 * field, so tab titles, child fragments and pager pages share one order.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.goods.fragment.CouponListFragment;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    /**
     * Tab titles in display order; each title's index is also the index given to
     * CouponListFragment, and the array length sets the page limit below.
     */
    private static final String[] statusTitles = new String[]{ "可使用", "已使用", "已过期" };

    @BindView(2131303753)
    WTablayout xtbCoupon;
    @BindView(2131303671)
    NoScrollViewPager vpCoupon;

    /**
     * Child pages, filled in tab order; the adapter returns these instances instead of creating
     * new ones.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * status is a tab index as a string: "0", "1" or "2" selects that tab, and any other value
     * leaves the pager on its starting tab.
     */
    public static CouponFragment newInstance(String status){
        Bundle args = new Bundle();
        args.putString("status",status);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTabAttribute() {
        try {
            // Without the bound tab layout there is nothing to set up, so the method returns
            // before any fragments are created.
            if (xtbCoupon == null) {
                return;
            }
            final List<TabData> tabs = new ArrayList<>();

            for (String statusName : statusTitles) {
                TabData tabData = new TabData();
                tabData.setText(statusName);
                tabs.add(tabData);
            }
            xtbCoupon.addTabList(tabs);
            // Position i becomes the list fragment's argument, so tab 0 pairs with the first
            // title, tab 1 with the second, and so on.
            for (int i = 0; i < tabs.size(); i++) {
                // 配置 子 Fragment数据
                Fragment listFragment = CouponListFragment.newInstance(i);
                fragments.add(listFragment);

            }

            // 创建和配置ViewPager的Adapter
            NewOrderTabAdapter adapter = new NewOrderTabAdapter(getChildFragmentManager(), new NewOrderTabAdapter.TabProvider() {
                @Override
                public String getTitle(int position) {
                    return tabs.get(position).getText();
                }

                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getTabCount() {
                    return tabs.size();
                }
            });

            xtbCoupon.setMode(2);
            xtbCoupon.setWKIndicator(new EmptyIndicator());

            vpCoupon.setNoScroll(false);
            vpCoupon.setAdapter(adapter);
            xtbCoupon.setupWithViewPager(vpCoupon);
            // A limit of 3 with only three pages keeps every page alive, so switching tabs does
            // not recreate the lists.
            vpCoupon.setOffscreenPageLimit(statusTitles.length);

            try {
                // getArguments() is null when the fragment was not made through newInstance; the
                // inner catch then skips tab selection while the tabs stay set up.
                String status = getArguments().getString("status");
                if("0".equals(status)){
                    xtbCoupon.setCurrentTab(0);
                } else if("1".equals(status)){
                    xtbCoupon.setCurrentTab(1);
                } else if("2".equals(status)){
                    xtbCoupon.setCurrentTab(2);
                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
            }


        } catch (Exception e) {
            // Any failure in the setup above is only logged, and the screen keeps whatever was set
            // up before the failure.
            LogConfig.logInfo("CouponListActivity异常拉。。。");
        }
    }

    @Override
    protected void initView(Bundle bundleExtras) {
        initTabAttribute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }


    @Override
    public String getPageTitle() {
        return "优惠券";
    }
}

/*
 * Shows the user's coupons in three tabs (available, used and expired), each backed by a
 * CouponListFragment. initView fills the tab titles first, so they exist when setupViewPager
 * builds one tab and one fragment per title. setupViewPager then links the tab bar to the pager.
 */
package com.torbenia.wwdz.ui.goods.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.goods.fragment.CouponListFragment;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 优惠券列表
 */
public class CouponListActivity extends BaseActivity {

    /**
     * Injected by Butter Knife; setupViewPager returns early if the tab view is still null.
     */
    @BindView(R.id.xtb_coupon)
    XTabLayout xtbCoupon;
    @BindView(R.id.vp_coupon)
    NoScrollViewPager vpCoupon;
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void initToolBar() {
        setWhiteTitleBar("我的优惠券");
    }

    @Override
    public void initView() {
        initTabTitles();
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    private void setupViewPager() {
        try {
            if (xtbCoupon == null) {
                return;
            }
            xtbCoupon.removeAllTabs();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbCoupon.addTab(xtbCoupon.newTab().setText(tabTitles.get(i)));
                // Each fragment gets its tab index, so 0 is available, 1 used and 2 expired,
                // following the order in initTabTitles.
                fragments.add(CouponListFragment.newInstance(i));
            }
            OrderTabAdapter orderTabAdapter = new OrderTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
            // Swiping between the coupon tabs is allowed.
            vpCoupon.setNoScroll(false);
            vpCoupon.setAdapter(orderTabAdapter);
            xtbCoupon.setupWithViewPager(vpCoupon);
        } catch (Exception e) {
            // Any error while building the tabs is only logged.
            LogUtil.error("CouponListActivity异常拉。。。");
        }
    }

    private void initTabTitles() {
        if (tabTitles == null) {
            return;
        }
        tabTitles.clear();
        tabTitles.add("可使用");
        tabTitles.add("已使用");
        tabTitles.add("已过期");
    }
}

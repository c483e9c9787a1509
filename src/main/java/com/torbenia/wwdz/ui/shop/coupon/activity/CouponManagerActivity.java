/*
 * Shop coupon screen with two tabs, in effect and expired, each backed by a CouponManagerFragment
 * in a pager. initView fills the title list first and then builds tabs and adapter from it, so
 * that list decides the tab count, the titles and which fragments are made. The event bus is
 * enabled, and event code 10006 switches back to the first tab.
 */
package com.torbenia.wwdz.ui.shop.coupon.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.shop.coupon.fragment.CouponManagerFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import com.torbenia.wwdz.R;

@Route(path = "/app/coupon_manager")
public class CouponManagerActivity extends BaseActivity {

    @BindView(R.id.vpCouponManager)
    NoScrollViewPager vpCouponManager;
    @BindView(R.id.xtbCouponManager)
    XTabLayout xtbCouponManager;
    /**
     * Shared by setupTabs and the adapter's TabProvider; it must be filled before setupTabs runs.
     */
    private final List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131492987;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("店铺优惠券");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 10006:
                // The null check covers an event arriving before the views are bound; selecting
                // tab 0 after moving the pager keeps the tab strip in step with the page.
                if (xtbCouponManager != null) {
                    //切换到生效中
                    vpCouponManager.setCurrentItem(0);
                    xtbCouponManager.getTabAt(0).select();
                }
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Order matters: setupTabs reads tabTitles, so calling it first would build zero tabs.
        initTabTitles();
        setupTabs();
    }

    /**
     * 设置tabs
     */
    private void setupTabs() {
        try {
            if (xtbCouponManager == null) {
                return;
            }

            // Removing old tabs first keeps a second call from adding the titles twice.
            xtbCouponManager.removeAllTabs();

            // 添加新的标签
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbCouponManager.addTab(xtbCouponManager.newTab().setText(tabTitles.get(i)));
            }

            // 创建适配器
            NewOrderTabAdapter adapter = new NewOrderTabAdapter(getSupportFragmentManager(),
                    new NewOrderTabAdapter.TabProvider() {
                        @Override
                        public String getTitle(int position) {
                            return tabTitles.get(position);
                        }

                        @Override
                        public Fragment createFragment(int position) {
                            // Position 0 gets type 1 and any other position type 2; the expired
                            // tab at position 1 is created with newInstance(2).
                            return CouponManagerFragment.newInstance(position == 0 ? 1 : 2);
                        }

                        @Override
                        public int getTabCount() {
                            return tabTitles.size();
                        }
                    });

            // Passing false leaves swiping between the two pages enabled.
            vpCouponManager.setNoScroll(false);
            vpCouponManager.setAdapter(adapter);
            xtbCouponManager.setupWithViewPager(vpCouponManager);
            xtbCouponManager.setTabMode(XTabLayout.MODE_FIXED);
        } catch (Exception ignored) {
        }
    }

    /**
     * 初始化tab标题
     */
    private void initTabTitles() {
        // Clearing first means repeated calls always leave exactly two titles.
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles.add("生效中");
            tabTitles.add("已失效");
        }
    }

}

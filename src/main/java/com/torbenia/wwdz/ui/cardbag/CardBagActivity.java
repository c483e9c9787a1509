/*
 * Hosts the coupon and card pages as two tabs backed by a ViewPager, reached through the route
 * "/app/coupon_list". The route parameter "type" picks the first tab shown, and "status" is passed
 * unchanged to both page fragments. The back icon closes the screen, and tapping the title view
 * opens a TicketDialog.
 */
package com.torbenia.wwdz.ui.cardbag;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.TicketDialog;
import com.torbenia.wwdz.ui.goods.activity.CouponFragment;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/coupon_list")
public class CardBagActivity extends BaseActivity {
    /**
     * The array order fixes the tab index: 0 is "券包" and 1 is "卡包". getFragment switches on these
     * exact strings, so a changed title falls through to an empty Fragment.
     */
    private static final String[] TAB_TITLES = {"券包", "卡包"};
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tab_layout)
    WTablayout tabLayout;
    @BindView(2131296716)
    ViewPager viewPager;

    private void initTabs() {
        // Either parameter may be null. A null status is still passed into both fragments.
        String type = mParams.get("type");
        final String status = mParams.get("status");
        List<TabData> arrayList = new ArrayList<>();
        for (String title : TAB_TITLES) {
            TabData tabData = new TabData();
            tabData.setText(title);
            arrayList.add(tabData);
        }
        tabLayout.addTabList(arrayList);
        CommonPageAdapter commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), new CommonPageAdapter.PageProvider() {
            @Override
            public String getTitle(int i) {
                return CardBagActivity.TAB_TITLES[i];
            }

            @Override
            public Fragment getFragment(int i) {
                String title = CardBagActivity.TAB_TITLES[i];
                switch (title) {
                    case "券包":
                        return CouponFragment.newInstance(status);
                    case "卡包":
                        return CardFragment.newInstance(status);
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getPageCount() {
                return CardBagActivity.TAB_TITLES.length;
            }
        });
        viewPager.setAdapter(commonPageAdapter);
        // The adapter must be set before setupWithViewPager so the tab layout can link to the
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        try {
            // Only "0" and "1" switch tabs. Any other value, including null, leaves the default
            // tab.
            if ("0".equals(type)) {
                tabLayout.setCurrentTab(0);
            } else if ("1".equals(type)) {
                tabLayout.setCurrentTab(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492931;
    }

    @Override
    public String getPageTitle() {
        return "我的-优惠券";
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // The status bar view is adjusted before the tabs are built.
        adjustForStatusBar(this.statusBarView);
        initTabs();
    }

    /**
     * One handler serves both ids and branches on the clicked view's id.
     */
    @OnClick({R.id.ic_back, R.id.tv_padding_title})
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.tv_padding_title) {
            TicketDialog.newInstance().showDialogView(this);
        }
    }
}

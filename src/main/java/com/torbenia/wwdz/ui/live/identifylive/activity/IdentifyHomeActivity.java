/*
 * Shows the appraiser home screen: a header view, a tab strip and a pager holding one
 * IdentifyHomeFragment per tab. initView fills the three tab titles first and then builds the tabs
 * and pages from them. The title list therefore decides how many fragments exist and which index
 * each one receives. Tab selection and paging are linked through setupWithViewPager.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.identifylive.fragment.IdentifyHomeFragment;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyHomeHeadView;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 鉴别师首页
 */
public class IdentifyHomeActivity extends BaseActivity {

    @BindView(R.id.iv_header)
    IdentifyHomeHeadView identifyHeadView;
    @BindView(R.id.tab_view)
    XTabLayout identifyTabView;
    @BindView(R.id.view_pager)
    NoScrollViewPager identifyHomePage;

    private List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_identify_home;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("鉴别师主页");
    }

    @Override
    public void initView() {
        initTabTitles();
        setupTabs();
    }

    private void setupTabs() {
        try {
            if (identifyTabView == null) {
                return;
            }
            // Clearing the existing tabs first lets setupTabs run again without duplicating them.
            identifyTabView.removeAllTabs();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < tabTitles.size(); i++) {
                identifyTabView.addTab(identifyTabView.newTab().setText(tabTitles.get(i)));
                // Fragment i gets index i, which IdentifyHomeFragment uses to choose its adapter:
                // 0, 1, or any other value.
                fragments.add(IdentifyHomeFragment.newInstance(i));
            }
            OrderTabAdapter orderTabAdapter = new OrderTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
            identifyHomePage.setNoScroll(false);
            identifyHomePage.setAdapter(orderTabAdapter);
            identifyTabView.setupWithViewPager(identifyHomePage);
            identifyTabView.setTabMode(0);
        } catch (Exception e) {
            LogUtil.e("IdentifyHomeActivity异常拉。。。" );
        }
    }

    private void initTabTitles() {
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles.add("已鉴宝贝");
            tabTitles.add("用户评价");
            tabTitles.add("资质证书");
        }
    }
}

/*
 * Shows a two-tab screen whose pages are QualityShopFragment instances, one per title, with a
 * title-bar icon whose click opens a guide address. initView fills tabTitles first and then
 * setupTabs builds the tabs, fragments and pager from that list, so the two must run in that order
 * or the loop makes no tabs. Each method except getLayoutId first asks PatchProxy whether a loaded
 * patch handles the call and returns early if so.
 */
package com.torbenia.wwdz.ui.player.activity;

import androidx.fragment.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.QualityShopFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QualityShopActivity extends BaseActivity {
    /**
     * Hook handed to every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.vp_quality_shop)
    NoScrollViewPager vpQualityShop;

    @BindView(R.id.xtb_quality_shop)
    XTabLayout xtbQualityShop;

    /**
     * The size of this list sets both the tab count and the fragment count in setupTabs; it stays
     * empty until initTabTitles runs.
     */
    private List<String> tabTitles =new ArrayList<>();

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleBarWithIconRes("品质店铺核实", R.mipmap.icon_commission_exp);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTabTitles();
        setupTabs();
    }

    private void initTabTitles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.tabTitles != null) {
            // Clearing first keeps a repeated call from appending the two titles twice.
            this.tabTitles.clear();
            this.tabTitles.add("待核实");
            this.tabTitles.add("已核实");
        }
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.xtbQualityShop == null) {
                return;
            }
            // Removing existing tabs first lets setupTabs run again without stacking duplicate
            // tabs.
            this.xtbQualityShop.removeAllTabs();
            List<Fragment> mFragments = new ArrayList<>();
            for (int i = 0; i < this.tabTitles.size(); i++) {
                this.xtbQualityShop.addTab(this.xtbQualityShop.newTab().setText(this.tabTitles.get(i)));
                // Each fragment gets its tab index, so fragment i sits under title i; with the two
                // titles this gives indices 0 and 1.
                QualityShopFragment qualityShopFragment = QualityShopFragment.newInstance(i);
                mFragments.add(qualityShopFragment);
            }
            // The adapter gets the same title list, which keeps page titles aligned with the tabs
            // by index.
            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(), mFragments, this.tabTitles);
            this.vpQualityShop.setNoScroll(false);
            this.vpQualityShop.setAdapter(adapter);
            // Linking the tab bar to the pager makes tab taps and page changes follow each other.
            this.xtbQualityShop.setupWithViewPager(this.vpQualityShop);
            this.xtbQualityShop.setTabMode(1);
        } catch (Exception e) {
            // A failure here is only logged with a fixed message that leaves out the exception,
            // and the screen keeps whatever was built before the failure.
            LogUtil.error("QualityShopActivity异常拉。。。");
        }
    }

    @OnClick(R.id.iv_title_right_image)
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10308, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.iv_title_right_image) {
            BusinessRouter.open(this, AppConfig.getQualityShopGuideUrl());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_shop;
    }
}

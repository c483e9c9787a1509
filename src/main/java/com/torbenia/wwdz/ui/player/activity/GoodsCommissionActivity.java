/*
 * Shows a goods-commission screen at route /app/player/goods_commission. It has three tabs, each
 * backed by a GoodsCommissionFragment in a pager wired through OrderTabAdapter, and a click
 * handler on iv_title_right_image that opens the commission explanation page. initView fills
 * tabTitles and then setupTabs builds the tabs and fragments from it, so that order is required.
 * Each fragment is keyed by its tab position rather than by a separate type list. PatchProxy
 * checks at the top of each method let an installed hot patch replace the body.
 */
package com.torbenia.wwdz.ui.player.activity;

import androidx.fragment.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.GoodsCommissionFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 商品收益
 */
@Route(path = "/app/player/goods_commission")
public class GoodsCommissionActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.xtb_goods_commission)
    XTabLayout xtbGoodsCommission;
    @BindView(R.id.vp_goods_commission)
    NoScrollViewPager vpGoodsCommission;

    /**
     * This list is the only source of the tab count, and its positions 0, 1 and 2 also become the
     * fragment arguments.
     */
    private List<String> tabTitles = new ArrayList<>();

    public static void goGoodsCommission() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance()
                .build("/app/player/goods_commission")
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_commission;
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleBarWithIconRes(getString(R.string.player_commodity_commission), R.mipmap.icon_commission_exp);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTabData();
        setupTabs();
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (null == xtbGoodsCommission) {
                return;
            }
            // Removing the existing tabs keeps a repeated call from duplicating them.
            xtbGoodsCommission.removeAllTabs();
            List<Fragment> fragmentList = new ArrayList<>();
            // With the three titles, i = 0 adds 全部 with GoodsCommissionFragment.newInstance(0), i
            // = 1 adds 待入账 with newInstance(1), and i = 2 adds 已完成 with newInstance(2).
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbGoodsCommission.addTab(xtbGoodsCommission.newTab().setText(tabTitles.get(i)));
                fragmentList.add(GoodsCommissionFragment.newInstance(i));
            }
            // The adapter receives the same fragment and title lists, so page i lines up with tab
            // i.
            OrderTabAdapter orderTabAdapter = new OrderTabAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
            vpGoodsCommission.setNoScroll(false);
            vpGoodsCommission.setAdapter(orderTabAdapter);
            xtbGoodsCommission.setupWithViewPager(vpGoodsCommission);
            xtbGoodsCommission.setTabMode(1);
        } catch (Exception e) {
            // Exceptions are logged without their message and otherwise swallowed.
            LogUtil.error("GoodsCommissionActivity异常拉。。。");
        }
    }

    private void initTabData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing before adding keeps exactly three titles however often this runs.
        if (null != tabTitles) {
            tabTitles.clear();
            tabTitles.add("全部");
            tabTitles.add("待入账");
            tabTitles.add("已完成");
        }
    }

    @OnClick(R.id.iv_title_right_image)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10146, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id check repeats the @OnClick binding, so any other view passed in does nothing.
        if (view.getId() == R.id.iv_title_right_image) {
            // Opens whatever URL AppConfig supplies for the commission explanation, through
            // BusinessRouter.
            BusinessRouter.navigate(this, AppConfig.getCommissionExplainUrl());
        }
    }
}

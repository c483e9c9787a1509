/*
 * Screen with two tabs, labelled as goods that can and cannot be enrolled, whose pages are
 * PromotionGoodsSelectFragment instances in a NoScrollViewPager linked to an XTabLayout. initView
 * reads the ApplyActivity from the launch extras, fills the title list, then builds one tab and
 * one fragment per title, so the titles must be loaded before setupTabs runs. Every fragment gets
 * the same ApplyActivity and its zero-based tab index. The event bus is turned on for this screen.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment.PromotionGoodsSelectFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择活动商品
 */
@Route(path = "/app/promotion_goods_select")
public class PromotionGoodsSelectActivity extends BaseActivity {

    /**
     * Extras key for the serialized ApplyActivity; without extras applyActivity stays null and is
     * passed to the fragments as null.
     */
    public static final String UPLOAD_GOODS_APPLY_ACTIVITY ="upload_goods_apply_activity";

    @BindView(R.id.xtb_goods)
    XTabLayout xtbGoods;
    @BindView(R.id.vp_goods)
    NoScrollViewPager vpGoods;

    private ApplyActivity applyActivity;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void initToolBar() {
        setWhiteTitleBar("选择活动商品");
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            applyActivity = (ApplyActivity) extras.getSerializable(UPLOAD_GOODS_APPLY_ACTIVITY);
        }

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        loadTabTitles();
        setupTabs();
    }

    /**
     * 设置Tab标题
     */
    private void loadTabTitles(){
        if (this.tabTitles != null){
            tabTitles.clear();
            tabTitles.add("可报名商品");
            tabTitles.add("不可报名商品");
        }
    }

    private void setupTabs() {
        try {
            // Returns with no tabs when the tab view is not bound, and any exception while
            // building the pages is swallowed, leaving the pager as it was.
            if (null == xtbGoods)
                return;
            xtbGoods.removeAllTabs();
            fragments = new ArrayList<>();
            for (int i = 0; i < tabTitles.size(); i++) {
                XTabLayout.Tab tab = xtbGoods.newTab();
                tab.setText(tabTitles.get(i));
                xtbGoods.addTab(tab);
                // The index is passed as it is: the first tab gets 0 and the second gets 1.
                fragments.add(PromotionGoodsSelectFragment.newInstance(applyActivity,i ));
            }
            OrderTabAdapter tabFs = new OrderTabAdapter(
                    getSupportFragmentManager(), fragments, tabTitles);
            vpGoods.setNoScroll(false);
            vpGoods.setAdapter(tabFs);
            xtbGoods.setupWithViewPager(vpGoods);
            xtbGoods.setTabMode(1);
        } catch (Exception e) {

        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        event.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_goods_select;
    }
}

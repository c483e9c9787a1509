/*
 * Screen with two tabs, labelled as listed and waiting to be listed, whose pages are
 * Promotion212GoodsSelectFragment instances in a NoScrollViewPager linked to an XTabLayout.
 * initView reads the ApplyActivity from the launch extras, fills the title list, then builds one
 * tab and one fragment per title, so loadTabTitles must run before setupTabs. Each fragment gets
 * the same ApplyActivity and a page type of its tab index plus one. tabSelect lets other code move
 * the pager to the second tab.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment.Promotion212GoodsSelectFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加活动商品
 */
@Route(path = "/auction/addActivityGoods")
public class Promotion212GoodsSelectActivity extends BaseActivity {

    /**
     * Extras key under which the launcher puts the serialized ApplyActivity; applyActivity stays
     * null when there are no extras.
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
        setWhiteTitleBar("添加活动商品");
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
            tabTitles.add("上架中");
            tabTitles.add("待上架");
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
                // The page type is 1-based: the first tab gets 1 and the second gets 2.
                fragments.add(Promotion212GoodsSelectFragment.newInstance(applyActivity,i+1 ));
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

    public void tabSelect(){
        // Acts only once the pager holds at least two child views, and moves only when the second
        // page is not already current.
        if(vpGoods!=null && vpGoods . getChildCount() >=2 ){
            if(vpGoods.getCurrentItem()!= 1){
                vpGoods.setCurrentItem(1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion212_goods_select;
    }
}

/*
 * Shows activity lists split into three tabs (not started, in progress, already awarded), each
 * backed by a LotteryDrawFragment, and lets the user start a prize goods release or open a help
 * page. initView reads an optional starting tab index from the route parameters before setupTabs
 * builds the tabs, so the index is ready when a tab is selected at the end of setup. Clicks on
 * back, the create button and the toolbar subtitle all go through one handler.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.ValueUtils;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.LotteryDrawFragment;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 活动列表 Activity
 */
@Route(path = "/app/lottery_draw")
public class LotteryDrawActivity extends BaseActivity {

    /**
     * Kept between setups but cleared and refilled each time, so repeated calls never pile up
     * titles.
     */
    private List<String> tabTitles;

    @BindView(R.id.x_tab_layout)
    XTabLayout xTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Index of the tab selected after setup; without a tab_position parameter it stays 1, the
     * second (in progress) tab.
     */
    private int tabPosition = 1;


    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("活动列表","如何创建？");
    }

    @Override
    public void initView() {
        // A missing or empty tab_position keeps the default; otherwise the value is converted, so
        // "2" would open the third (awarded) tab.
        if(mParams != null && !TextUtils.isEmpty(mParams.get("tab_position"))){
            tabPosition = ValueUtils.toInt(mParams.get("tab_position"));
        }
        setupTabs();
    }


    private void setupTabs() {
        try {
            if (xTabLayout == null) {
                return;
            }

            // Clearing first stops a repeated setup from adding a second set of tabs.
            xTabLayout.removeAllTabs();

            if (tabTitles == null) {
                tabTitles = new ArrayList<>();
            }
            tabTitles.clear();
            tabTitles.add(getString(R.string.un_start));
            tabTitles.add(getString(R.string.in_progress));
            tabTitles.add(getString(R.string.already_awarded));

            List<Fragment> list = new ArrayList<>();

            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                xTabLayout.addTab(xTabLayout.newTab().setText(title));
                // Every fragment gets its own tab title but the same TYPE_SECOND type, so the
                // three pages differ only by title.
                list.add(LotteryDrawFragment.newInstance(title,LotteryDrawFragment.TYPE_SECOND));
            }
            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(), list, tabTitles);
            xTabLayout.setxTabDisplayNum(tabTitles.size());
            viewPager.setNoScroll(false);
            viewPager.setAdapter(adapter);
            xTabLayout.setupWithViewPager(viewPager);
            xTabLayout.setTabMode(0);

            // Runs after setupWithViewPager so the selection also moves the pager; an index with
            // no tab makes this line throw, and the catch below only prints the trace.
            xTabLayout.getTabAt(tabPosition).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_create, R.id.tv_right_title})
    public void click(View view) {
        int id = view.getId();
        if ( id == R.id.iv_back) {
            finish();
        }else if(id == R.id.btn_create || id == R.id.tv_right_title){ //创建
            if(id == R.id.btn_create){
                ReleaseGoodsActivity.goReleaseGoodsWithPrize();
            }else {
                BusinessRouter.openUrl(this, "https://h5.mall.example/mall-web/activity/index?activityId=938");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_lotterydraw;
    }

}

/*
 * Shows current activity sign-ups as tabs over a pager, and is reachable by its router path.
 * initToolBar sets the title, makes back finish the screen, and makes the right-hand title open
 * ActivityHistoryListActivity. initView asks ActivityTabPresenter to load the tabs, and the
 * presenter calls back showTabs or onError. showTabs creates one tab and one ActivityListFragment
 * per entry of getList, then links them through an OrderTabAdapter.
 */
package com.torbenia.wwdz.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.mvp.BaseMvpActivity;
import com.torbenia.wwdz.ui.activities.entity.ActivityTabListModel;
import com.torbenia.wwdz.ui.activities.fragment.ActivityListFragment;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Router destinations that use this path open this screen.
 */
@Route(path = "/app/activty_list")
public class ActivtyListActivity extends BaseMvpActivity<ActivityTabsView,ActivityTabPresenter>
        implements ActivityTabsView  {

    @BindView(R.id.tab_activity_list)
    WTablayout tabActivityList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.nvp_activity_list)
    NoScrollViewPager nvp_activity_list;
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    /**
     * Stays null until showTabs runs with at least one entry.
     */
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activty_list;
    }

    @Override
    protected ActivityTabPresenter createPresenter() {
        return new ActivityTabPresenter();
    }

    @Override
    public void initToolBar() {
        tvTitle.setText("活动报名");
        // The right-hand title is the only way shown here to reach the history screen.
        tvRightTitle.setText("历史报名");
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivtyListActivity.this,ActivityHistoryListActivity.class));
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Views are already bound by CommonBaseActivity (ButterKnife.bind before initView); load the tabs.
        presenter.loadTabs(this);
    }

    @Override
    public void onError(WwdzNetResponse<ActivityTabListModel> response) {
        // The message is shown only when the empty view exists and the response has a non-empty
        // message; a null response is skipped.
        if(emptyView != null && response != null && !TextUtils.isEmpty(response.getMessage())){
            emptyView.showError(response.getMessage());
        }
    }

    @Override
    public void showTabs(ActivityTabListModel tabListModel) {
        // An empty list returns before any tab or adapter is set, leaving the pager blank.
        if(tabListModel.getList().size()==0){
            return;
        }
        List<TabData> tabList = new ArrayList<>();
        TabData tabData;
        List<String> names = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabListModel.getList().size(); i++) {
            tabData = new TabData();
            tabData.setText(tabListModel.getList().get(i).getTabName());
            names.add(tabListModel.getList().get(i).getTabName());
            tabList.add(tabData);
            // Fragment i gets tab i's session type, so the labels and the pages line up by index.
            fragments.add(ActivityListFragment.newInstance(tabListModel.getList().get(i).getSessionType()));
        }

        // Four or more tabs use mode 1; one to three tabs use mode 2.
        if (tabList.size() > 3) {
            tabActivityList.setMode(1);
        } else {
            tabActivityList.setMode(2);
        }
        tabActivityList.addTabList(tabList);
        OrderTabAdapter panelsPagerAdapter = new OrderTabAdapter(getSupportFragmentManager(),fragments,names);
        // Passing false means the pager is not locked, so users can swipe between tabs.
        nvp_activity_list.setNoScroll(false);
        nvp_activity_list.setAdapter(panelsPagerAdapter);
        // This call comes after setAdapter so the tab bar links to a pager that already has pages.
        tabActivityList.setupWithViewPager(nvp_activity_list);
    }
}

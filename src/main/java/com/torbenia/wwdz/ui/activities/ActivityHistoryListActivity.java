/*
 * Shows past activity sign-ups as tabs over a pager. initToolBar sets the title and makes back
 * finish the screen. initView asks ActivityTabPresenter to load the tabs, and the presenter calls
 * back showTabs or onError. showTabs builds one tab label and one ActivityHistoryListFragment per
 * history entry, then links the tab bar to the pager through an OrderTabAdapter.
 */
package com.torbenia.wwdz.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.mvp.BaseMvpActivity;
import com.torbenia.wwdz.ui.activities.entity.ActivityTabListModel;
import com.torbenia.wwdz.ui.activities.fragment.ActivityHistoryListFragment;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityHistoryListActivity extends BaseMvpActivity<ActivityTabsView,ActivityTabPresenter>
        implements ActivityTabsView  {

    @BindView(R.id.xtb_activity)
    WTablayout xtbActivity;
    @BindView(R.id.vp_activity)
    NoScrollViewPager vpActivity;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    /**
     * Rebuilt by each showTabs call; the pager adapter receives this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_activty_list;
    }

    @Override
    protected ActivityTabPresenter createPresenter() {
        return new ActivityTabPresenter();
    }

    @Override
    public void initToolBar() {
        tvTitle.setText("历史报名");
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

    /**
     * The error is shown only when the empty view is bound and the response carries a non-empty
     * message; otherwise nothing changes on screen.
     */
    @Override
    public void onError(WwdzNetResponse<ActivityTabListModel> response) {
        if(emptyView != null && response != null && !TextUtils.isEmpty(response.getMessage())){
            emptyView.showError(response.getMessage());
        }
    }

    /**
     * Reads getHistoryList rather than getList, which is what sets it apart from the
     * current-activity screen.
     */
    @Override
    public void showTabs(ActivityTabListModel tabListModel) {
        // With no history entries the tab bar and pager are left unset and no adapter is attached.
        if(tabListModel.getHistoryList().size()==0){
            return;
        }
        List<TabData> tabList = new ArrayList<>();
        TabData tabData;
        List<String> names = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabListModel.getHistoryList().size(); i++) {
            tabData = new TabData();
            tabData.setText(tabListModel.getHistoryList().get(i).getTabName());
            names.add(tabListModel.getHistoryList().get(i).getTabName());
            tabList.add(tabData);
            // Each fragment gets the session type of its tab entry, so tab i and fragment i stay
            // paired by index.
            fragments.add(ActivityHistoryListFragment.newInstance(tabListModel.getHistoryList().get(i).getSessionType()));
        }

        // More than three tabs use mode 1, so five tabs take mode 1 and three tabs take mode 2.
        if (tabList.size() > 3) {
            xtbActivity.setMode(1);
        } else {
            xtbActivity.setMode(2);
        }
        xtbActivity.addTabList(tabList);
        OrderTabAdapter panelsPagerAdapter = new OrderTabAdapter(getSupportFragmentManager(),fragments,names);
        vpActivity.setNoScroll(false);
        vpActivity.setAdapter(panelsPagerAdapter);
        // This is linked after the pager has its adapter, so the tab bar can attach to pages that
        // already exist.
        xtbActivity.setupWithViewPager(vpActivity);


    }
}

/*
 * Shows a two-tab layout above a pager and finishes the activity when iv_back is clicked. initView
 * hides the create button and builds the tabs: two TabData labels, plus a NewLotteryLiveFragment
 * and a LotteryOtherFragment placed in an OrderTabAdapter. Selecting a tab moves the pager to the
 * same position.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.LotteryOtherFragment;
import com.torbenia.wwdz.ui.player.fragment.NewLotteryLiveFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.LineIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc : \u6211\u7684\u62bd\u5956
 */
@Route(path = "/app/user_draw")
@IgnorePageTrack
public class UserDrawActivity extends BaseActivity {
    @BindView(2131303751)
    WTablayout xTabLayout;
    @BindView(2131303646)
    NoScrollViewPager viewPager;
    @BindView(2131296613)
    Button createBtn;
    /**
     * These are the titles handed to the adapter; the list is created lazily and cleared on each
     * setupTabs call, so repeated setup never duplicates entries.
     */
    private List<String> tabTitles;

    @Override
    public int getLayoutId() {
        return 2131492984;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("\u6211\u7684\u62bd\u5956");
    }

    @Override
    public void initView() {
        // The button is hidden before the tabs are built, and nothing else in this class shows it
        // again.
        createBtn.setVisibility(View.GONE);
        setupTabs();

    }

    @Override
    public String getPageTitle() {
        return "\u6211\u7684\u62bd\u5956";
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void setupTabs() {
        try {
            // Returns early when the tab layout is null, so no tabs or adapter are set.
            if (xTabLayout == null) {
                return;
            }
            // Clearing first keeps a second call from stacking new tabs onto the ones already
            // added.
            xTabLayout.clearTabs();
            if (tabTitles == null) {
                tabTitles = new ArrayList<>();
            }
            tabTitles.clear();
            // The titles, TabData labels and fragments are built in the same order. Index 0 pairs
            // the first title and first tab with NewLotteryLiveFragment, and index 1 pairs the
            // second ones with LotteryOtherFragment.
            tabTitles.add("\u76f4\u64ad");
            tabTitles.add("\u5176\u4ed6");

            TabData mHomeTitleTab = new TabData();
            mHomeTitleTab.setText("\u76f4\u64ad");
            TabData mTime1Tab = new TabData();
            mTime1Tab.setText("\u5176\u4ed6");
            List<Fragment> fragments = new ArrayList<>();
            NewLotteryLiveFragment taskFragment = NewLotteryLiveFragment.newInstance(1);
            LotteryOtherFragment taskFragment2 = LotteryOtherFragment.newInstance(1);

            fragments.add(taskFragment);
            fragments.add(taskFragment2);

            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
            xTabLayout.addTabList(Arrays.asList(mHomeTitleTab, mTime1Tab));

            viewPager.setNoScroll(false);
            viewPager.setAdapter(adapter);
            xTabLayout.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
                @Override
                public void onTabSelected(int position) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position, true);
                    }
                }
            });
            //设置tab下面的指示器
            LineIndicator lineIndicator = new LineIndicator(this);
            xTabLayout.setWKIndicator(lineIndicator);
            xTabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

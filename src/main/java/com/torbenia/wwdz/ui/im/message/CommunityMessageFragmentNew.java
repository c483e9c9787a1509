package com.torbenia.wwdz.ui.im.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.im.adapter.IMTabPagerAdapter;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * The interaction message page (互动消息): four CommunityMessageFragment tabs, one per message
 * type (0 评论, 1 赞与分享, 2 通知, 3 关注), under a back button and title. The "tabType" argument
 * picks the first tab when it holds one of these type numbers; anything else opens 评论.
 * The tabs load lazily: once the tab bar is set up the page counts as initialized, so the selected
 * tab loads when its view is created and each other tab when it becomes visible.
 */
public class CommunityMessageFragmentNew extends BaseFragment {
    private static final String[] TAB_TITLES = {"评论", "赞与分享", "通知", "关注"};

    @BindView(R.id.view_status_height)
    View titleStatusHeight;
    @BindView(R.id.iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView titleTvTitle;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private final CommunityMessageFragment[] tabs = new CommunityMessageFragment[TAB_TITLES.length];
    private boolean tabInitialized;
    private int selectedTabIndex;

    public static CommunityMessageFragmentNew newInstance(Bundle bundle) {
        CommunityMessageFragmentNew fragment = new CommunityMessageFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_community_message_fragment_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        applyStatusBarPadding(titleStatusHeight);
        titleTvTitle.setText("互动消息");
        titleIvBack.setOnClickListener(v -> finishActivity());
        selectedTabIndex = readTabIndex(getArguments() == null ? null : getArguments().getString("tabType"));

        for (int i = 0; i < tabs.length; i++) {
            Bundle args = new Bundle();
            args.putInt("position", i);
            CommunityMessageFragment tab = new CommunityMessageFragment();
            tab.setArguments(args);
            tabs[i] = tab;
        }
        // The plain FragmentPagerAdapter keeps setUserVisibleHint calls, which the tabs load on.
        viewPager.setAdapter(new IMTabPagerAdapter(getChildFragmentManager(), new IMTabPagerAdapter.PagerItemProvider() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getFragment(int position) {
                return tabs[position];
            }

            @Override
            public CharSequence getTabTitle(int position) {
                return TAB_TITLES[position];
            }
        }));
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTabIndex = position;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabInitialized = true;
        viewPager.setCurrentItem(selectedTabIndex, false);
    }

    /**
     * "0" to "3" select that tab; null, other text or other numbers give tab 0.
     */
    private static int readTabIndex(String tabType) {
        if (!TextUtils.isEmpty(tabType) && TextUtils.isDigitsOnly(tabType) && tabType.length() == 1) {
            int index = tabType.charAt(0) - '0';
            if (index < TAB_TITLES.length) {
                return index;
            }
        }
        return 0;
    }

    public boolean isTabInitialized() {
        return tabInitialized;
    }

    public void setTabInitialized(boolean tabInitialized) {
        this.tabInitialized = tabInitialized;
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    /**
     * Called by a tab right after it requested its list: that tab's messages now count as seen, so
     * its unread flag is cleared and a later visit does not force another load.
     */
    public void refreshUnreadCounts(int messageType) {
        if (messageType >= 0 && messageType < tabs.length && tabs[messageType] != null) {
            tabs[messageType].setUnreadCount(0);
        }
    }

    @Override
    public String getPageTitle() {
        return "互动消息";
    }
}

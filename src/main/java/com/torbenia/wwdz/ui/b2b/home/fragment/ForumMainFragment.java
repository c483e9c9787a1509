package com.torbenia.wwdz.ui.b2b.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.ComPagerAdapter;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The community (forum) page: a follow tab (0) and a recommend tab (1, the default) over a pager.
 * MainActivity / MainNewActivity show it as the "community" bottom tab; ForumHomeActivity hosts it
 * as a page of its own, with a back button (newInstance(true, tab)).
 * <p>
 * Each page reports its lift state (list scrolled past its threshold) through liftListener, but
 * only while its own tab is selected; switching tabs replays the state last reported by the new
 * page.
 */
public class ForumMainFragment extends BaseFragment {
    public static final int TAB_FOLLOW = 0;
    public static final int TAB_RECOMMEND = 1;

    private static final String PARAM_SHOW_BACK = "param_show_back";
    private static final String PARAM_SECOND_TAB = "param_second_tab";

    private View viewStatus;
    private View ivBack;
    private WTablayout wTablayout;
    private ViewPager viewPager;

    private boolean showBack = false;
    /**
     * Tab to show. setCurrentTab may run before the view exists; initView then starts on it.
     */
    private int currentTab = TAB_RECOMMEND;
    private LiftListener liftListener;
    private boolean followLifted;
    private boolean recommendLifted;
    private List<Fragment> fragments;

    public ForumMainFragment() {
    }

    /**
     * @param showBack  true when the fragment is a page of its own (ForumHomeActivity): a back
     *                  button closes the host activity
     * @param secondTab TAB_FOLLOW or TAB_RECOMMEND
     */
    public static ForumMainFragment newInstance(boolean showBack, int secondTab) {
        ForumMainFragment fragment = new ForumMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_SHOW_BACK, showBack);
        bundle.putInt(PARAM_SECOND_TAB, secondTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setLiftListener(LiftListener listener) {
        this.liftListener = listener;
    }

    /**
     * Selects the follow (0) or recommend (1) page. Other values are ignored.
     */
    public void setCurrentTab(int tab) {
        if (tab != TAB_FOLLOW && tab != TAB_RECOMMEND) {
            return;
        }
        currentTab = tab;
        if (getArguments() != null) {
            getArguments().putInt(PARAM_SECOND_TAB, tab);
        }
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(tab, false);
        }
    }

    @Override
    public String getPageTitle() {
        return "社区页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_main;
    }

    @Override
    protected void initView(Bundle bundle) {
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(PARAM_SHOW_BACK, false);
            int tab = getArguments().getInt(PARAM_SECOND_TAB, currentTab);
            if (tab == TAB_FOLLOW || tab == TAB_RECOMMEND) {
                currentTab = tab;
            }
        }
        View root = getRootView();
        viewStatus = root.findViewById(R.id.view_status);
        ivBack = root.findViewById(R.id.iv_back);
        wTablayout = root.findViewById(R.id.wTablayout);
        viewPager = root.findViewById(R.id.viewPager);

        if (viewStatus != null) {
            applyStatusBarPadding(viewStatus);
        }
        if (ivBack != null) {
            ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
            ivBack.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
        initFragments();
        setupTabs();
        viewPager.setCurrentItem(currentTab, false);
    }

    /**
     * Page order matches the tab order: follow, then recommend.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        ForumFollowFragment followFragment = ForumFollowFragment.newInstance();
        followFragment.setLiftListener(isLift -> {
            if (viewPager != null && viewPager.getCurrentItem() == TAB_FOLLOW) {
                followLifted = isLift;
                if (liftListener != null) {
                    liftListener.onLift(isLift);
                }
            }
        });
        fragments.add(followFragment);

        ForumChildFragment recommendFragment = ForumChildFragment.newInstance();
        recommendFragment.setTabTitle("推荐");
        recommendFragment.setLiftListener(isLift -> {
            if (viewPager != null && viewPager.getCurrentItem() == TAB_RECOMMEND) {
                recommendLifted = isLift;
                if (liftListener != null) {
                    liftListener.onLift(isLift);
                }
            }
        });
        fragments.add(recommendFragment);

        viewPager.setAdapter(new ComPagerAdapter(getChildFragmentManager(), true,
                new ComPagerAdapter.FragmentProvider() {
                    @Override
                    public Fragment getItem2(int i) {
                        return fragments.get(i);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public CharSequence getPageTitle2(int i) {
                        return "";
                    }
                }));
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void setupTabs() {
        List<TabData> tabDataList = new ArrayList<>();
        TabData follow = new TabData();
        follow.setText("关注");
        tabDataList.add(follow);
        TabData recommend = new TabData();
        recommend.setText("推荐");
        tabDataList.add(recommend);
        wTablayout.addTabList(tabDataList);
        wTablayout.setOnTabSelectListener(tabIndex -> {
            if (viewPager != null && viewPager.getCurrentItem() != tabIndex) {
                viewPager.setCurrentItem(tabIndex, true);
            }
        });
        wTablayout.setupWithViewPager(viewPager);
        wTablayout.setWKIndicator(new EmptyIndicator());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                if (getArguments() != null) {
                    getArguments().putInt(PARAM_SECOND_TAB, position);
                }
                // The shared lift state follows the page now shown.
                if (liftListener != null) {
                    liftListener.onLift(position == TAB_FOLLOW ? followLifted : recommendLifted);
                }
            }
        });
    }

    /**
     * Hiding this container does not reach the pages, so it is passed on to each of them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }
}

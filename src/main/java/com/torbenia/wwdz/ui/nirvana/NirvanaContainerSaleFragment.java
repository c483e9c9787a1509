package com.torbenia.wwdz.ui.nirvana;

import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.ComPagerAdapter;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.adapter.PresetWordAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.static_sale.fragment.StaticSaleHomeFragment;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MessageUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "baShu" bottom tab when distribution is the home: a follow page at index 0 and the
 * distribution (sale) home at index 1, under one header with the search words flipper and the
 * message entry. The follow page hides its own search bar inside this container (see
 * HomeFollowFragmentNew.refreshSearchWords).
 */
public class NirvanaContainerSaleFragment extends BaseFragment {

    public static final int PAGE_FOLLOW = 0;
    public static final int PAGE_SALE = 1;

    @BindView(R.id.cl_parent_container)
    ConstraintLayout clParentContainer;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.action_bar)
    ConstraintLayout actionBar;
    @BindView(R.id.w_tablayout)
    WTablayout wTablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.vb_lucky_bag_popup)
    ViewStub vbLuckyBagPopup;
    @BindView(R.id.ll_header_search)
    TrackLinearLayout llHeaderSearch;
    @BindView(R.id.vf_words_flipper)
    ViewsFlipper vfWordsFlipper;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.iv_bottom_message_unread)
    ImageView ivBottomMessageUnread;
    @BindView(R.id.tv_bottom_message_unread)
    TextView tvBottomMessageUnread;
    @BindView(R.id.top_container_message)
    ConstraintLayout topContainerMessage;

    private LiftListener liftListener;
    /**
     * Last lift state each page reported while selected, replayed when its tab is selected again.
     */
    private boolean followLifted;
    private boolean saleLifted;
    protected final List<Fragment> fragments = new ArrayList<>();
    private ComPagerAdapter pagerAdapter;
    private PresetWordAdapter presetWordAdapter;
    private String searchWord;

    public void setLiftListener(LiftListener liftListener) {
        this.liftListener = liftListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nirvana_container_sale;
    }

    @Override
    protected void initView(Bundle bundle) {
        try {
            applyStatusBarPadding(viewStatus);
            actionBar.setVisibility(View.VISIBLE);
            setupTabs();
            initFragments();
            setupViewPager();
            initHeader();
            loadSearchWords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragments() {
        fragments.clear();
        HomeFollowFragmentNew followFragment = HomeFollowFragmentNew.newInstance(6);
        followFragment.setLiftListener(new LiftListener() {
            @Override
            public void onLift(boolean isLift) {
                if (wTablayout.getSelectPosition() == PAGE_FOLLOW && liftListener != null) {
                    followLifted = isLift;
                    liftListener.onLift(isLift);
                }
            }
        });
        fragments.add(followFragment);

        StaticSaleHomeFragment saleFragment = new StaticSaleHomeFragment();
        saleFragment.setLiftListener(new LiftListener() {
            @Override
            public void onLift(boolean isLift) {
                if (wTablayout.getSelectPosition() == PAGE_SALE && liftListener != null) {
                    saleLifted = isLift;
                    liftListener.onLift(isLift);
                }
            }
        });
        fragments.add(saleFragment);

        pagerAdapter = new ComPagerAdapter(getChildFragmentManager(), true, new ComPagerAdapter.FragmentProvider() {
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
        });
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Tab order must match fragment order in initFragments.
     */
    private void setupTabs() {
        List<TabData> tabDataList = new ArrayList<>();
        TabData followTab = new TabData();
        followTab.setText("关注");
        tabDataList.add(followTab);
        TabData saleTab = new TabData();
        saleTab.setText("分销");
        tabDataList.add(saleTab);
        wTablayout.addTabList(tabDataList);
        wTablayout.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabIndex) {
                if (!isFragmentEnable() && null != viewPager) {
                    viewPager.setCurrentItem(tabIndex, true);
                }
                if (null != liftListener) {
                    liftListener.onLift(tabIndex == PAGE_FOLLOW ? followLifted : saleLifted);
                }
            }
        });
        wTablayout.setupWithViewPager(viewPager);
        wTablayout.setWKIndicator(new EmptyIndicator());
    }

    private void setupViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (wTablayout.getSelectPosition() == PAGE_SALE && fragments.size() > PAGE_SALE
                        && fragments.get(PAGE_SALE) instanceof StaticSaleHomeFragment) {
                    ((StaticSaleHomeFragment) fragments.get(PAGE_SALE)).resetPopups();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The follow page uses a light grey header, the sale page white.
                int color = position == PAGE_FOLLOW ? Color.parseColor("#F6F6F7") : Color.parseColor("#FFFFFF");
                viewStatus.setBackgroundColor(color);
                actionBar.setBackgroundColor(color);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setOffscreenPageLimit(fragments.size());
        // Opens on the sale home, without animation.
        viewPager.setCurrentItem(PAGE_SALE, false);
    }

    private void initHeader() {
        llHeaderSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                WWDZRouterJump.toSearch(getContext(), "26", searchWord);
                TrackViewData searchBox = new TrackViewData();
                searchBox.setContent(searchWord);
                searchBox.setButtonName("搜索框");
                TrackUtil.get().report().uploadElementClick(llHeaderSearch, searchBox);
            }
        });
        topContainerMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                ChatManagerActivity.goChatManager();
            }
        });
        updateUnreadCount();
    }

    /**
     * Above 99 only the dot shows, 1 to 99 the number, otherwise neither.
     */
    private void updateUnreadCount() {
        int unreadCount = MessageUtil.getBadgeCount();
        if (unreadCount > 99) {
            ViewUtils.setVisible(ivBottomMessageUnread, true);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        } else if (unreadCount > 0) {
            tvBottomMessageUnread.setText(String.valueOf(unreadCount));
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, true);
        } else {
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        }
    }

    /**
     * Loads the distribution search words (tab 26). A failure keeps the words already shown.
     */
    public void loadSearchWords() {
        Map<String, String> params = new ArrayMap<>();
        params.put("searchTab", "26");
        WwdzNet.getInstance().createService(HomeService.class).getPresetWordList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<HomeSearchWordListModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<HomeSearchWordListModel> response) {
                        setupWordFlipper(response.getData());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<HomeSearchWordListModel> response) {
                        if (presetWordAdapter == null) {
                            setupWordFlipper(null);
                        }
                    }
                });
    }

    private void setupWordFlipper(@Nullable HomeSearchWordListModel model) {
        try {
            List<String> wordList = new ArrayList<>();
            int period = 5;
            if (model != null) {
                if (model.getRefreshPeroid() > 0) {
                    period = model.getRefreshPeroid();
                }
                if (model.getWordList() != null) {
                    for (HomeSearchWordListModel.SearchWordListModel wordModel : model.getWordList()) {
                        wordList.add(wordModel.getWord());
                    }
                }
            }
            if (wordList.isEmpty()) {
                wordList.add("搜索");
            }
            if (presetWordAdapter == null) {
                presetWordAdapter = new PresetWordAdapter(getContext(), wordList);
                vfWordsFlipper.setAdapter(presetWordAdapter);
                vfWordsFlipper.setFlipInterval(period * 1000L);
                vfWordsFlipper.setFlipperListener(new ViewsFlipper.FlipperListener() {
                    @Override
                    public void onFlipStart(int position) {
                    }

                    @Override
                    public void onFlipped(int position) {
                        searchWord = presetWordAdapter.getWord(position);
                    }
                });
            } else {
                presetWordAdapter.replaceWords(wordList);
            }
            searchWord = wordList.get(0);
            if (wordList.size() > 1 && isPageActive) {
                vfWordsFlipper.startFlipping();
            } else {
                vfWordsFlipper.stopFlipping();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions past the last page are ignored.
     */
    public void selectPage(int position) {
        try {
            if (null != viewPager && position >= 0 && position < fragments.size()) {
                viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes to the follow page and selects type 5 inside it.
     */
    public void resetTabs() {
        try {
            selectPage(PAGE_FOLLOW);
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeFollowFragmentNew) {
                    ((HomeFollowFragmentNew) fragment).selectTabByType(5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the follow page for the sale home; on the sale home it stays put.
     */
    public void switchToHomeTab() {
        // MainActivity selects its first tab in onCreate, before this fragment's view is built
        // and bound; initView then opens on the sale home by itself.
        if (wTablayout == null) {
            return;
        }
        try {
            if (wTablayout.getSelectPosition() == PAGE_FOLLOW) {
                selectPage(PAGE_SALE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom tab tapped again: the selected page scrolls back to its top.
     */
    public void refreshFragments() {
        try {
            int selected = wTablayout.getSelectPosition();
            for (Fragment fragment : fragments) {
                if (selected == PAGE_FOLLOW && fragment instanceof HomeFollowFragmentNew) {
                    ((HomeFollowFragmentNew) fragment).resetScrollPosition();
                } else if (selected == PAGE_SALE && fragment instanceof StaticSaleHomeFragment) {
                    ((StaticSaleHomeFragment) fragment).scrollToTopAndExpand();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding this container does not reach its child pages, so it is forwarded to each.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
            if (vfWordsFlipper != null && presetWordAdapter != null) {
                if (!hidden && presetWordAdapter.getItemCount() > 1) {
                    vfWordsFlipper.startFlipping();
                } else {
                    vfWordsFlipper.stopFlipping();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvBottomMessageUnread != null) {
            updateUnreadCount();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 5001 (login) and 5005 (logout) reload the search words.
     */
    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 5001:
            case 5005:
                loadSearchWords();
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "分销首页";
    }
}

/*
 * Hosts four child pages in one container and shows exactly one at a time by hiding the previous
 * page and showing or adding the next. initView builds the pages in position order, gives each
 * this fragment as its position listener, chooses a start position from memory, the saved
 * preference or the account type, and shows it. Pages ask for a switch through onPositionChanged,
 * which checks the account, saves the position and posts event 1021. Events 5001 and 5050 rebuild
 * and tear down the pages. The page list, the current page, the shown-position map and the
 * position are shared by all of these methods.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mobile.auth.R;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.callback.PositionListener;
import com.torbenia.wwdz.ui.me.fragment.NirvanaMineFragment;
import com.torbenia.wwdz.ui.seller.fragment.SellerCenterFragment;
import com.torbenia.wwdz.ui.seller.fragment.ServiceFragment;
import com.torbenia.wwdz.ui.seller.smallB.SellerCenterSmallBFragment;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@IgnorePageTrack
public class HomeContainerFragment extends BaseFragment implements PositionListener {

    /**
     * Pages indexed 0 to 3 in the order initView adds them; null before initView and again after
     * clearAllFragments.
     */
    private List<Fragment> fragments = null;

    /**
     * The page now visible; showFragment hides it before showing another, and onHiddenChanged
     * forwards to it.
     */
    private Fragment currentFragment = null;
    /**
     * -1 means no position chosen yet, which makes initView read the saved preference.
     */
    private int pagePosition = -1;
    /**
     * Used as a set of positions already shown (key equals value); created lazily in showFragment.
     */
    private Map<Integer, Integer> shownPositions;

    /**
     * 移除所有子fragment并重置状态
     */
    private void clearAllFragments() {
        try {
            Log.d("HomeContainerFragment", "clearAllFragment 开始清理fragment...");
            // A null or empty list means nothing was built, so the state is left untouched.
            if (ValueUtils.isEmptyCollection(fragments)) {
                return;
            }
            try {
                // All added pages are removed in one transaction, and committing now, even after
                // state was saved, leaves the container empty before the fields are reset.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null && fragment.isAdded()) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("HomeContainerFragment", "clearAllFragment 内部报错了：" + e.getMessage());
            }

            fragments.clear();
            fragments = null;
            currentFragment = null;
            shownPositions.clear();
            shownPositions = null;
            // Back to -1 so the next initView takes its start position from the saved preference
            // again.
            pagePosition = -1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HomeContainerFragment", "clearAllFragment 外部报错：" + e.getMessage());
        }
    }

    /**
     * No arguments are passed; the start page is chosen later in initView.
     */
    public static Fragment newInstance() {
        Fragment fragment = new HomeContainerFragment();
        return fragment;
    }

    private synchronized void showFragment(Fragment fragment, int position) {
        if (Objects.isNull(shownPositions)) {
            shownPositions = new HashMap<>();
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag ties a page to its position, e.g. position 2 gives "fragment2", so a copy the
        // fragment manager restored can be found again.
        String fragmentTag = "fragment" + position;
        // Adding happens only for a position never shown: the page is not added, no fragment holds
        // the tag and shownPositions has no entry.
        if (!fragment.isAdded() && Objects.isNull(fragmentManager.findFragmentByTag(fragmentTag)) && Objects.isNull(shownPositions.get(position))) {
            if (currentFragment != null) {
                // Hiding the old page and adding the new one in a single transaction keeps just
                // one page visible.
                transaction.hide(currentFragment).add(R.id.container, fragment, fragmentTag).commitNowAllowingStateLoss();
            } else if (Objects.isNull(shownPositions.get(position))) {
                // The first page is added with its position tag like the others, so a restored
                // copy of it is found by tag.
                transaction.add(R.id.container, fragment, fragmentTag).commitNowAllowingStateLoss();
            }
        } else {
            // Reached for a page shown before or for a position whose tag is held by a restored
            // fragment.
            Fragment existing = fragmentManager.findFragmentByTag(fragmentTag);
            if (!fragment.isAdded() && existing != null) {
                // A restored copy holds the tag: it gives way to the page built by initView, which
                // carries its listener.
                transaction.remove(existing).add(R.id.container, fragment, fragmentTag);
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commitNowAllowingStateLoss();
        }
        // Set after the commit, so the next call hides this page.
        currentFragment = fragment;
        shownPositions.put(position, position);
    }

    @Override
    public void onPositionChanged(int position) {
        // Positions 0 and 3 are always allowed, 1 only for a senior player and 2 only for a
        // service account; any other or disallowed position changes nothing. Each switch saves the
        // position under "page_position_key" and posts event 1021 carrying it.
        try {
            // Ignored before initView and after clearAllFragments, when there are no pages to
            // show.
            if (ValueUtils.isEmptyCollection(fragments)) {
                return;
            }
            if (position == 0) {
                showFragment(fragments.get(position), position);
                PreferenceUtil.getInstance().putInt("page_position_key", position);
                EventBusUtils.postEvent(new EventMessage<>(1021, position));
            } else if (position == 1 && AccountUtil.getInstance().isSeniorPlayer()) {
                showFragment(fragments.get(position), position);
                PreferenceUtil.getInstance().putInt("page_position_key", position);
                EventBusUtils.postEvent(new EventMessage<>(1021, position));
            } else if (position == 2 && AccountUtil.getInstance().isServiceAccount2()) {
                showFragment(fragments.get(position), position);
                PreferenceUtil.getInstance().putInt("page_position_key", position);
                EventBusUtils.postEvent(new EventMessage<>(1021, position));
            } else if (position == 3) {
                // 小b
                showFragment(fragments.get(position), position);
                PreferenceUtil.getInstance().putInt("page_position_key", position);
                EventBusUtils.postEvent(new EventMessage<>(1021, position));
            }
        } catch (Exception e) {
            // Exceptions from a switch are only printed, so the calling page never learns that it
            // failed.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493400;
    }

    @Override
    public String getPageTitle() {
        return "我的";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // 5001 builds the pages only when none exist, so a repeated event does not create a second
        // set; 5050 removes them all.
        switch (eventMessage.getCode()) {
            case 5001:
                if (ValueUtils.isEmptyCollection(fragments)) {
                    // initView reads nothing from its argument, so null is passed.
                    initView(null);
                }
                break;
            case 5050:
                clearAllFragments();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("启动日志", "HomeContainerFragment onStart...");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the visible page is told about the container's hidden state; the hidden pages get
        // no call.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each page gets this fragment as its listener through a different setter, and the list
        // order fixes the position numbers that onPositionChanged and the tags use.
        fragments = new ArrayList<>();
        NirvanaMineFragment nirvanaMineFragment = (NirvanaMineFragment) NirvanaMineFragment.newInstance();
        nirvanaMineFragment.setHomeTabController(this);
        fragments.add(nirvanaMineFragment);

        SellerCenterFragment sellerCenterFragment = (SellerCenterFragment) SellerCenterFragment.newInstance();
        sellerCenterFragment.setFlowListener(this);
        fragments.add(sellerCenterFragment);

        ServiceFragment serviceFragment = (ServiceFragment) ServiceFragment.newInstance();
        serviceFragment.setTabListener(this);
        fragments.add(serviceFragment);

        SellerCenterSmallBFragment sellerCenterSmallBFragment = (SellerCenterSmallBFragment) SellerCenterSmallBFragment.newInstance();
        sellerCenterSmallBFragment.setPageSwitchListener2(this);
        fragments.add(sellerCenterSmallBFragment);


        // A position kept from earlier in this instance takes precedence over the saved
        // preference.
        if (pagePosition == -1) {
            pagePosition = PreferenceUtil.getInstance().getIntOrDefault("page_position_key", -1);
        }
        // With no saved choice, a service account gets 2, then a senior player gets 1, otherwise
        // 0; e.g. an account that is both gets 2.
        if (pagePosition == -1) {
            // 如果pagePosition还是-1
            if (AccountUtil.getInstance().isServiceAccount2()) {
                pagePosition = 2;
                if (fragments.size() > pagePosition) {
                    showFragment(fragments.get(2), pagePosition); // 客服中心
                }
            } else if (AccountUtil.getInstance().isSeniorPlayer()) {
                pagePosition = 1;
                if (fragments.size() > pagePosition) {
                    showFragment(fragments.get(1), pagePosition); // 商家中心
                }
            } else {
                pagePosition = 0;
                if (fragments.size() > pagePosition) {
                    showFragment(fragments.get(0), pagePosition); // 个人中心
                }
            }
        } else {
            // A saved position is shown without the account checks onPositionChanged applies; a
            // value of 4 or more shows nothing.
            if (fragments.size() > pagePosition) {
                showFragment(fragments.get(pagePosition), pagePosition);
            }
        }

        // Posted even when no page was shown, so listeners still learn the chosen position.
        EventBusUtils.postEvent(new EventMessage<>(1021, pagePosition));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logged flag is true on a fresh create and false when recreated from saved state.
        Log.e("启动日志", "HomeContainerFragment onCreate..." + (savedInstanceState == null));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("启动日志", "HomeContainerFragment onCreateView..." + (savedInstanceState == null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("启动日志", "HomeContainerFragment onResume...");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("启动日志", "HomeContainerFragment onPause...");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("启动日志", "HomeContainerFragment onSaveInstanceState..." + (outState == null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("启动日志", "HomeContainerFragment onDestroyView...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("启动日志", "HomeContainerFragment onDestroy...");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("启动日志", "HomeContainerFragment onStop...");
    }

    /**
     * Only delegates; the visible page learns of visibility changes through onHiddenChanged
     * instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}

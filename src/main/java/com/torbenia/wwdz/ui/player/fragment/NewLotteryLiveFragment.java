/*
 * Hosts two NewLotteryLiveChildFragment tabs in the content container and switches between them
 * when either header text view is tapped. initView reads the user type from the arguments, wires
 * click listeners that set the selected state and tabIndex, then shows tab 0. showTab finds or
 * creates the requested child, adds it once under a tag built from the tab number, hides the other
 * child if it exists, and commits at once. The tags let children restored by the child fragment
 * manager be reused instead of being added again.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseFragment;

public class NewLotteryLiveFragment extends BaseFragment {
    /**
     * Current tab, 0 or 1; showTab does nothing for any other value.
     */
    private int tabIndex = 0;

    @BindView(R.id.txt_doing)
    TextView doingTxt;
    @BindView(R.id.txt_done)
    TextView doneTxt;

    private NewLotteryLiveChildFragment doingFragment;
    private NewLotteryLiveChildFragment doneFragment;
    /**
     * Read from the "uesr_type" argument in initView and handed to each child when it is created;
     * stays 0 if no arguments were set.
     */
    private int userType;

    public static NewLotteryLiveFragment newInstance(int userType) {
        NewLotteryLiveFragment fragment = new NewLotteryLiveFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initView, spelled exactly the same.
        bundle.putInt("uesr_type", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_lottery_live;
    }

    @Override
    public String getPageTitle() {
        return "直播";
    }

    public void showTab(int tab) {
        // Tab 0 gets "NewLotteryLiveFragment0" and tab 1 "NewLotteryLiveFragment1", the same
        // literals used below to find the other tab.
        String tag = "NewLotteryLiveFragment" + tab;
        if (tab == 0) {
            if (doingFragment == null) {
                // The field is null after the fragment is recreated, so the manager is searched
                // first to reuse a restored child rather than stack a second one.
                doingFragment = (NewLotteryLiveChildFragment) getChildFragmentManager().findFragmentByTag(tag);
            }
            if (doingFragment == null) {
                doingFragment = NewLotteryLiveChildFragment.newInstance(tab, userType);
            }

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A child already added is only shown; a fragment can be added just once, so adding it
            // again would throw.
            if (doingFragment.isAdded() || getChildFragmentManager().findFragmentByTag(tag) != null) {
                transaction.show(doingFragment);
            } else {
                transaction.add(R.id.content, doingFragment, tag);
            }

            if (doneFragment == null) {
                doneFragment = (NewLotteryLiveChildFragment) getChildFragmentManager().findFragmentByTag("NewLotteryLiveFragment1");
            }
            // The other tab may never have been opened, so it is hidden only when found.
            if(doneFragment != null){
                transaction.hide(doneFragment);
            }

            // Runs synchronously so the next tab tap sees the updated fragment state; state loss
            // is accepted if this runs after state was saved.
            transaction.commitNowAllowingStateLoss();
        } else if (tab == 1) {
            if (doneFragment == null) {
                doneFragment = (NewLotteryLiveChildFragment) getChildFragmentManager().findFragmentByTag(tag);
            }
            if (doneFragment == null) {
                doneFragment = NewLotteryLiveChildFragment.newInstance(tab, userType);
            }

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (doneFragment.isAdded() || getChildFragmentManager().findFragmentByTag(tag) != null) {
                transaction.show(doneFragment);
            } else {
                transaction.add(R.id.content, doneFragment, tag);
            }

            if (doingFragment == null) {
                doingFragment = (NewLotteryLiveChildFragment) getChildFragmentManager().findFragmentByTag("NewLotteryLiveFragment0");
            }
            if (doingFragment != null) {
                transaction.hide(doingFragment);
            }

            transaction.commitNowAllowingStateLoss();
        }


    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // userType must be set before the showTab call at the end, since each child captures it in
        // newInstance.
        if (getArguments() != null) {
            userType = getArguments().getInt("uesr_type");
        }
        // Tab 0 starts selected to match the showTab(0) call below.
        doingTxt.setSelected(true);
        doingTxt.setFocusable(true);
        doingTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doingTxt.setSelected(true);
                doneTxt.setSelected(false);
                tabIndex = 0;
                showTab(tabIndex);
            }
        });

        doneTxt.setSelected(false);
        doneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneTxt.setSelected(true);
                doingTxt.setSelected(false);
                tabIndex = 1;
                showTab(tabIndex);
            }
        });

        showTab(tabIndex);
    }

}

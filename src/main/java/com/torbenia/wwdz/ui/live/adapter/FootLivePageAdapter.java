/*
 * Pages through the fragment list the caller supplies, held by reference, so the page count and
 * pages follow that list. removeFragments takes every currently added fragment out in one
 * transaction, committed at once even if state loss is possible. Any exception there is printed
 * and swallowed.
 */
package com.torbenia.wwdz.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbenia.wwdz.base.AutoRecycleViewPagerAdapter;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

public class FootLivePageAdapter extends AutoRecycleViewPagerAdapter {
    private final ArrayList<BaseFragment> fragments;

    public FootLivePageAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    public void removeFragments(FragmentManager fm) {
        try {
            if (ValueUtils.isNotEmptyCollection(fragments)) {
                FragmentTransaction ft = fm.beginTransaction();
                for (BaseFragment fragment : fragments) {
                    // Fragments that are not currently added are left out of the transaction.
                    if (fragment.isAdded())
                        ft.remove(fragment);
                }
                // commitNow runs the transaction before returning, so the fragments are gone when
                // removeFragments ends. The state-loss variant lets it run even after the
                // manager's state is saved.
                ft.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

/*
 * Serves a ViewPager from a list of fragments supplied by the caller, with getCount and getItem
 * reading that list directly. A parallel list of categories is used only by findCategoryIndex.
 * Both lists are held by reference, so changes the caller makes show up here. removeFragments
 * removes every added fragment in a single transaction.
 */
package com.torbenia.wwdz.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbenia.wwdz.base.AutoRecycleViewPagerAdapter;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;

import java.util.List;

public class TabHomeLiveFragmentAdapter extends AutoRecycleViewPagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<LiveHeadCategoryModel> categories;

    public TabHomeLiveFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments,
                                      List<LiveHeadCategoryModel> categories) {
        super(fm);
        this.fragments = fragments;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returns the index of the first category whose cateId matches, or -1 when none does.
     */
    public int findCategoryIndex(String cateId) {
        for (int categoryIndex = 0; categoryIndex < categories.size(); categoryIndex++) {
            // equals is called on the argument, so a null cateId throws here.
            if (cateId.equals(categories.get(categoryIndex).cateId)) {
                return categoryIndex;
            }
        }
        return -1;
    }

    public void removeFragments(FragmentManager fm) {
        try {
            // An empty list skips the transaction entirely.
            if (fragments.size() > 0) {
                FragmentTransaction ft = fm.beginTransaction();
                for (BaseFragment f : fragments) {
                    if (f.isAdded()) {
                        ft.remove(f);
                    }
                }
                // Commits at once even after state is saved; any exception is printed and
                // swallowed, and the fragment list itself is left unchanged.
                ft.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Serves a fixed list of fragments to a ViewPager, taking each page's tab title from a parallel
 * list of strings at the same index.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page count comes from this list, so it decides how many pages exist.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least as many entries as fragments, or this lookup throws for the
        // later pages.
        return titles.get(position);
    }
}

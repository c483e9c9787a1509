/*
 * Backs a fragment pager with two parallel lists: the fragment at each index is the page, and the
 * string at the same index is its tab title. Only the fragment list sets the page count, so the
 * titles list must be at least as long, or getPageTitle throws for the pages past its end.
 */
package com.torbenia.wwdz.ui.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AuctionEarnestMoneyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public AuctionEarnestMoneyPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                                           List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

/*
 * Supplies tabbed pages to a FragmentStatePagerAdapter from lists of fragments and titles that the
 * caller owns. The page count comes only from the fragment list, and titles are looked up at the
 * same position. An empty or null title list gives every tab an empty title.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

public class GoodsManagerPagerAdapter extends FragmentStatePagerAdapter {


    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public GoodsManagerPagerAdapter(FragmentManager fm, Context context,
            ArrayList<Fragment> fragments, ArrayList<String> titles) {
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
        // Returns the caller's fragment itself. The list is held by reference, so changes to it
        // affect later pages.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is not empty it must be at least as long as fragments, or get throws for the
        // positions past its end.
        String s = ValueUtils.isEmptyCollection(titles) ? "" : titles.get(position);
        return s;
    }
}

/*
 * Supplies a ViewPager with a fixed list of fragments and their titles, looked up by position. The
 * page count comes from the fragments list. An empty titles list gives "" for every page;
 * otherwise titles needs at least as many entries as fragments.
 */
package com.torbenia.wwdz.ui.live.goodsmanager;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

public class GoodsManagerNewPageAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public GoodsManagerNewPageAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, ArrayList<String> titles) {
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The empty check avoids an index error when no titles were supplied.
        if (ValueUtils.isEmptyCollection(titles)){
            return "";
        }
        return titles.get(position);
    }
}

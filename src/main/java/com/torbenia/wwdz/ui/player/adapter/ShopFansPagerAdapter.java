/*
 * Supplies a ViewPager with a fixed list of fragments and matching tab titles, both read by the
 * same position index. The page count comes from the fragment list alone, so the titles list must
 * be at least as long.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torbenia.wwdz.base.BaseFragment;

import java.util.List;

public class ShopFansPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<BaseFragment> fragments;

    public ShopFansPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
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
        return titles.get(position);
    }
}

/*
 * Pager adapter that serves fragments from a caller-supplied list, where each page position is the
 * list index. destroyItem is overridden with an empty body, so pages the pager would normally tear
 * down stay in place.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torbenia.wwdz.base.BaseFragment;

import java.util.List;

public class HomeLivePageAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public HomeLivePageAdapter(@NonNull FragmentManager fm, List<BaseFragment> cacheList) {
        super(fm);
        // The list is kept by reference, so getCount and getItem follow later changes the caller
        // makes to it.
        this.fragments = cacheList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

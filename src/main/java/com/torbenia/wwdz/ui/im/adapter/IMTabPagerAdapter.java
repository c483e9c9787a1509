/*
 * A FragmentPagerAdapter for IM tabs that holds no pages or titles of its own. The count, the
 * fragments and the tab titles all come from the PagerItemProvider passed in, so the provider
 * decides the tabs.
 */
package com.torbenia.wwdz.ui.im.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IMTabPagerAdapter extends FragmentPagerAdapter {
    private final PagerItemProvider pagerItemProvider;

    public IMTabPagerAdapter(@NonNull FragmentManager fm, PagerItemProvider pagerItemProvider) {
        super(fm);
        this.pagerItemProvider = pagerItemProvider;
    }

    @Override
    public int getCount() {
        return pagerItemProvider.getCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pagerItemProvider.getFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pagerItemProvider.getTabTitle(position);
    }

    /**
     * Supplied by the host. getFragment and getTabTitle receive positions from 0 to getCount() -
     * 1.
     */
    public interface PagerItemProvider {
        int getCount();
        Fragment getFragment(int position);
        CharSequence getTabTitle(int position);
    }
}

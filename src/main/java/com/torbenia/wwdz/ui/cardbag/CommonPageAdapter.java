/*
 * Adapts a PageProvider to a view pager. The page count, each fragment and each title are
 * delegated to the provider by position.
 */
package com.torbenia.wwdz.ui.cardbag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CommonPageAdapter extends FragmentStatePagerAdapter {
    private final PageProvider pageProvider;

    public CommonPageAdapter(@NonNull FragmentManager fm, PageProvider provider) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other pages stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageProvider = provider;
    }

    @Override
    public int getCount() {
        return pageProvider.getPageCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The state adapter calls this only when it holds no fragment for the position, so the
        // provider is expected to build a new one.
        return pageProvider.getFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageProvider.getTitle(position);
    }
    /**
     * Implemented by the pager's host; positions run from 0 to getPageCount minus one.
     */
    public interface PageProvider {
        int getPageCount();
        Fragment getFragment(int position);
        String getTitle(int position);
    }
}

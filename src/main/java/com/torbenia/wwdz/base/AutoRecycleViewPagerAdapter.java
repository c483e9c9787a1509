/*
 * Pager adapter whose page fragments are not removed when they scroll out of range, unless
 * shouldKeepItems is overridden to return true. Instead, an AutoRecycleListFragment page has its
 * visible rows recycled. When the pager asks for that page again, restoreListAdapter reloads them.
 */
package com.torbenia.wwdz.base;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class AutoRecycleViewPagerAdapter extends FragmentStatePagerAdapter {
    public AutoRecycleViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    protected boolean shouldKeepItems() {
        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // With items kept, FragmentStatePagerAdapter's own handling applies: the fragment's state
        // is saved and the fragment is removed.
        if (shouldKeepItems()) {
            super.destroyItem(container, position, object);
        } else {
            if (object instanceof AutoRecycleListFragment) {
                ((AutoRecycleListFragment) object).recycleListAdapter();
            }
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d("Glide", "recycle AutoRecycleViewPagerAdapter position:" + position);
        Object fragment = super.instantiateItem(container, position);
        if (shouldKeepItems()) {
            return fragment;
        } else {
            if (fragment instanceof AutoRecycleListFragment) {
                ((AutoRecycleListFragment)fragment).restoreListAdapter();
            }
            return fragment;
        }
    }
}

/*
 * Supplies a ViewPager with fragments and tab titles by forwarding count, item and title lookups
 * to the PagerDataSource given at construction. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only
 * the page in view and caps the others at STARTED.
 */
package com.torbenia.wwdz.ui.im.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private final PagerDataSource source;

    public MessagePagerAdapter(@NonNull FragmentManager fm, PagerDataSource source) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return source.getFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return source.getTitle(position);
    }

    /**
     * Implemented by the host screen; the pager asks for indices from 0 to getCount() - 1.
     */
    public interface PagerDataSource {
        int getCount();

        Fragment getFragment(int index);

        CharSequence getTitle(int index);
    }
}

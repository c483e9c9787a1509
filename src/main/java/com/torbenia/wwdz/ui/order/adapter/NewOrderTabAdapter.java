/*
 * Feeds a ViewPager from a TabProvider: page count, fragment creation and page titles all come
 * from the provider passed to the constructor. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
 * visible page's fragment reach the resumed state, while the others stay started.
 */
package com.torbenia.wwdz.ui.order.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class NewOrderTabAdapter extends FragmentStatePagerAdapter {

    public interface TabProvider {

        int getTabCount();

        Fragment createFragment(int pos);

        String getTitle(int pos);
    }

    private final TabProvider tabProvider;
    public NewOrderTabAdapter(@NonNull FragmentManager fm, TabProvider provider) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabProvider = provider;
    }

    @Override
    public int getCount() {
        return tabProvider.getTabCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this whenever a page has no live fragment. That can happen again for the
        // same position after its fragment was dropped and only its saved state was kept.
        return tabProvider.createFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabProvider.getTitle(position);
    }
}

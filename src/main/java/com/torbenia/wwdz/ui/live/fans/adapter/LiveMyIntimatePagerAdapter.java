/*
 * Supplies a ViewPager with fragments whose count and construction come from a caller-supplied
 * MyPagerSource.
 */
package com.torbenia.wwdz.ui.live.fans.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LiveMyIntimatePagerAdapter extends FragmentPagerAdapter {

    private final MyPagerSource source;

    public interface MyPagerSource {
        Fragment createFragment(int i);

        int getCount();
    }

    public LiveMyIntimatePagerAdapter(@NonNull FragmentManager fm, MyPagerSource source) {
        // Only the shown page fragment reaches RESUMED and the rest stay STARTED, so pages should
        // react in onResume rather than to visibility hints.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return source.createFragment(i);
    }
}

/*
 * Supplies a ViewPager with fragments, asking a caller-supplied FansPagerSource for both the page
 * count and each page's fragment. The adapter keeps no pages of its own.
 */
package com.torbenia.wwdz.ui.live.fans.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LiveFansIntimatePagerAdapter extends FragmentPagerAdapter {

    private final FansPagerSource source;

    public interface FansPagerSource {
        Fragment createFragment(int i);

        int getCount();
    }

    public LiveFansIntimatePagerAdapter(@NonNull FragmentManager fm, FansPagerSource source) {
        // In this legacy mode every attached page fragment is resumed and receives
        // setUserVisibleHint calls, unlike the resume-only-current mode of
        // LiveMyIntimatePagerAdapter.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when no fragment for the position is attached yet,
        // so the source should return a new instance.
        return source.createFragment(i);
    }
}

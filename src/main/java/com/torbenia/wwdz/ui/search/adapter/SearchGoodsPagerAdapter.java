/*
 * Feeds a ViewPager of search result pages from a PagerSource, which supplies the page count, the
 * fragment for each position and that page's title. The list-based constructor wraps two parallel
 * lists in such a source. getCount, getItem and getPageTitle all pass straight through to the
 * source.
 */
package com.torbenia.wwdz.ui.search.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 搜索商品列表viewPager适配器
 */
public class SearchGoodsPagerAdapter extends FragmentPagerAdapter {
    private final PagerSource pagerSource;

    public interface PagerSource {
        Fragment createFragment(int titlePos);
        CharSequence createPageTitle(int titlePos);
        int getCount();
    }

    /**
     * One page per fragment, titled by the title at the same index; both lists are read when a
     * page is needed, so they must stay the same length.
     */
    public SearchGoodsPagerAdapter(@NonNull FragmentManager fm, final List<String> titles, final List<Fragment> fragments) {
        this(fm, new PagerSource() {
            @Override
            public Fragment createFragment(int titlePos) {
                return fragments.get(titlePos);
            }

            @Override
            public CharSequence createPageTitle(int titlePos) {
                return titles.get(titlePos);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    public SearchGoodsPagerAdapter(@NonNull FragmentManager fm, PagerSource pagerSource) {
        // With this behavior only the fragment on the current page is resumed; the other pages are
        // held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pagerSource = pagerSource;
    }

    @Override
    public int getCount() {
        return pagerSource.getCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet. A page's fragment is therefore asked for once and then reused.
        return pagerSource.createFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pagerSource.createPageTitle(position);
    }
}

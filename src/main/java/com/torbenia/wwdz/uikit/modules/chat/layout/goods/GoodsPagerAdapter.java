/*
 * Pager adapter that serves prebuilt fragments and their tab titles from two caller-supplied
 * lists, matched by index.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.goods;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseFragment;

import java.util.List;

public class GoodsPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public GoodsPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows only the fragment list, so the title list needs at least as many
        // entries or getPageTitle throws.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Left empty without calling the superclass, so pages that leave the offscreen range are not
     * detached and keep their fragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}

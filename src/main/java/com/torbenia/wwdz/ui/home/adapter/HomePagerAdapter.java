/*
 * Supplies prebuilt fragments to a ViewPager, one per title. The caller's lists are kept by
 * reference, so they must stay in step and hold at least as many fragments as titles.
 */
package com.torbenia.wwdz.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseFragment;

import java.util.ArrayList;

/**
 * 类描述：首页viewpager 适配器
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * The empty body skips the base class's detach, so fragments that leave the pager stay
     * attached along with their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list.
        return titles.size();
    }
}

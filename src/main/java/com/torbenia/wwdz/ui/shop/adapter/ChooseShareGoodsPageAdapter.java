/*
 * Supplies a two-page pager whose pages are all created in the constructor, one
 * ChooseShareGoodsFragment per title with the page index as its only argument. Page 0 is 拍品 and
 * page 1 is 一口价. getItem returns those stored instances rather than building new ones.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torbenia.wwdz.ui.shop.fragment.ChooseShareGoodsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择拍品/一口价
 */
public class ChooseShareGoodsPageAdapter extends FragmentPagerAdapter {

    private final String[] mTitles = {"拍品", "一口价"};

    private List<Fragment> fragments;

    public ChooseShareGoodsPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        ChooseShareGoodsFragment fragment;

        // Adding a title adds a page, since this loop and getCount both use mTitles.length.
        for (int i = 0; i < mTitles.length; i++) {
            fragment = ChooseShareGoodsFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

}

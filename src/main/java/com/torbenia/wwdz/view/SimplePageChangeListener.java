/*
 * A no-op implementation of all three ViewPager.OnPageChangeListener callbacks, so a subclass can
 * override only the ones it needs.
 */
package com.torbenia.wwdz.view;

import androidx.viewpager.widget.ViewPager;

public class SimplePageChangeListener implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

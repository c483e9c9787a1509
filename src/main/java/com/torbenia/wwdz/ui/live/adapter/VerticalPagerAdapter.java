/*
 * Supplies a three-page vertical pager for live rooms that loops by snapping back to the middle
 * page. Each page inflates the same room layout and takes its position as its view id, which
 * destroyItem uses to find the page again. After every update, finishUpdate moves the pager off an
 * edge page without animation.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;

public class VerticalPagerAdapter extends PagerAdapter {

    private VerticalSlideViewPager viewPager;

    public VerticalPagerAdapter() {
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = container.findViewById(position);
        container.removeView(view);
    }

    public VerticalPagerAdapter(Context context, VerticalSlideViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void finishUpdate(@NonNull View container) {
        super.finishUpdate(container);
        // With 3 pages, landing on page 0 jumps to page 1 (getCount() - 2) and landing on page 2
        // also jumps to page 1, so the pager rests on the middle page. This needs the pager passed
        // to the two-argument constructor.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = getCount() - 2;
            viewPager.setCurrentItem(position, false);
        } else if (position == getCount() - 1) {
            position = 1;
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_live_room, null);
        view.setId(position);
        container.addView(view);
        return view;
    }
}

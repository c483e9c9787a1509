/*
 * Drives a vertical pager with exactly three pages that all come from the same layout, jumping to
 * a page without animation after each update. Each page's view id is set to its position, which is
 * how destroyItem later finds and removes it. After each update, a current page at either edge is
 * reset without animation to the middle: with three pages, 0 goes to getCount() - 2 = 1 and 2 goes
 * to 1.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;

public class VodVerticalPagerAdapter extends PagerAdapter {

    /**
     * Set only by the two-argument constructor; finishUpdate reads it after every pager update.
     */
    private VerticalSlideViewPager viewPager;

    public VodVerticalPagerAdapter() {
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public VodVerticalPagerAdapter(Context context, VerticalSlideViewPager viewPager) {
        this.viewPager = viewPager;
    }



    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent means the root layout params in the XML are not applied
        // before addView.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vod_vertical_pager, null);
        // Using the position as the view id lets destroyItem find the page by position alone.
        itemView.setId(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page by looking it up by id rather than by the passed object, relying on the
        // id set in instantiateItem.
        container.removeView(container.findViewById(position));
    }

    @Override
    public void finishUpdate(@NonNull View container) {
        super.finishUpdate(container);
        // Jump back from the edge pages so the pager can keep sliding in both directions
        int currentNum = viewPager.getCurrentItem();
        if (currentNum == 0) {
            viewPager.setCurrentItem(getCount() - 2, false);
        } else if (currentNum == getCount() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }
}

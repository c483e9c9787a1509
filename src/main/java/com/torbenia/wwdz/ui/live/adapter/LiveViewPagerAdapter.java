/*
 * Pages through a fixed list of ready-made views. Each page is the view at its position, added to
 * the container when it is instantiated and removed when it is destroyed, and the view itself
 * serves as the page key.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LiveViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public LiveViewPagerAdapter(List<View> views) {
        super();
        // The list is kept by reference, so getCount follows its current size.
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        collection.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        collection.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A direct identity check works because instantiateItem returns the page view itself.
        return view == object;
    }

}

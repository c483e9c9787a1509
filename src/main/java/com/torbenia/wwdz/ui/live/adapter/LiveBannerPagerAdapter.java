package com.torbenia.wwdz.ui.live.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.ui.live.model.LiveBannerPriorityModel;
import com.torbenia.wwdz.util.LogConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Viewpager适配器
 */

public class LiveBannerPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter. setItems replaces its contents, so the reference itself never changes.
     */
    private final List<LiveBannerPriorityModel> items;

    private int getItemSize() {
        return this.items.size();
    }

    public LiveBannerPagerAdapter() {
        this.items = new ArrayList<>();
    }

    public void setItems(List<LiveBannerPriorityModel> items, ViewPager pager) {
        // Nothing happens if either argument is null; the pager is only checked, not used.
        if (items != null && pager != null) {
            this.items.clear();
            this.items.addAll(items);
            LogConfig.logDebug("all 当前数组:" + this.items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return getItemSize();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view comes ready-made from the model and is reused across instantiations rather
        // than inflated here.
        View view = (items.get(position).getView());
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        view.setLayoutParams(params);
        ViewParent viewParent = view.getParent();
        // A view can have only one parent, and addView throws if it still has one. The view is
        // detached from any old parent before it is added.
        if (viewParent != null) {
            ViewGroup converView = (ViewGroup) viewParent;
            converView.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop and re-create every page on each
        // notifyDataSetChanged, so new items always show.
        return POSITION_NONE;
    }
}

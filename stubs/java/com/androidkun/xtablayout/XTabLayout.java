// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served by any registry): a horizontal
// strip of tabs (text or custom views) that tracks the selected tab, reports selection to its
// listeners and can follow a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /** Selection callbacks; each defaults to doing nothing. */
    public interface OnTabSelectedListener {
        default void onTabSelected(Tab tab) {
        }

        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }

    }

    public static class Tab {
        XTabLayout parent;
        int position = -1;
        View customView;
        final FrameLayout view;
        final TextView textView;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context c = parent.getContext();
            view = new FrameLayout(c);
            textView = new TextView(c);
            textView.setGravity(Gravity.CENTER);
            view.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Tab setCustomView(View view) {
            customView = view;
            this.view.removeAllViews();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                this.view.addView(view);
            } else {
                this.view.addView(textView);
            }
            parent.refreshStates();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private int mode = MODE_SCROLLABLE;
    private final int normalColor = Color.GRAY, selectedColor = Color.BLACK;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        LinearLayout.LayoutParams lp = mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        strip.addView(tab.view, lp);
        if (setSelected) selectTab(tab);
        else refreshStates();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab t : tabs) {
            t.view.setLayoutParams(mode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    void selectTab(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            if (tab != null) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        refreshStates();
        if (old != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        }
        if (tab != null) {
            if (viewPager != null && viewPager.getCurrentItem() != tab.position) viewPager.setCurrentItem(tab.position);
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
        }
    }

    void refreshStates() {
        for (Tab t : tabs) {
            boolean on = t == selected;
            t.view.setSelected(on);
            if (t.customView != null) t.customView.setSelected(on);
            t.textView.setTextColor(on ? selectedColor : normalColor);
        }
    }

    /** Makes one tab per page (titled by getPageTitle) and keeps tab and page selection together. */
    public void setupWithViewPager(final ViewPager pager) {
        viewPager = pager;
        removeAllTabs();
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
            if (!tabs.isEmpty()) selectTab(tabs.get(Math.min(pager.getCurrentItem(), tabs.size() - 1)));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager && position < tabs.size()) selectTab(tabs.get(position));
            }
        });
    }

    /** Moves the selection to the tab at position + positionOffset (rounded). */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        int i = Math.round(position + positionOffset);
        if (updateSelectedText && i >= 0 && i < tabs.size()) selectTab(tabs.get(i));
    }

    /** In fixed mode, each tab takes 1/num of the width (tabs share the width equally). */
    public void setxTabDisplayNum(int num) {
        setTabMode(MODE_FIXED);
    }
}

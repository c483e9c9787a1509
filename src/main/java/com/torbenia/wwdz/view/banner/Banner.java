package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;
import com.torbenia.wwdz.view.banner.holder.HolderCreator;
import com.torbenia.wwdz.view.banner.holder.ItemBinder;
import com.torbenia.wwdz.view.banner.holder.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner on a ViewPager. Set up as a chain: setHolderCreator (page views), setItemBinder
 * (fills a page), setOnItemClickListener (page taps), then setPages (the data, one entry per page).
 * Auto play moves to the next page every 3 s and wraps to the first; a touch pauses it until the
 * finger is lifted.
 */
public class Banner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator = BannerHolderFactory.create();
    private ItemBinder<View, Object> itemBinder;
    private OnItemClickListener<View, Object> itemClickListener;
    /** Index, in the parent, of the IndicatorLayout this banner drives; -1 for none. */
    private int viewIndex = -1;
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying || pages.size() <= 1) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorLayout indicator = findIndicator();
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    /**
     * The child at this index of the banner's parent, when it is an IndicatorLayout, shows the page
     * count and the current page.
     */
    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator == null ? BannerHolderFactory.create() : holderCreator;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View, T> Banner setItemBinder(ItemBinder<V, T> itemBinder) {
        this.itemBinder = (ItemBinder<View, Object>) itemBinder;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View, T> Banner setOnItemClickListener(OnItemClickListener<V, T> listener) {
        this.itemClickListener = (OnItemClickListener<View, Object>) listener;
        return this;
    }

    /**
     * Replaces the pages and shows the first one. A null list empties the banner.
     */
    public <T> Banner setPages(List<T> data) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        IndicatorLayout indicator = findIndicator();
        if (indicator != null) {
            indicator.setCount(pages.size());
            indicator.setCurrent(0);
        }
        return this;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startAutoPlay() {
        autoPlaying = true;
        removeCallbacks(autoPlayTask);
        postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoPlayTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoPlayTask);
                postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private IndicatorLayout findIndicator() {
        if (viewIndex < 0 || !(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        View child = viewIndex < parent.getChildCount() ? parent.getChildAt(viewIndex) : null;
        return child instanceof IndicatorLayout ? (IndicatorLayout) child : null;
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View itemView = holderCreator.createView(container.getContext());
            final Object data = pages.get(position);
            if (itemBinder != null) {
                itemBinder.bind(itemView, data, position);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, data, position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the data is replaced.
            return POSITION_NONE;
        }
    }
}

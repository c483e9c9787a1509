/*
 * Shows a list of live entries as horizontally swiped pages of grids, with a row of page indicator
 * dots and list exposure and click reporting. setData splits the items into pages of pageSize,
 * builds one GridView per page over the shared list, installs them in the ViewPager, and then
 * calls setCurrentItem. setCurrentItem registers the exposure listener and either builds the
 * indicators or installs a listener that only tracks the page. The page listeners keep
 * selectedPage current, and the page-click callback relies on it to turn a cell position into a
 * list index. setPageSize rebuilds all child views, so setData has to follow it.
 */
package com.torbenia.wwdz.ui.live.view.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.ArrayList;
import java.util.List;

public class SlideFlowGridView extends FrameLayout {
    /**
     * Default for itemSpacing, the pager's left, top and right padding.
     */
    public final static int DEFAULT_PADDING = CommonUtil.dp2px(10);

    private LayoutInflater inflater;

    private View rootView;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    // 每页一共显示 N 个元素
    private int pageSize;
    // 一共有 N 页
    private int pageCount;
    private Context context;
    /**
     * All page adapters read this same list, each through its own page offset.
     */
    private List<FootLive.LiveDrawerHead.LiveDrawerHeadItem> items;
    /**
     * Indexed by page number; reportPageExposure passes the view of the reported page to the
     * tracker.
     */
    private List<View> pageViews;
    // 底部索引位置 0-左，1-中，2-右
    private int gravityMode;
    // 是否显示索引
    private boolean showIndicator;
    // 当前选中的索引背景
    private int selectedIndicatorRes;
    // 默认索引背景
    private int normalIndicatorRes;
    // 每页元素网格布局大小
    private int columns = 0;
    // 单元布局
    private int itemLayoutRes;
    // 当前滑动到的页
    private int selectedPage = 0;
    // 索引栏各边内边距
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    // 当前默认页信息
    private int currentPage = 0;
    // 四面内边距
    private int fixedPadding;
    // ViewPager 左、上、右内边距，默认 10dp
    private int itemSpacing;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives list-wide indices computed in setData; it may be null, in which case clicks are not
     * forwarded.
     */
    private ItemClickListener itemClickListener;

    public SlideFlowGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideFlowGridView);
        // Falls back to 6 items per page in 3 columns. fixedPadding uses -1 as a marker meaning
        // the four per-side paddings apply instead.
        pageSize = ta.getInteger(10, 6);
        columns = ta.getInteger(9, 3);
        showIndicator = ta.getBoolean(7, true);
        selectedIndicatorRes = ta.getResourceId(11, 2131232139);
        normalIndicatorRes = ta.getResourceId(12, 2131232138);
        itemLayoutRes = ta.getResourceId(8, 2131493863);
        gravityMode = ta.getInt(1, 1);
        paddingLeft = ta.getDimensionPixelOffset(4, 0);
        paddingRight = ta.getDimensionPixelOffset(5, 0);
        paddingTop = ta.getDimensionPixelOffset(6, 0);
        paddingBottom = ta.getDimensionPixelOffset(3, 0);
        fixedPadding = ta.getDimensionPixelOffset(2, -1);
        ta.getColor(0, 2131232872);
        ta.getResourceId(13, 2131232872);
        itemSpacing = ta.getDimensionPixelOffset(14, DEFAULT_PADDING);

        ta.recycle();
    }

    public SlideFlowGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initViews, which sizes the pager from itemLayoutRes,
        // pageSize, columns and itemSpacing.
        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the inflated layout as this view's child.
        rootView = inflater.inflate(R.layout.layout_slide_flow, this, true);
        viewPager = rootView.findViewById(com.example.modelcommon.R.id.view_pager);
        viewPager.setPadding(itemSpacing, itemSpacing, itemSpacing, CommonUtil.dp2px(5));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // viewpager 高度等于 item 高度 * 行数，再加上下边距
        int itemHeight = inflater
                .inflate(itemLayoutRes, this, false)
                .getLayoutParams().height;
        // Rows per page is pageSize divided by columns, rounded up: 6 and 3 give 2, 3 and 3 give
        // 1, 7 and 3 give 3. For a 100px cell with 2 rows and a spacing of 30, the pager is 260px
        // tall.
        int count = (int) Math.ceil((float) pageSize / columns);
        layoutParams.height = itemHeight * count + itemSpacing * 2;
        viewPager.setLayoutParams(layoutParams);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_bar);
        // A gravityMode other than 0, 1 or 2 leaves the layout's gravity unchanged.
        if (gravityMode == 0) {
            indicatorLayout.setGravity(Gravity.LEFT);
        } else if (gravityMode == 1) {
            indicatorLayout.setGravity(Gravity.CENTER);
        } else if (gravityMode == 2) {
            indicatorLayout.setGravity(Gravity.RIGHT);
        }
        if (fixedPadding != -1) {
            indicatorLayout.setPadding(fixedPadding, fixedPadding, fixedPadding, fixedPadding);
        } else {
            indicatorLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }


    /**
     * Rebuilds one dot per page, all in the normal image, then marks the currentPage dot.
     * currentPage must be below pageCount, or getChildAt returns null.
     */
    public void setupIndicators() {
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }
        View child;
        for (int i = 0; i < pageCount; i++) {
            child = inflater.inflate(R.layout.layout_item_indicator, null);
            indicatorLayout.addView(child);
            ImageView as = child.findViewById(R.id.iv_indicator);
            as.setImageResource(normalIndicatorRes);
        }

        ImageView child1 = indicatorLayout.getChildAt(currentPage).findViewById(R.id.iv_indicator);
        child1.setImageResource(selectedIndicatorRes);
        // setOnPageChangeListener fills the pager's single legacy listener slot. The exposure
        // listener added with addOnPageChangeListener keeps running alongside it.
        viewPager.setOnPageChangeListener(new NoOpPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The previously selected dot is reset before selectedPage moves to the new page.
                ImageView child1 = indicatorLayout.getChildAt(selectedPage).findViewById(R.id.iv_indicator);
                child1.setImageResource(normalIndicatorRes);
                child1 = indicatorLayout.getChildAt(position).findViewById(R.id.iv_indicator);
                child1.setImageResource(selectedIndicatorRes);
                selectedPage = position;
            }
        });
    }

    /**
     * Reports the page the pager currently shows, for example after the view becomes visible
     * again.
     */
    public void refreshExposure() {
        reportPageExposure(viewPager.getCurrentItem());
    }

    //上报页面的曝光
    public void reportPageExposure(int position) {
        try {
            if (items != null && pageViews != null) {
                // The index range covers one page, capped at the last item. With pageSize 6, page
                // 1 and 8 items, it is 6 to 7. Any exception, such as a page index past pageViews,
                // is swallowed without reporting.
                int minIndex = position * pageSize, maxIndex = position * pageSize + pageSize - 1;
                if (maxIndex >= items.size()) {
                    maxIndex = items.size() - 1;
                }
                Log.d("slideflow", "minIndex:" + minIndex + " maxIndex:" + maxIndex + " position:" + position);
                List<TrackListExtData> data = new ArrayList<>();
                for (int i = minIndex; i <= maxIndex; i++) {
                    TrackListExtData trackListExtData = new TrackListExtData();
                    trackListExtData.setSortIndex(i);
                    trackListExtData.setAgentTraceInfo_(items.get(i).getAgentTraceInfo_());
                    data.add(trackListExtData);
                }
                View view = pageViews.get(position);
                TrackUtil.get().report().uploadListShow(view, data);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports exposure each time a page is selected.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            reportPageExposure(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void setCurrentItem(int currentPage) {
        this.currentPage = currentPage;
        // Removing before adding keeps a single registration across repeated calls.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentPage);
        // selectedPage is read back from the pager instead of using the request, since the pager
        // may settle on a different index.
        selectedPage = viewPager.getCurrentItem();
        // With indicators off or at most one page, the dots are removed. selectedPage is still
        // tracked because click indices depend on it.
        if (!showIndicator || pageCount <= 1) {
            if (indicatorLayout.getChildCount() > 0) {
                indicatorLayout.removeAllViews();
            }
            viewPager.setOnPageChangeListener(new NoOpPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectedPage = position;
                }
            });
        } else {
            setupIndicators();
        }
    }

    /**
     * models must not be null. pageCount rounds up: 8 items at 6 per page give 2 pages, and an
     * empty list gives 0.
     */
    public void setData(List<FootLive.LiveDrawerHead.LiveDrawerHeadItem> models) {
        items = models;
        pageCount = (int) Math.ceil(models.size() * 1.0 / pageSize);
        pageViews = new ArrayList<>();
        // Click mapping is reset here and then set to the shown page by setCurrentItem.
        selectedPage = 0;
        for (int i = 0; i < pageCount; i++) {
            GridView as = new GridView(context);
            as.setNumColumns(columns);
            as.setOverScrollMode(OVER_SCROLL_NEVER);
            GridPageAdapter gridPageAdapter = new GridPageAdapter(context, items, i, pageSize);
            as.setAdapter(gridPageAdapter);
            pageViews.add(as);
            gridPageAdapter.setClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The adapter reports a cell position within its page, and this adds the start
                    // of the selected page. For example, cell 2 on page 1 with pageSize 6 gives 8.
                    position = position + selectedPage * pageSize;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // Reapplies the last requested page to the new adapter and rebuilds the indicators for the
        // new page count.
        setCurrentItem(currentPage);
    }

    /**
     * Each page object is the prebuilt view itself. instantiateItem adds it to the container and
     * destroyItem removes it, while the list keeps it for re-adding.
     */
    static class ViewPagerAdapter extends PagerAdapter {

        private final List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
            container.removeView(views.get(position));
        }

        @androidx.annotation.NonNull
        @Override
        public Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    // simple class for GridView
    /**
     * Fields description:
     * inflater: used for inflate.
     * items: all items.
     * pageIndex: index of the page this adapter shows.
     * pageSize: amount of items per page.
     */
    class GridPageAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private List<FootLive.LiveDrawerHead.LiveDrawerHeadItem> items;
        private final int pageIndex;
        private final int pageSize;
        private ItemClickListener clickListener;

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public GridPageAdapter(Context context, List<FootLive.LiveDrawerHead.LiveDrawerHeadItem> items, int pageIndex, int pageSize) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
        }

        @Override
        public int getCount() {
            // Full pages return pageSize and the last page returns the remainder. With 8 items and
            // pageSize 6, page 0 gives 6 and page 1 gives 8 - 6 = 2.
            if (items.size() <= (pageIndex + 1) * pageSize) {
                return items.size() - pageIndex * pageSize;
            } else {
                return pageSize;
            }
        }

        @Override
        public Object getItem(int position) {
            return items.get(position + pageIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // The id is the item's index in the whole list, which the click report uses as its
            // sort index.
            return position + pageIndex * pageSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder itemViewHolder;
            // A new cell looks up its child views once and stores them in a tag holder; recycled
            // cells reuse the holder. Title and icon may be absent from the layout, but the live
            // badge is used without a check.
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutRes, parent, false);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.root = convertView;

                itemViewHolder.iconView = convertView.findViewById(R.id.iv_slide_grid_item_icon);
                itemViewHolder.liveBadgeView = convertView.findViewById(R.id.iv_slide_grid_item_live);
                itemViewHolder.titleView = convertView.findViewById(R.id.tv_slide_grid_item_title);

                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
            FootLive.LiveDrawerHead.LiveDrawerHeadItem item = (FootLive.LiveDrawerHead.LiveDrawerHeadItem) items.get(pageIndex * pageSize + position);
            if (itemViewHolder.titleView != null) {
                itemViewHolder.titleView.setText(item.getName());
            }

            if (itemViewHolder.iconView != null) {
                // The icon loads with the memory cache skipped and a blur radius of 6dp.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getImage());
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(CommonUtil.dp2px(6));
                ImageLoader.load(requestBuilder.build(), itemViewHolder.iconView);
            }

            // Items with liveFlag 1 show the badge with an animated GIF set straight onto it
            // through the target; any other flag hides the badge.
            if (item.getLiveFlag() == 1) {
                itemViewHolder.liveBadgeView.setVisibility(View.VISIBLE);
                ImageView liveBadgeView = itemViewHolder.liveBadgeView;
                liveBadgeView.setBackgroundResource(2131232956);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), 2131232158);
                requestBuilder.asGif();
                ImageLoader.loadTarget(requestBuilder.build(), new ImageViewTarget<GifDrawable>(liveBadgeView) {
                    @Override
                    protected void setResource(@Nullable GifDrawable resource) {
                        liveBadgeView.setImageDrawable(resource);
                    }
                });
            } else {
                itemViewHolder.liveBadgeView.setVisibility(View.GONE);
            }

            // A click opens the item's routing URL and reports the click with the list-wide index,
            // ignoring reporting errors. For live items only, it also passes the page-local
            // position to clickListener.
            itemViewHolder.root.setOnClickListener(v -> {
                SchemeUtil.openUrl(getContext(), item.getRouting());
                try {
                    TrackListExtData trackListExtData = new TrackListExtData();
                    trackListExtData.setAgentTraceInfo_(item.getAgentTraceInfo_());
                    trackListExtData.setSortIndex((int) getItemId(position));
                    TrackUtil.get().report().uploadListClick(v, trackListExtData);
                } catch (Exception e) {

                }
                if (item.getLiveFlag() == 1) {
                    if (null != clickListener) {
                        clickListener.onItemClick(position);
                    }
                }
            });

            return convertView;
        }

        class ItemViewHolder {
            public View root;
            public ImageView iconView;
            public TextView titleView;
            public ImageView liveBadgeView;
        }
    }

    /**
     * Empty base class, so the anonymous listeners override only onPageSelected.
     */
    static class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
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

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The whole child hierarchy is rebuilt, so the pager height follows the new size. Existing
     * pages and indicators are discarded until setData runs again, while itemClickListener is
     * kept.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        removeAllViews();
        initViews(getContext());
    }
}

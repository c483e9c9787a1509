/*
 * A scrolling tab strip: TabViews sit in one LinearLayout child, and onDraw paints a pluggable
 * TabIndicator beneath them at indicatorOffset. selectPosition is the shared state; selectTab
 * restyles the old and new tabs, syncs a bound ViewPager or ViewPager2, centers the tab and stores
 * the new index last. Clicks and setCurrentTab animate the indicator through a private
 * OverScroller stepped in computeScroll, calling scrollToTab before selectTab because it reads the
 * old selection as its start. Pager callbacks instead set the offset from drag progress, are
 * ignored during a click switch, and restyle every tab once scrolling goes idle.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可水平滚动的 Tab 栏，绘制指示器，可与 ViewPager / ViewPager2 联动。
 */
public class WTablayout extends HorizontalScrollView {

    /**
     * Settings read from XML attributes; each new tab gets its own copy, while refreshTabs binds
     * every tab to this same object.
     */
    private TabConfig  config;
    /**
     * Screen width until the first measure, then the measured width; used for mode-2 equal widths
     * and for centering in ensureTabVisible.
     */
    private int viewWidth = 0;

    /**
     * getVPCurrentItem checks viewPager first, then viewPager2, and falls back to 0; syncViewPager
     * drives whichever of the two is set.
     */
    private ViewPager viewPager;
    private ViewPager2 viewPager2;

    /**
     * Index of the selected tab, -1 when none; selectTab treats it as the old selection until its
     * last step.
     */
    private int selectPosition = -1;
    /**
     * Kept in step with tabContainer's children: added, removed and cleared together, so
     * getTabCount matches the number of TabViews.
     */
    private final List<TabData> tabs = new ArrayList<>();

    // 线条指示线控件
    private TabIndicator indicator;

    // 实际 绘制的 线条 偏移距离
    private int indicatorOffset = 0;

    /**
     * The single child of this scroll view, which is why getTabView reaches it with getChildAt(0).
     */
    private LinearLayout tabContainer;
    /**
     * Told of each click with the old and new index before the selection changes.
     */
    private OnTabClickListener tabClickListener;
    /**
     * Called by selectTab only when a previous selection existed, so the first selection, and the
     * one after the selected tab is removed, are silent.
     */
    private OnTabSelectListener tabSelectListener;

    /**
     * Animates only indicatorOffset; scrolling the strip itself uses HorizontalScrollView's own
     * smoothScrollTo.
     */
    private OverScroller scroller;
    /**
     * Finger position at ACTION_DOWN; ACTION_MOVE measures total travel from here, not travel per
     * event.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Passing null attrs leaves config at TabConfig's field defaults.
     */
    public WTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs xml 属性，可为 null
     */
    private void initAttributes(AttributeSet attrs) {
        setFillViewport(true);       // 确保 TabLayout 在水平滚动时能够填满整个视图
        setWillNotDraw(false);       // 在自定义的 draw() 方法中手动绘制自己的视图
        setClipChildren(false);      // 不剪裁子视图
        setClipToPadding(false);     // 不剪裁填充区域，确保子视图能够绘制在填充区域外
        setHorizontalScrollBarEnabled(false);   // 禁用水平滚动条
        setNestedScrollingEnabled(true);        // 启用嵌套滚动。

        //  初始化基础配置
        config = new TabConfig();

        // 初始化 Tab 容器
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setClipChildren(false);
        tabContainer.setClipToPadding(false);
        // Added before the attributes are read, so the container exists even when attrs is null
        // and the method returns early.
        addView(tabContainer, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scroller = new OverScroller(getContext());
        // LineIndicator is the default; viewWidth starts as the real screen width and onMeasure
        // replaces it.
        indicator = new LineIndicator(getContext());
        viewWidth = ScreenUtils2.getRealScreenWidth(getContext());

        // Without attrs, config keeps mode 1, bold text, animation on, iconTint -1 and zero for
        // the other numeric fields.
        if (attrs == null) return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WTablayout);

        config.unselectedColor = ta.getColor(22, Color.parseColor("#1A1A1A"));
        // The selected color falls back to the unselected one when the attribute is absent.
        config.selectedColor = ta.getColor(12, config.unselectedColor);  // 选中文字颜色

        config.textSize = ScreenUtils2.pxToDpInt(getContext(), (int) ta.getDimension(24, ScreenUtils2.spToPx(getContext(), 13.0F)));
        // Goes through the same ScreenUtils2.pxToDpInt conversion as textSize and falls back to
        // textSize when the attribute is absent.
        config.selectedTextSize = ta.hasValue(13) ? ScreenUtils2.pxToDpInt(getContext(), (int) ta.getDimension(13, 0)) : config.textSize;
        config.textStyle = ta.getInteger(23, Typeface.BOLD);  // 文字样式

        config.paddingLeft = ta.getDimensionPixelSize(9, 0);
        config.paddingRight = ta.getDimensionPixelSize(10, 0);
        config.paddingTop = ta.getDimensionPixelSize(8, 0);

        config.iconSize = ta.getDimensionPixelSize(6, ScreenUtils2.dpToPxInt(getContext(), 20));  // icon大小
        config.boldSelected = ta.getBoolean(11, false);  // 是否选中文字加粗
        config.textAllCaps = ta.getBoolean(5, false);
        config.iconResId = ta.getResourceId(7, 0);


        config.mode = ta.getInteger(0, 1);
        config.tabAnimated = ta.getBoolean(19, true);  // 默认为 true

        config.indicatorColor = ta.getColor(14, Color.parseColor("#CF142B"));
        config.indicatorGradientStart = ta.getColor(21, -1);
        config.indicatorGradientEnd = ta.getColor(20, -1);

        config.underlineColor = ta.getColor(16, Color.parseColor("#CF142B"));   // 下划线的颜色。
        config.tabBackgroundColor = ta.getColor(18, -1);
        config.dividerColor = ta.getColor(17, -1);  // 分隔线的颜色，默认 -1。

        config.iconTint = ta.getInteger(15, -1);
        config.backgroundRes = ta.getResourceId(3, 0);

        config.paddingBottom = ta.getDimensionPixelSize(4, 0);  // 底部 Padding。
        config.dividerWidth = ta.getDimensionPixelSize(1, 0);  // 分隔线的宽度。
        config.underlineWidth = ta.getDimensionPixelSize(2, 0);

        // Returns the TypedArray to the framework; it must not be read afterwards.
        ta.recycle();
    }

    /**
     * 记录测量后的控件宽度。
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the screen-width default, so later mode-2 widths and centering use the view's
        // real width; a refreshTabs run before the first measure still used the screen width.
        viewWidth = getMeasuredWidth();

        getMeasuredHeight();

    }

    /**
     * 滚动到特定的位置 并且绘制指示器.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset advances the indicator animation and returns false once it ends,
        // which stops the redraw loop; super keeps the strip's own scroll animation running.
        if (scroller.computeScrollOffset()) {
            indicatorOffset = scroller.getCurrX();
            postInvalidate();
        }
    }

    /**
     * 关键代码：解决与父容器（如 viewpager）的事件冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始点位置
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // 计算滑动判断标准
                // |dx| * x > |dy| 时 ，判断是在水平滑动
                float dx = ev.getX() - lastTouchX;
                float dy = ev.getY() - lastTouchY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);

                // 0.5 means horizontal travel must exceed twice the vertical: dx -30 with dy 10
                // gives 15 > 10 and claims the gesture, dy 20 does not. At scrollX 0 a rightward
                // drag is left to the ancestors, since the strip cannot scroll further left.
                float absTime = 0.5F;
                // 是否在滑动
                boolean scrollFlag = (getScrollX() == 0) ?
                        // 在最左侧时，需要向左才能滑动
                        dx < 0 && absDx * absTime > absDy :
                        // 在非最左侧时，随意滑动
                        absDx * absTime > absDy;

                // 滑动时 for循环祖先视图，禁止拦截事件。
                if (scrollFlag) {
                    // Walks every ancestor, not just the direct parent, so a pager several levels
                    // up also stops intercepting for the rest of this gesture.
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                break;
        }
        // The event is always passed on; this method only changes whether ancestors may intercept.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 用于绘制指针， 实际线性移动的位置因子是 indicatorOffset
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制指示线， tabContainer需要向左偏移（因为本身左右存在padding的话，影响绘制出界问题。）
        if (indicator != null && selectPosition != -1) {
            // indicatorOffset is built from tab getLeft values, which are relative to
            // tabContainer, so the container's left is added; nothing is drawn until a tab is
            // selected.
            indicator.drawIndicator(canvas, indicatorOffset + tabContainer.getLeft(), selectPosition);
        }
    }

    /**
     * 获取当前配置
     *
     * @return 当前配置
     */
    public TabConfig getConfig() {
        return config;
    }

    /**
     * 替换配置并刷新 tab
     *
     * @param config 新配置
     */
    public void setConfig(TabConfig config) {
        // The new object is what later tabs copy; existing tabs receive it through bind in
        // refreshTabs.
        this.config = config;
        refreshTabs();
    }

    /**
     * 设置 tab 模式并刷新 tab
     *
     * @param mode 模式
     */
    public void setMode(int mode) {
        if (config == null) return;
        config.mode = mode;
        // refreshTabs applies the mode's width and touch handling at once.
        refreshTabs();
    }

    /**
     * 从tab容器中获取对应位置的control，负数从末尾计算
     *
     * @param position 位置
     * @return 对应的 TabView
     */
    public TabView getTabView(int position) {
        if (position < 0) {
            // Negative positions count from the end: with 5 tabs -1 gives 4 and -7 gives -2,
            // clamped to 0; positions past the end yield null from getChildAt.
            position += ((ViewGroup) getChildAt(0)).getChildCount();
        }
        return (TabView) ((ViewGroup) getChildAt(0)).getChildAt(Math.max(position, 0));
    }

    /**
     * 获取当前选中的 TabView
     *
     * @return 当前选中的 TabView
     */
    public TabView getCurrentTabView() {
        // Returns null while selectPosition is -1, because getChildAt returns null out of range.
        return (TabView) ((ViewGroup) getChildAt(0)).getChildAt(selectPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setLastPosition(int position) {
        // Writes the index without restyling any tab; the next selectTab treats it as the tab to
        // clear and returns early if asked for this same index.
        this.selectPosition = position;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * 获取线条指示器，非 LineIndicator 时返回 null
     *
     * @return 线条指示器
     */
    public LineIndicator getTabLineIndicator() {
        if (indicator != null) {
            // A SolidIndicator draws the same kind of bar but still yields null here.
            return  (indicator instanceof LineIndicator) ? (LineIndicator) indicator : null;
        } else {
            return null;
        }
    }

    /**
     * 设置线条指示器的底部距离
     *
     * @param bottomOffset 底部距离
     */
    public void setLineBottomOffset(int bottomOffset) {
        // Other indicator types are left as they are; LineIndicator stores the value as raw
        // pixels.
        if (indicator instanceof LineIndicator) {
            ((LineIndicator) indicator).setBottomMargin(bottomOffset);
        }
    }

    public void setWKIndicator(TabIndicator indicator) {
        // Takes effect on the next draw; its width also changes where scrollToTab and
        // updateIndicatorOffset center it.
        this.indicator = indicator;
    }

    /**
     * 获取当前viewpage切换到的页面
     *
     * @return 当前页
     */
    public int getVPCurrentItem() {
        // The fallback 0 is what onPageStateChanged then treats as the current page.
        return viewPager != null ? viewPager.getCurrentItem() : viewPager2 != null ? viewPager2.getCurrentItem() : 0;
    }

    //###########################################################################################################
    //                                               添加或者设置 tabs 方法
    //###########################################################################################################

    /**
     * 添加页面数据
     *
     * @param tabs
     */
    public void addTabList(List<TabData> tabs) {
        // An empty list returns before refreshTabs, so nothing is rebound or reselected.
        if (tabs.size() == 0) return;

        // Data and views are appended together so tabs stays index-aligned with the container.
        this.tabs.addAll(tabs);
        // 创建新的tab内容控件，并插入到容器中
        for (TabData tab : tabs) {
            TabView tabView = createTabView(tab);
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Rebinds every tab, not just the new ones, and reapplies the selection, tab 0 when none.
        refreshTabs();
    }

    /**
     * 添加页面数据
     *
     * @param tabList
     */
    public void addTabs(@NonNull TabData... tabList) {
        if (tabList.length == 0) return;
        addTabList(Arrays.asList(tabList));
    }

    /**
     * 设置指定位置 Tab 的文字
     *
     * @param i
     * @param text
     */
    public void setTabText(int i, String text) {
        // Accepts negative indices as getTabView does; an index past the end is ignored.
        TabView tab = getTabView(i);
        if (tab != null) {
            if (tab.getTextView() != null) {
                tab.getTextView().setText(text);
            }
        }
    }


    //###########################################################################################################
    //                                               设置item的方法
    //###########################################################################################################


    /**
     * 设置选中的item
     *
     * @param pos
     */
    public void setCurrentTab(int pos) {
        setCurrentTabSmooth(pos, true);
    }

    /**
     * 指定位置和是否平滑过渡
     *
     * @param pos
     * @param smooth
     */
    public void setCurrentTabSmooth(int pos, boolean smooth) {
        setCurrentTabDelayed(pos, smooth, 500);
    }

    /**
     * 指定延迟时间和是否需要由动画过渡跳转
     *
     * @param pos
     * @param smooth
     * @param delay
     */
    public void setCurrentTabDelayed(int pos, boolean smooth, long delay) {
        // Runs after the delay, 500 ms through setCurrentTab and setCurrentTabSmooth, so tab
        // positions are read at that later time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Must come before selectTab: scrollToTab reads the still-old selectPosition as
                // the animation start.
                scrollToTab(pos);
                selectTab(pos, smooth);
            }
        }, delay);
    }

    //###########################################################################################################
    //                                                 manager controls方法
    //###########################################################################################################

    /**
     * 清理所有的tab数据
     */
    public void clearTabs() {
        // Resets state without refreshTabs, so no listener is called and the indicator stops
        // drawing because onDraw needs a selection.
        tabs.clear();
        tabContainer.removeAllViews();
        selectPosition = -1;
        indicatorOffset = 0;
    }

    /**
     * 移除指定位置的数据
     *
     * @param pos
     */
    public void removeTab(int pos) {
        if (tabs.size() == 0) return;
        // An out-of-range pos makes ArrayList.remove throw before any view is removed.
        tabs.remove(pos);
        tabContainer.removeViewAt(pos);
        // Keeps selectPosition on the same tab: with tab 3 selected, removing tab 1 gives 2.
        // Removing the selected tab clears it, and refreshTabs then selects tab 0, unless no tabs
        // remain.
        if (pos < selectPosition) {
            selectPosition--;
        } else if (pos == selectPosition) {
            selectPosition = -1;
        }
        refreshTabs();
    }

    public void setOnTabClickListener(OnTabClickListener l) {
        this.tabClickListener = l;
    }

    public void setOnTabSelectListener(OnTabSelectListener l) {
        this.tabSelectListener = l;
    }

    /**
     * 绑定 ViewPager，页面变化时同步 tab
     *
     * @param viewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // All three callbacks forward to the same handlers used for ViewPager2, so both pager
        // types drive the strip the same way.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                onPageStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageScrolledUpdate(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                onPageSelectedUpdate(position);
            }
        });
    }

    /**
     * 绑定 ViewPager2，页面变化时同步 tab
     *
     * @param viewPager2
     */
    public void setupWithViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                onPageStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageScrolledUpdate(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                onPageSelectedUpdate(position);
            }
        });
    }


    //###########################################################################################################
    //                                                    私有方法
    //###########################################################################################################

    /**
     * 构建tab控件
     *
     * @param data
     * @return
     */
    private TabView createTabView(@Nullable TabData data) {
        TabView tabView = new TabView(getContext());
        // 给与 tabView 同样的配置
        tabView.setData(data, config.copy());
        // The id is the child index at insertion time. The click handler reads the view's current
        // index in the container as the tab position.
        tabView.setId(tabContainer.getChildCount());

        if (data != null) {  // 数据不为空时才响应点击
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before switching so the pager scroll callbacks caused by this click are
                    // ignored until the pager reports idle.
                    clickSwitching = true;
                    int index = tabContainer.indexOfChild(v);
                    if (tabClickListener != null) {
                        // Called before the selection changes, so selectPosition is still the old
                        // index, -1 if none.
                        tabClickListener.onTabClick(selectPosition, index);
                    }
                    // Same order as setCurrentTabDelayed: the animation starts from the old
                    // selection.
                    scrollToTab(index);
                    selectTab(index, true);
                    tabView.reportElement(true);
                }
            });
        }
        return tabView;
    }

    /**
     * 更新tab
     */
    private void refreshTabs() {
        int tabCount = tabContainer.getChildCount();
        // With no tab views there is nothing to bind or select.
        if (tabCount == 0) return;

        int tabWidth = LayoutParams.WRAP_CONTENT;
        // A mode other than 1, 2 or 3 keeps WRAP_CONTENT and leaves the touch listener as it was.
        switch (config.mode) {
            case 1:
                // 模式1：自适应宽度，允许触摸滚动
                this.setOnTouchListener(((v, event) -> false));
                break;
            case 2:
                // 模式2：平分宽度，拦截触摸，禁止滚动
                tabWidth = (viewWidth - getPaddingLeft() - getPaddingRight()) / tabCount;
                this.setOnTouchListener(((v, event) -> true));
                break;
            case 3:
                // 模式3：自适应宽度，拦截触摸，禁止滚动
                this.setOnTouchListener(((v, event) -> true));
                break;
        }

        for (int i = 0; i < tabCount; i++) {
            TabView tabView = (TabView) tabContainer.getChildAt(i);
            tabView.bind(config, tabWidth);
        }

        // Keeps the current selection or falls back to tab 0; selectTab returns early for the
        // index already selected, only invalidating.
        int pos = selectPosition == -1 ? 0 : selectPosition;

        selectTab(pos, false);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after selectTab stored the index, so start and end are the same tab and the
                // indicator is placed on it without travel.
                scrollToTab(selectPosition);
            }
        }, 500);
    }

    /**
     * 更新tab position
     *
     * @param pos 需要选中的位置
     * @param smooth 是否平滑切换
     */
    private void selectTab(int pos, boolean smooth) {
        // The same index, or one past the last tab, only requests a redraw.
        if (this.selectPosition == pos || tabContainer.getChildCount() <= pos) {
            postInvalidate();
            return;
        }

        // 清理选中态效果
        if (this.selectPosition != -1) {
            // The old tab is reset first; text size is not touched here and is reset when the
            // pager goes idle.
            TabView tv = (TabView) tabContainer.getChildAt(this.selectPosition);
            tv.updateIcon(false);
            tv.updateTextColor(false);
            tv.updateBadgeStyle(false);
            tv.updateTextBold(false);
        }

        TabView tabView = (TabView) tabContainer.getChildAt(pos);
        // A negative index gets null here and returns with selectPosition unchanged.
        if (tabView == null) return;

        tabView.updateIcon(true);
        tabView.updateTextColor(true);
        tabView.updateBadgeStyle(true);
        tabView.updateTextBold(true);

        // 间隔较远时不做平滑切换
        smooth = Math.abs(this.selectPosition - pos) < 3 && smooth;

        // By the rule above, moving from 1 to 3 stays smooth and 1 to 4 jumps; from no selection
        // (-1), only targets 0 and 1 can be smooth.
        syncViewPager(pos, smooth);
        ensureTabVisible(pos);

        // The listener runs before selectPosition is updated and only when a tab was already
        // selected.
        if (this.selectPosition != -1) {
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(pos);
            }
        }

        // Stored last, so every step above still sees the old index.
        this.selectPosition = pos;
    }

    public void ensureTabVisible(int position) {

        FrameLayout ll = getTabView(position);
        if (ll == null) return;

        int tabLeft = ll.getLeft();
        // Both checks reduce to the scroll that centers the tab, within one pixel when the width
        // difference is odd: viewWidth 1080 and a 200 px tab at left 1500 give padding 440, and
        // either branch targets 1060. So the strip recenters whenever its scroll differs, and
        // HorizontalScrollView clamps the target at the ends.
        int padding = (viewWidth - ll.getWidth()) / 2;
        // 处理左偏移
        if (tabLeft - padding < getScrollX()) {
            smoothScrollToX(tabLeft - padding);
        }

        // 处理右偏移
        int tabRight = tabLeft + tabContainer.getChildAt(position).getWidth();
        if (tabRight - viewWidth + padding > getScrollX()) {
            smoothScrollToX(tabRight - viewWidth + padding);
        }
    }

    /**
     * 执行滚动行为
     *
     * @param x
     */
    private void smoothScrollToX(int x) {
        // Scrolls 200 ms later with HorizontalScrollView's own animation, separate from the
        // indicator's OverScroller.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(x, 0);
            }
        }, 200);
    }

    /**
     * 根据当前tab位置 把指示器移动到目标tab  使用scroller机制实现
     *
     * @param pos 目标位置
     */
    private void scrollToTab(int pos) {

        FrameLayout ll1 = null;
        // The start is the selected tab, or tab 0 when nothing is selected yet.
        if (selectPosition != -1) {
            ll1 = getTabView(selectPosition);
        } else {
            ll1 = getTabView(0);
        }
        int centerx1 = 0;
        if (ll1 != null) {
            // Left x that centers the indicator in a tab: left 300, width 200 and indicator 54
            // give 300 + 73 = 373.
            centerx1 = ll1.getLeft() + (ll1.getWidth() - indicator.getIndicatorWidth()) / 2;
        }

        FrameLayout ll2 = getTabView(pos);
        if (ll2 == null) return;
        int centerx2 = ll2.getLeft() + (ll2.getWidth() - indicator.getIndicatorWidth()) / 2;

        // Only x is animated, with startScroll's default duration; computeScroll copies each step
        // into indicatorOffset.
        scroller.startScroll(centerx1, 0, centerx2 - centerx1, 0);
        postInvalidate();
    }

    /**
     * 同步绑定的view
     *
     * @param pos
     * @param smooth
     */
    public void syncViewPager(int pos, boolean smooth) {
        if (viewPager != null) {
            // Only a pager not already on pos is moved, so a selection that came from the pager is
            // not sent back to it; the change is posted to the pager's message queue.
            if (pos != viewPager.getCurrentItem()) {
                viewPager.post(() -> viewPager.setCurrentItem(pos, smooth));
            }
        }
        if (viewPager2 != null) {
            if (pos != viewPager2.getCurrentItem()) {
                // ViewPager2 gets the one-argument setCurrentItem, so the smooth flag only affects
                // ViewPager.
                viewPager2.post(() -> viewPager2.setCurrentItem(pos));
            }

        }
    }


    //###########################################################################################################
    //                                         和viewpage联动
    //###########################################################################################################

    /**
     * 点击切换中的标识，期间忽略页面滑动回调
     */
    private boolean clickSwitching = false;

    /**
     * 设置viewpage状态改变
     *
     * @param state 滚动状态
     */
    public void onPageStateChanged(int state) {
        // Only the idle state is handled: it ends a click switch and snaps the indicator to the
        // current page, unless the indicator animation is still running.
        if (state == ViewPager.SCROLL_STATE_IDLE) {  // 0
            clickSwitching = false;

            updateIndicatorOffset(getVPCurrentItem(), 0);

            if (selectPosition != getVPCurrentItem()) {
                // Selects the pager's page when the strip's selection differs from it.
                selectTab(getVPCurrentItem(), true);
            }

            // 滑动停止时，按选中状态统一刷新各 Tab
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                if (selectPosition != i) {
                    getTabView(i).updateIcon(false);
                    // updateTextSize is called only here, so this pass clears the partial sizes
                    // set during the drag.
                    getTabView(i).updateTextSize(false);
                    getTabView(i).updateTextColor(false);
                    getTabView(i).updateTextBold(false);
                    getTabView(i).updateBadgeStyle(false);
                } else {
                    getTabView(i).updateIcon(true);
                    getTabView(i).updateTextSize(true);
                    getTabView(i).updateTextColor(true);
                    getTabView(i).updateTextBold(true);
                    getTabView(i).updateBadgeStyle(true);
                }
            }

        }
    }

    /**
     * 设置滑动
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    public void onPageScrolledUpdate(int position, float positionOffset, int positionOffsetPixels) {

        // Ignored during a click switch, so pager drag events do not fight the indicator
        // animation.
        if (clickSwitching) return;
        if (selectPosition != position) {  // 选中项与滑动起始页不同
            // When position is the tab before the selection, the pair in view is that tab and the
            // selected one, so offset - 1 is negative: offset 0.7 moves the indicator by -0.3 of
            // the selected tab's paddingLeft + paddingRight.
            updateIndicatorOffset(selectPosition, positionOffset - 1);
            // 切换间隔大于1时，不需要更新被选中的tab
            if (Math.abs(selectPosition - position) <= 1) {
                // Both values are 0 when the page sits fully on the selected tab, with offset near
                // 1.
                applyTabOffset(selectPosition, true, positionOffset - 1);
                applyTabOffset(position, false, 1 - positionOffset);
            }
        } else {   // 选中项即为滑动起始页
            // Dragging forward from the selected tab: offset 0.5 shifts the indicator by half of
            // the tab's paddingLeft + paddingRight.
            updateIndicatorOffset(position, positionOffset);
            // 切换间隔大于1时，不需要更新被选中的tab
            if (Math.abs(selectPosition - position) <= 1) {
                applyTabOffset(position, true, -positionOffset);
                // The next tab receives +offset while the selected one gets -offset.
                applyTabOffset(position + 1, false, positionOffset);
            }
        }

    }

    /**
     * 页面切换直接更新到指定位置
     *
     * @param position
     */
    public void onPageSelectedUpdate(int position) {
        // Selection follows the pager as soon as a page is chosen; syncViewPager then finds the
        // pager already there and leaves it.
        if (selectPosition != position) {
            selectTab(position, true);
        }
    }

    /**
     * 更新line位置
     *
     * @param position 参照的 tab 位置
     * @param positionOffset 偏移比例
     */
    private void updateIndicatorOffset(int position, float positionOffset) {
        // scroller没有执行完毕时 不更新
        if (scroller.computeScrollOffset()) return;

        TabView selectedView = getTabView(position);
        if (selectedView != null) {
            // The tab's indicator-centering x plus the fraction times its paddingLeft +
            // paddingRight, truncated to int: left 300, width 200, indicator 54, paddings 20 + 20
            // and fraction 0.5 give 373 + 20 = 393.
            indicatorOffset = (int) (selectedView.getLeft() + (selectedView.getWidth() - indicator.getIndicatorWidth()) / 2 + positionOffset * (selectedView.getConfig().paddingLeft + selectedView.getConfig().paddingRight));
            postInvalidate();
        }
    }


    /**
     * 更新tab对应position
     *
     * @param pos
     * @param selected
     * @param positionOffset
     */
    private void applyTabOffset(int pos, boolean selected, float positionOffset) {

        TabView tabView = getTabView(pos);
        // Positions past the end, such as position + 1 at the last tab, return null and are
        // skipped.
        if (tabView == null) return;

        tabView.updateTextSizeOffset(selected, positionOffset);

        if (clickSwitching) {
            return;
        }
        tabView.updateTextColorOffset(selected, positionOffset);
    }

    //###################################################################################################


    /**
     * 设置对应类型
     */
    public static class TabConfig {

        public int selectedColor;
        public int unselectedColor;
        /**
         * Holds the value after ScreenUtils2.pxToDpInt in initAttributes, not the raw attribute
         * pixels.
         */
        public float textSize;
        public float selectedTextSize;
        /**
         * Together with paddingRight, also sets how far the indicator travels during a pager drag.
         */
        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int textStyle = Typeface.BOLD;
        public int iconSize;
        public boolean textAllCaps;
        public boolean boldSelected;
        public int iconResId;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;       // 缩放类型
        public int tabPadding;
        public int tabMinWidth;
        /**
         * 1 gives self-sized tabs that can be dragged, 2 equal widths and 3 self-sized tabs, both
         * with dragging blocked; see refreshTabs.
         */
        public int mode = 1;
        public boolean tabAnimated = true;
        public int indicatorColor;
        public int underlineColor;
        public int tabBackgroundColor;
        public int dividerColor;
        public int iconTint = -1;
        public int indicatorGradientStart;
        public int indicatorGradientEnd;
        public int backgroundRes;
        public int paddingBottom;
        public int dividerWidth;
        public int underlineWidth;

        /**
         * Copies all 28 fields, which are primitives or an enum, so later edits to either object
         * do not reach the other.
         */
        public TabConfig copy() {
            TabConfig config = new TabConfig();
            config.selectedColor = this.selectedColor;
            config.unselectedColor = this.unselectedColor;
            config.textSize = this.textSize;
            config.selectedTextSize = this.selectedTextSize;

            config.paddingLeft = this.paddingLeft;
            config.paddingRight = this.paddingRight;
            config.paddingTop = this.paddingTop;
            config.textStyle = this.textStyle;

            config.iconSize = this.iconSize;
            config.boldSelected = this.boldSelected;
            config.textAllCaps = this.textAllCaps;
            config.iconResId = this.iconResId;
            config.tabPadding = this.tabPadding;
            config.tabMinWidth = this.tabMinWidth;
            config.mode = this.mode;

            config.tabAnimated = this.tabAnimated;
            config.indicatorColor = this.indicatorColor;

            config.indicatorGradientStart = this.indicatorGradientStart;
            config.indicatorGradientEnd = this.indicatorGradientEnd;
            config.underlineColor = this.underlineColor;
            config.dividerColor = this.dividerColor;
            config.tabBackgroundColor = this.tabBackgroundColor;
            config.iconTint = this.iconTint;
            config.backgroundRes = this.backgroundRes;
            config.paddingBottom = this.paddingBottom;
            config.dividerWidth = this.dividerWidth;
            config.underlineWidth = this.underlineWidth;
            config.scaleType = this.scaleType;
            return config;
        }
    }

    /**
     * tab点击监听接口，让使用者设置tab和外部滑动参照物的联动关系。
     */
    public interface OnTabClickListener {
        /**
         * 当tab被点击时回调。
         *
         * @param oldPosition 点击前选中的位置
         * @param newPosition 被点击的位置
         */
        void onTabClick(int oldPosition, int newPosition);
    }

    /**
     * 回调监听器
     * 返回当前tab position
     */
    public interface OnTabSelectListener {
        /**
         * Called from selectTab with the new index before selectPosition is updated, and only when
         * a tab was already selected.
         */
        void onTabSelected(int position);
    }

}

/*
 * Pairs a horizontal WTablayout with a "more" button and arrow that open a TabPopupWindow grid of
 * the same tabs. A click on the button flips expanded, rotates the arrow and, when autoDownEnabled
 * is on, shows or closes the popup. The popup's dismiss listener then resets expanded, the arrow
 * and the strip's opacity, whichever way it closed. Selections flow both ways: a strip pick
 * highlights the popup cell, and a popup tap moves the strip. Flags choose which steps run, and an
 * optional callback hears picks and expand changes.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.List;

public class TabHeaderView extends FrameLayout implements WTablayout.OnTabSelectListener {

    private LinearLayout moreContainer;
    private ImageView arrowView;
    private WTablayout tabLayout;
    private TabPopupWindow popupWindow;
    private TabHeaderCallback callback;
    private boolean expanded;
    private boolean arrowRotateEnabled = true;
    /**
     * When this is false, the more button neither shows nor hides the popup, strip picks don't
     * update its highlight, and the strip doesn't fade. Popup taps and dismissals are ignored too,
     * while the arrow, tracking and the callback still run.
     */
    private boolean autoDownEnabled = true;
    /**
     * Fade direction for updateTabAlpha: false fades the strip out (1 to 0), and true fades it
     * back in (0 to 1).
     */
    private boolean tabFaded = true;
    /**
     * This decides only whether updateTabAlpha animates the strip; false keeps the strip fully
     * opaque.
     */
    private boolean dismissAfterOpen = false;
    private boolean dismissAfterSelected = true;

    public TabHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //父容器
        LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_header_view,this);
        //Tab
        tabLayout = findViewById(R.id.view_tab);
        //更多布局
        moreContainer = findViewById(R.id.ll_more);
        //箭头
        arrowView = findViewById(R.id.iv_arrow);
        popupWindow = new TabPopupWindow(getContext());
        // The popup is not focusable, so the window underneath keeps input while the grid is
        // shown.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        //设置点击事件
        tabLayout.setOnTabSelectListener(this);
        //下拉菜单事件
        moreContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = !expanded;
                if (arrowRotateEnabled) {
                    rotateArrow();
                }
                if (expanded) {
                    // This is set before updateTabAlpha so the strip fades out. Tracking is
                    // reported on every open, whether or not the popup is shown.
                    tabFaded = false;
                    if (autoDownEnabled) {
                        updateTabAlpha();
                        popupWindow.showAtAnchor(TabHeaderView.this);
                    }
                    //数据埋点
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("更多类目");
                    TrackUtil.get().report().uploadElementClick(view,trackViewData);
                } else {
                    if (autoDownEnabled) {
                        // If the popup is showing, its dismiss listener runs and repeats the
                        // collapse steps.
                        popupWindow.dismissPopup();
                    }
                }
                if (callback != null) {
                    callback.onExpandChanged(expanded, arrowView);
                }
            }
        });
        //下拉菜单Tab点击事件
        popupWindow.setTabClickListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                if (autoDownEnabled) {
                    // Popup positions match strip indices while nulls trail the list, as
                    // setTabList leaves them.
                    tabLayout.setCurrentTabSmooth(position, true);
                    popupWindow.dismissPopup();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs however the popup closed (close view, tab tap or more button), leaving
                // the header collapsed with a visible strip.
                if (autoDownEnabled) {
                    expanded = false;
                    rotateArrow();
                    tabFaded = true;
                    updateTabAlpha();
                }
            }
        });
    }

    /**
     * Turns the arrow about its center over 300 ms: 0 to 180 degrees when expanded and 180 to 0
     * when collapsed. Fill-after holds the end angle.
     */
    private void rotateArrow() {
        //中心点旋转
        RotateAnimation rotateAnimation = new RotateAnimation(
                //起始角度
                expanded ? 0f : 180f,
                //变化后的角度
                expanded ? 180f : 0f,
                //X轴旋转方式
                Animation.RELATIVE_TO_SELF,
                //设置X轴的旋转中心 （RELATIVE_TO_SELF）
                0.5f,
                //Y轴旋转方式
                Animation.RELATIVE_TO_SELF,
                //设置Y轴的旋转中心 （RELATIVE_TO_SELF）
                0.5f);

        //避免动画执行完自动恢复
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        arrowView.startAnimation(rotateAnimation);
    }

    public WTablayout getTabLayout() {
        return tabLayout;
    }

    public void setConfig(WTablayout.TabConfig config) {
        tabLayout.setConfig(config);
    }

    /**
     * 选中后是否隐藏下拉菜单
     */
    public void setDismissAfterSelected(boolean dismissAfterSelected) {
        this.dismissAfterSelected = dismissAfterSelected;
    }

    /**
     * 外部点击事件
     */
    public void setOnTabHeaderViewCallback(TabHeaderCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否禁用自带动画以及自动下拉
     */
    public void setOptAutoDown(boolean enable) {
        autoDownEnabled = enable;
    }

    public void setOptView(@DrawableRes int res) {
        arrowView.setBackgroundResource(res);
    }

    /**
     * 是否弹窗打开后消失
     */
    public void setTabDismissAfterOpen(boolean enable) {
        dismissAfterOpen = enable;
    }

    /**
     * 设置Tab数据
     */
    public void setTabList(List<TabData> list) {
        tabLayout.clearTabs();
        // This appends a null to the caller's list, so the list must be mutable; an immutable one
        // throws UnsupportedOperationException. The strip and the popup share this list, and the
        // popup's adapter counts only non-null entries.
        list.add(null);
        tabLayout.addTabList(list);
        popupWindow.setTabs(list);
    }

    /**
     * 设置TabIndicator
     */
    public void setWKIndicator(TabIndicator wkIndicator) {
        if (tabLayout != null) {
            tabLayout.setWKIndicator(wkIndicator);
        }
    }

    /**
     * 关联ViewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 更新Tab选中状态
     */
    @Override
    public void onTabSelected(int position) {
        // position must refer to a non-null entry, since the popup marks that entry selected.
        if (autoDownEnabled) {
            popupWindow.selectTab(position);
        }
        // After a pick, an open popup closes by default, which triggers the reset in the dismiss
        // listener.
        if (dismissAfterSelected && popupWindow.isShowing()) {
            popupWindow.dismissPopup();
        }
        if (callback != null) {
            callback.onTabSelected(position);
        }
    }
    //设置动画
    private void updateTabAlpha() {
        // With fading off, opacity is simply reset to 1.
        if (!dismissAfterOpen) {
            tabLayout.setAlpha(1f);
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                //起始不透明度
                tabFaded ? 0f : 1f,
                //变换到的不透明度
                tabFaded ? 1f : 0f
        );
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(300);
        tabLayout.startAnimation(alphaAnimation);
    }

    public interface TabHeaderCallback {
        //点击
        void onTabSelected(int position);

        //展开或关闭下拉菜单时
        void onExpandChanged(boolean expand, ImageView arrowView);
    }
}

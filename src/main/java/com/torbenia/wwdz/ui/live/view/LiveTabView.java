/*
 * Splits a category list into two rows of tabs at the first category whose id is "-1", builds one
 * TextView tab per category, and keeps a single selected tab across both rows. setData fills the
 * two lists, resets the selection and scroll position, renders both rows and reports the first tab
 * to the listener. A tab click stores the new index for its row, clears the other row's index,
 * rebuilds both rows from scratch and passes the clicked category id to the listener. The row
 * layouts are looked up once in the constructor, so rendering relies on that having run.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.CategroyModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTabView extends RelativeLayout {
    private LinearLayout firstRowLayout;
    private LinearLayout secondRowLayout;
    /**
     * Index into firstRowCategories of the selected tab, or -1 once a second-row tab is selected;
     * it starts at 0 so the first tab is highlighted.
     */
    private int selectedFirstIndex = 0;
    /**
     * Index into secondRowCategories of the selected tab; -1 means nothing in the second row is
     * selected, which holds after setData and after any first-row click.
     */
    private int selectedSecondIndex = -1;
    /**
     * Both lists are filled only by setData and read by the render methods; their order is the
     * on-screen tab order, and the click indexes refer to it.
     */
    private final List<CategroyModel> firstRowCategories = new ArrayList<>();
    private final List<CategroyModel> secondRowCategories = new ArrayList<>();
    private HorizontalScrollView tabScrollView;
    private OnSelectStateInterface selectStateInterface;

    public LiveTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates the tab layout into this view itself, so the rows and the scroll view are found
        // in the inflated tree.
        View db = inflate(getContext(), R.layout.layout_live_tab, this);
        firstRowLayout = (LinearLayout) db.findViewById(R.id.ll_tab_first_row);
        secondRowLayout = db.findViewById(R.id.ll_tab_second_row);
        tabScrollView = (HorizontalScrollView)db.findViewById(R.id.tab_scroll_view);
    }

    /**
     * 渲染第一行数组
     */
    private void renderFirstRow() {
        try {
            // An empty list returns before removeAllViews, so tabs from an earlier render stay on
            // screen.
            if (ValueUtils.isEmptyCollection(firstRowCategories)) {
                return;
            }
            LinearLayout layout = firstRowLayout;
            if (layout == null) {
                return;
            }
            // Tabs are rebuilt on each call; this is how a changed selection gets its new colors.
            layout.removeAllViews();
            Context context = this.getContext();
            for (int i = 0; i < firstRowCategories.size(); i++) {
                CategroyModel categroyModel = firstRowCategories.get(i);
                String text = categroyModel.getCategoryName();
                String categoryId = categroyModel.getCategoryId();
                // 调整标签按钮的样式（大小，边距，居中方式）
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtil.dp2px(28));
                params.gravity = Gravity.TOP;
                // margin的方向顺序与padding一样
                params.setMargins(CommonUtil.dp2px(5), 0, CommonUtil.dp2px(5), 0);
                // 创建标签按钮
                TextView textView = new TextView(context);
                textView.setPadding(CommonUtil.dp2px(17), 0, CommonUtil.dp2px(17), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(text);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                // 图片间距
                textView.setCompoundDrawablePadding(CommonUtil.dp2px(5));
                // 设置选中的样式
                setTabSelectedStyle(selectedFirstIndex == i, textView);
                setTabIcon(textView, categoryId);
                // The loop index is copied into a final local so the click lambda can capture it.
                final int index = i;
                textView.setOnClickListener(v -> onFirstRowTabClick(index, categoryId, v));
                // 标签按钮添加容器布局
                layout.addView(textView, params);
            }
        } catch (Exception e) {
            // Any exception in the loop, such as a null category id reaching setTabIcon, is only
            // logged; tabs added before it stay and the rest are skipped.
            LogConfig.logInfo("LiveTabView--->" + e.getMessage());
        }
    }

    /**
     * 渲染第二行数组
     */
    private void renderSecondRow() {
        try {
            if (ValueUtils.isEmptyCollection(secondRowCategories)) {
                return;
            }
            LinearLayout layout = secondRowLayout;
            if (layout == null) {
                return;
            }
            layout.removeAllViews();
            Context context = this.getContext();
            for (int i = 0; i < secondRowCategories.size(); i++) {
                CategroyModel categroyModel = secondRowCategories.get(i);
                String text = categroyModel.getCategoryName();
                String categoryId = categroyModel.getCategoryId();
                // 调整标签按钮的样式（大小，边距，居中方式）
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtil.dp2px(28));
                params.gravity = Gravity.TOP;
                // margin的方向顺序与padding一样
                params.setMargins(CommonUtil.dp2px(5), 0, CommonUtil.dp2px(5), 0);
                // 创建标签按钮
                TextView textView = new TextView(context);
                textView.setPadding(CommonUtil.dp2px(17), 0,CommonUtil.dp2px(17), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(text);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                // 图片间距
                textView.setCompoundDrawablePadding(CommonUtil.dp2px(5));
                // 设置选中的样式
                setTabSelectedStyle(selectedSecondIndex == i,textView);
                setTabIcon(textView, categoryId);
                final int index = i;
                textView.setOnClickListener(v -> onSecondRowTabClick(index, categoryId, v));
                // 标签按钮添加容器布局
                layout.addView(textView, params);
            }
        } catch (Exception e) {
            LogConfig.logInfo("LiveTabView--->" + e.getMessage());
        }
    }

    /**
     * 切换第一行的选中项，并重置第二行的选中状态
     */
    private void onFirstRowTabClick(int index, String categoryId, View view) {
        // Clicking the tab that is already selected does nothing: no callback and no re-render.
        if (selectedFirstIndex != index) {
            // The listener is called before selectedSecondIndex is cleared and before the rows are
            // redrawn.
            selectedFirstIndex = index;
            // 通知选中状态变化
            notifyStateChanged(categoryId);
            // 切换第一行时需要重置第二行的选中状态值
            selectedSecondIndex = -1;
            //并且刷新下标签
            renderFirstRow();
            // Both rows are rebuilt so the other row loses its highlight; after clicking first-row
            // tab 2, selectedFirstIndex is 2, selectedSecondIndex is -1 and only that tab is drawn
            // selected.
            renderSecondRow();
        }
    }


    private void onSecondRowTabClick(int index, String categoryId, View view) {
        // Same guard as the first row: a repeat click on the selected second-row tab is ignored.
        if (selectedSecondIndex != index) {
            selectedSecondIndex = index;
            // 通知选中状态变化
            notifyStateChanged(categoryId);
            // 切换第二行时需要重置第一行的选中状态值
            selectedFirstIndex = -1;
            //并且刷新下标签
            renderFirstRow();
            // Redraws both rows; with selectedFirstIndex now -1, no first-row tab matches, so only
            // the clicked second-row tab is highlighted.
            renderSecondRow();
        }
    }

    /**
     * Always logs the id, then forwards it only if a listener has been set.
     */
    private void notifyStateChanged(String categoryId) {
        LogConfig.logInfo("LiveTabView--->" + "当前状态" + categoryId);
        if (selectStateInterface != null) {
            selectStateInterface.onStateChanged(categoryId);
        }
    }

    /**
     * 滚动标签布局到指定位置
     */
    private void scrollTabTo(int x) {
        if (tabScrollView != null) {
            // Scrolls horizontally only; y is kept at 0.
            tabScrollView.scrollTo(x, 0);
        }

    }

    /**
     * Each branch sets both the text color and the background drawable, so a tab always gets one
     * matching pair.
     */
    private void setTabSelectedStyle(boolean isSelected, TextView view) {
        if (isSelected) {
            view.setTextColor(Color.parseColor("#FFEA3131"));
            view.setBackgroundResource(R.drawable.btn_hot_rectangle_bac);
        } else {
            view.setTextColor(Color.parseColor("#FF676767"));
            view.setBackgroundResource(R.drawable.btn_rectangle_bac);
        }
    }

    private void setTabIcon(TextView textView, String categoryId) {
        // categoryId 为 -2 或 -1 时在左侧显示图标
        if (categoryId.equals("-2") || categoryId.equals("-1")) {
            Drawable drawable;
            if (categoryId.equals("-2")) {
                drawable = getResources().getDrawable(R.drawable.live_goods_ic_shiyao);
            } else {
                drawable = getResources().getDrawable(R.drawable.live_goods_ic_yenei);
            }
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 重置选中状态
     */
    public void resetSelection() {
        // Only resets the indexes; tabs keep their old colors until the next render.
        selectedFirstIndex = 0;
        selectedSecondIndex = -1;
    }

    /**
     * 渲染标签布局
     */
    public void setData(List<CategroyModel> categoryList) {
        // count becomes the index of the first "-1" id and splits the list there: ids [a, b, -1,
        // c] give count 2, first row [a, b], second row [-1, c]. With no "-1", or "-1" at index 0,
        // count stays 0, the first row is empty and nothing below renders or notifies.
        int count = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            CategroyModel categroyModel = categoryList.get(i);
            // getCategoryId is called on every element up to the first "-1", so each of those
            // needs a non-null id.
            if (categroyModel.getCategoryId().equals("-1")) {
                count = i;
                break;
            }
        }
        firstRowCategories.clear();
        secondRowCategories.clear();
        // addAll copies the subList elements into the view's own lists, so the rows do not depend
        // on the caller's list afterwards.
        firstRowCategories.addAll(categoryList.subList(0, count));
        secondRowCategories.addAll(categoryList.subList(count, categoryList.size()));
        LogConfig.logInfo("LiveTabView--->" + "数组1" + firstRowCategories);
        LogConfig.logInfo("LiveTabView--->" + "数组2" + secondRowCategories);
        if (!ValueUtils.isEmptyCollection(firstRowCategories)) {
            // 重置选中状态
            resetSelection();
            // Returns the scroll position to the start so the first tab is in view after new data.
            scrollTabTo(0);
            // 渲染标签按钮
            renderFirstRow();
            renderSecondRow();
            // After resetSelection, selectedFirstIndex is 0, so the listener receives the first
            // first-row id as the initial selection.
            notifyStateChanged(firstRowCategories.get(selectedFirstIndex).getCategoryId());
        }
    }

    public void setOnSelectStateInterface(OnSelectStateInterface onSelectStateInterface) {
        this.selectStateInterface = onSelectStateInterface;
    }

    public interface OnSelectStateInterface {
        /**
         * 选中状态回调
         */
        void onStateChanged(String categoryId);
    }
}

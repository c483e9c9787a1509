/*
 * Draws a bar of sort tabs, a price item and a filter item above a drop-down filter, highlights
 * the current choice and forwards clicks. The host sets colors through setFilterOutside and
 * setCategoryExtConfigVO or setNoBackground, and sets the selection with setCurType; each of these
 * setters except setFilterOutside redraws the affected items. Clicks never change the selection
 * themselves: they pass the requested index (0 to 2 for the tabs, 3 or 4 for price) or a filter
 * request to the OnTabChangeListener, and log a tracking event. Drop-down data and callbacks pass
 * straight through to the inner DropFilterLayout.
 */
package com.torbenia.wwdz.ui.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.classify.model.AttributesModel;
import com.torbenia.wwdz.ui.classify.model.ClassifyNewItemLabel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.filterview.DropFilterLayout;
import com.torbenia.wwdz.view.filterview.FilterPopup;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;

import java.util.List;

public final class NewClassifyFilterLayout extends LinearLayout {
    private final DropFilterLayout dropFilterLayout;

    private final TextView tabFirst;
    private final TextView tabSecond;
    private final TextView tabThird;

    private final View priceLayout;
    private final TextView priceText;

    private final View filterLayout;
    private final TextView filterText;

    private final ImageView priceUpIcon;
    private final ImageView priceDownIcon;

    @Nullable
    private OnTabChangeListener listener;

    // 当前选中项，3 和 4 为价格的两种排序状态
    private int curType = 0;

    // 是否存在筛选
    private boolean hasFilter = false;

    /**
     * Colors and backgrounds for the selected and unselected states. Until setFilterOutside runs,
     * normalBackground is null and normalTextColor is 0, a fully transparent color, so unselected
     * items get no background.
     */
    private GradientDrawable selectedBackground;
    private Drawable normalBackground;
    private int normalTextColor;
    private int selectedTextColor;

    private boolean filterOutside = false;

    /**
     * Raw main color from the category config. When it is set and filterOutside is false,
     * refreshTabs derives the idle price-arrow tint from it.
     */
    private String mainColor;

    public NewClassifyFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts a percentage from 0 to 100 into a two-digit hex alpha. For 28: 255*28/100 = 71.4,
     * rounded to 71, which is hex 47. For 2: 5.1 rounds to 5, hex 5, padded to 05.
     */
    private static String toAlphaHex(int alpha) {
        final String hexStr = Integer.toHexString(Math.round(255 * alpha / 100f));
        return (hexStr.length() < 2 ? "0" : "") + hexStr;
    }

    /**
     * Adds an alpha prefix only to a bare six-digit color with alpha below 100.
     * withAlpha("FF5500", 28) returns "#47FF5500"; a string that already has '#' (length 7), an
     * eight-digit string, or alpha 100 comes back unchanged.
     */
    private static String withAlpha(String color, int alpha) {
        if (alpha < 100 && color.trim().length() == 6) {
            return '#' + toAlphaHex(alpha) + color;
        }
        return color;
    }

    public NewClassifyFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.classify_filter_layout_new, this, true);

        dropFilterLayout = findViewById(R.id.drop_filter_layout);

        tabFirst = findViewById(R.id.classify_new_filter_tab_first);
        tabFirst.setOnClickListener(this::onFirstTabClick);

        tabSecond = findViewById(R.id.classify_new_filter_tab_second);
        tabSecond.setOnClickListener(this::onSecondTabClick);

        tabThird = findViewById(R.id.classify_new_filter_tab_third);
        tabThird.setOnClickListener(this::onThirdTabClick);

        priceLayout = findViewById(R.id.classify_new_filter_price_layout);
        priceLayout.setOnClickListener(this::onPriceClick);

        priceText = findViewById(R.id.classify_new_filter_price_text);

        filterLayout = findViewById(R.id.classify_new_filter_filter_layout);
        filterLayout.setOnClickListener(this::onFilterClick);

        filterText = findViewById(R.id.classify_new_filter_filter_text);

        priceUpIcon = findViewById(R.id.classify_new_filter_price_up_icon);
        priceDownIcon = findViewById(R.id.classify_new_filter_price_down_icon);
    }

    /**
     * Drops both backgrounds, so no item gets a background, and uses a fixed dark color for
     * selected text. mainColor and normalTextColor keep their earlier values.
     */
    public void setNoBackground(ClassifyNewItemLabel.CategoryExtConfigVO  extCfgVO) {
        dropFilterLayout.setCategoryExtConfig(extCfgVO);
        selectedBackground = null;
        normalBackground = null;
        selectedTextColor = Color.parseColor("#373C43");
        refreshTabs();
        refreshFilterText();
    }

    /**
     * Any exception, such as Color.parseColor rejecting a color string, is swallowed. Fields
     * assigned before the failure keep their new values, and neither refresh runs.
     */
    public void setCategoryExtConfigVO(ClassifyNewItemLabel.CategoryExtConfigVO supplement) {
        try {
            dropFilterLayout.setCategoryExtConfig(supplement);

            mainColor = supplement.getMainColor();
            selectedTextColor = Color.parseColor(supplement.getMainColor());

            selectedBackground = new GradientDrawable();
            selectedBackground.setColor(Color.parseColor(supplement.getSelectedBackgroundColor()));
            selectedBackground.setCornerRadius(ScreenUtils2.dpToPx(getContext(), 4.0F));
            selectedBackground.setStroke(ScreenUtils2.dpToPx(getContext(), 0.5f), selectedTextColor);

            refreshTabs();
            refreshFilterText();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Redraws only when the value changes. The filter item is left alone because its look depends
     * on hasFilter, not on curType.
     */
    public void setCurType(int curType) {
        if (this.curType == curType) {
            return;
        }
        this.curType = curType;
        refreshTabs();
    }

    public void setDropFilterCallback(FilterPopup.SelectListener listener) {
        dropFilterLayout.setOnFilterCallback(listener);
    }

    public void setDropFilterData(@Nullable List<AttributesModel> data) {
        dropFilterLayout.setData(data);
    }

    /**
     * Sets the unselected colors but redraws nothing. They appear on the next refreshTabs or
     * refreshFilterText call.
     */
    public void setFilterOutside(boolean filterOutside) {
        this.filterOutside = filterOutside;
        normalBackground = ContextCompat.getDrawable(getContext(), R.drawable.classify_new_all_filter_drawable);
        normalTextColor = Color.parseColor(filterOutside ? "#979BA8" : "#646A7D");
    }

    public void setHasFilter(boolean hasFilter) {
        this.hasFilter = hasFilter;
        refreshFilterText();
    }

    public void setListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clicking the tab that is already selected does nothing, not even tracking. Otherwise the
     * listener gets 0, and curType stays the same until setCurType is called.
     */
    private void onFirstTabClick(View view) {
        if (curType == 0) {
            return;
        }

        if (listener != null) {
            listener.onTabChanged(0);
        }

        reportClick(tabFirst, tabFirst.getText().toString());
    }

    private void onSecondTabClick(View view) {
        if (curType == 1) {
            return;
        }

        if (listener != null) {
            listener.onTabChanged(1);
        }

        reportClick(tabSecond, tabSecond.getText().toString());
    }

    private void onThirdTabClick(View view) {
        if (curType == 2) {
            return;
        }

        if (listener != null) {
            listener.onTabChanged(2);
        }

        reportClick(tabThird, tabThird.getText().toString());
    }

    /**
     * 价格项在 3 和 4 两种排序状态之间切换
     */
    private void onPriceClick(View view) {
        // A click from 3 requests 4; from 4 or from any tab index it requests 3. Unlike the tabs
        // there is no early return, so every click is reported.
        if (listener != null) {
            listener.onTabChanged(curType == 3 ? 4 : 3);
        }
        reportClick(priceLayout, "估价");
    }

    private void onFilterClick(View view) {
        if (listener != null) {
            listener.onFilterRequested();
        }
        reportClick(filterLayout, "筛选");
    }

    /**
     * Styles the filter item from hasFilter. On each call the arrow icon is loaded fresh, sized
     * 9dp square, wrapped and tinted, and the unselected tint is recomputed from filterOutside
     * instead of read from normalTextColor.
     */
    private void refreshFilterText() {
        filterLayout.setBackground(hasFilter ? selectedBackground : normalBackground);
        filterText.setTextColor(hasFilter ? selectedTextColor : normalTextColor);

        Drawable icon = getResources().getDrawable(R.drawable.classify_filter_drop);
        icon.setBounds(new Rect(0, 0, ScreenUtils2.dpToPxInt(getContext(), 9), ScreenUtils2.dpToPxInt(getContext(), 9)));
        icon = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(icon, hasFilter ? selectedTextColor : Color.parseColor(filterOutside ? "#979BA8" : "#646A7D"));
        filterText.setCompoundDrawables(null, null, icon, null);
        filterText.getPaint().setFakeBoldText(hasFilter);
    }

    /**
     * Types 3 and 4 both highlight the price item. The arrow that matches the current type gets
     * the selected color, and the other arrow gets the idle tint.
     */
    private void refreshTabs() {
        tabFirst.setBackground(curType == 0 ? selectedBackground : normalBackground);
        tabSecond.setBackground(curType == 1 ? selectedBackground : normalBackground);
        tabThird.setBackground(curType == 2 ? selectedBackground : normalBackground);

        priceLayout.setBackground(curType == 3 || curType == 4 ? selectedBackground : normalBackground);

        tabFirst.setTextColor(curType == 0 ? selectedTextColor : normalTextColor);
        tabSecond.setTextColor(curType == 1 ? selectedTextColor : normalTextColor);
        tabThird.setTextColor(curType == 2 ? selectedTextColor : normalTextColor);
        priceText.setTextColor(curType == 3 || curType == 4 ? selectedTextColor : normalTextColor);

        tabFirst.getPaint().setFakeBoldText(curType == 0);
        tabSecond.getPaint().setFakeBoldText(curType == 1);
        tabThird.getPaint().setFakeBoldText(curType == 2);
        priceText.getPaint().setFakeBoldText(curType == 3 || curType == 4);

        Drawable priceUpDrawable = getResources().getDrawable(filterOutside ? R.drawable.classify_diamond_sort_default : R.drawable.classify_diamond_sort_default_new);
        Drawable priceDownDrawable = getResources().getDrawable(filterOutside ? R.drawable.classify_diamond_sort_default_selected : R.drawable.classify_diamond_sort_default_selected_new);
        priceUpDrawable = DrawableCompat.wrap(priceUpDrawable);
        priceDownDrawable = DrawableCompat.wrap(priceDownDrawable);
        // The idle arrow tint is a fixed gray when filterOutside is true or mainColor is null, and
        // otherwise mainColor at 28 percent alpha. Tracing "#FF5500": the '#' becomes a space and
        // is trimmed to "FF5500", withAlpha gives "#47FF5500", the '#' is stripped and added
        // again, and parseColor reads "#47FF5500".
        int defaultTextColor = Color.parseColor(filterOutside || mainColor == null ? "#979BA8" : '#' + withAlpha(mainColor.replace('#', ' ').trim(), 28).replace("#", ""));
        DrawableCompat.setTint(priceUpDrawable, curType == 3 ? selectedTextColor : defaultTextColor);
        priceUpIcon.setBackground(priceUpDrawable);
        DrawableCompat.setTint(priceDownDrawable, curType == 4 ? selectedTextColor : defaultTextColor);
        priceDownIcon.setBackground(priceDownDrawable);
    }

    /**
     * Every click event shares one button name and differs only in content: the tab text, or a
     * fixed label for price and for filter.
     */
    private void reportClick(View view, String name) {
        TrackViewData data = new TrackViewData();
        data.setButtonName("212分类筛选");
        data.setContent(name);
        TrackUtil.get().report().uploadElementClick(view, data);
    }

    /**
     * tabIndex uses the same values as curType: 0 to 2 for the tabs, and 3 and 4 for the two price
     * orders.
     */
    public interface OnTabChangeListener {
        void onTabChanged(int tabIndex);

        void onFilterRequested();
    }

    public List<FilterGroup> getDropFilterList() {
        return dropFilterLayout.getFilterGroupList();
    }
}

/*
 * A header bar with a row of sort tabs and, for list type 0, a filter button drawn with an inline
 * icon. setType builds the tabs for a list type, since the constructor adds none. A tap selects
 * the tab's order type, tells the Listener through onSortChanged, and marks as selected only the
 * tabs whose type matches. The current order type lives in one field that putOrderType copies into
 * request maps. setFilterSelected tints the filter icon, and only has an effect after a type-0
 * setup. The nested ClassifyItemLabel is a serializable id/name/kind value with its own equality
 * rule.
 */
package com.torbenia.wwdz.ui.classify.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.model.ClassifySortModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyHeadSelectView extends RelativeLayout {

    private final LinearLayout sortContainer;
    private final TextView filterView;
    private final int itemWidth;
    private final int itemMargin;
    @Nullable
    private Drawable filterIcon;
    /**
     * Starts at 4, the order type of the first tab in both tab sets, so that tab shows as selected
     * when the tabs are first built.
     */
    private int orderType = 4;
    private Listener listener;

    public ClassifyHeadSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.head_select_view, this, true);
        sortContainer = view.findViewById(R.id.sort_container);
        filterView = view.findViewById(R.id.filter);
        itemMargin = (int) ScreenUtils2.dpToPxFloat(10);
        // Screen width minus three gaps, split four ways, so four slots fill the width. At density
        // 3 on a 1080 px screen, the margin is 30 and the width is (1080 - 90) / 4 = 247. Type 0
        // uses three tabs plus the filter view as the fourth slot.
        itemWidth = (ScreenUtils2.getRealScreenWidth(getContext()) - 3 * itemMargin) / 4;
    }

    private void onFilterClick(View v) {
        if (listener != null) {
            listener.onFilterClick();
        }
    }

    private void onSortClick(ClassifySortModel item, View view) {
        selectOrderType(item.getOrderType());
    }

    private void notifySortChanged() {
        if (listener != null) {
            listener.onSortChanged();
        }
    }

    /**
     * Tapping the tab that is already selected returns early, so the listener is not told again.
     * Otherwise the listener is called before the tabs' selected flags are updated.
     */
    private void selectOrderType(int type) {
        if (orderType == type) {
            return;
        }
        orderType = type;
        notifySortChanged();
        for (int i = 0; i < sortContainer.getChildCount(); ++i) {
            // Only children tagged with a ClassifySortModel take part, which is every tab that
            // populateSortItems adds.
            if (sortContainer.getChildAt(i).getTag() instanceof ClassifySortModel) {
                ClassifySortModel sort = (ClassifySortModel) sortContainer.getChildAt(i).getTag();
                sortContainer.getChildAt(i).setSelected(orderType == sort.getOrderType());
            }
        }
    }

    /**
     * The leading "*" in the text is a placeholder character that the ImageSpan covers (range 0 to
     * 1), so the icon draws just before the label text.
     */
    private void setupFilterIcon() {
        filterIcon = ContextCompat.getDrawable(getContext(), R.drawable.white_classify_filter);
        if (filterIcon == null) {
            return;
        }
        filterIcon.setBounds(0, 0, filterIcon.getIntrinsicWidth(), filterIcon.getIntrinsicHeight());
        SpannableString spannableString = new SpannableString("*筛选");
        ImageSpan imageSpan = new ImageSpan(filterIcon) {
            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                // Any exception thrown while drawing is printed and swallowed, so a bad drawable
                // leaves the icon blank instead of breaking the text draw.
                try {
                    Drawable drawable = getDrawable();
                    // y is the baseline and ascent is negative, so (2y + descent + ascent) / 2 is
                    // the text's vertical middle, and the drawable's middle is subtracted from it.
                    // For example, y = 40, ascent = -30 and descent = 8 give 29; bounds 0 to 24
                    // give 12; transY is 17.
                    Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                    // center the icon vertically on the text line
                    int transY = (y + y + metrics.descent + metrics.ascent) / 2 - (drawable.getBounds().bottom + drawable.getBounds().top) / 2;
                    canvas.save();
                    canvas.translate(x, transY);
                    drawable.draw(canvas);
                    canvas.restore();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
                // Passing null font metrics keeps the icon from changing the line's ascent and
                // descent, while the span's width still comes from the drawable bounds.
                return super.getSize(paint, text, start, end, null);
            }
        };
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tinting needs API 21. Clearing the tint list starts the icon untinted, which matches the
        // unselected state of setFilterSelected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filterIcon.setTintList(null);
        }
        filterView.setText(spannableString);

        // The filter view is sized to one tab slot. Its left margin gives it the same gap the tabs
        // leave between one another.
        if (filterView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            filterView.getLayoutParams().width = itemWidth;
            ((MarginLayoutParams) filterView.getLayoutParams()).leftMargin = itemMargin;
            filterView.setLayoutParams(filterView.getLayoutParams());
        }
        filterView.setOnClickListener(this::onFilterClick);
        ViewUtils.setVisible(filterView, true);
    }

    /**
     * Removes all tabs first, so calling it again replaces them. orderType is kept across calls,
     * and a new tab shows as selected only if its type equals it.
     */
    private void populateSortItems(int type) {
        sortContainer.removeAllViews();
        List<ClassifySortModel> sortItems = new ArrayList<>();
        if (type == 0) {
            sortItems.add(new ClassifySortModel("综合排序", 4));
            sortItems.add(new ClassifySortModel("最新上拍", 1));
            sortItems.add(new ClassifySortModel("即将截拍", 5));
            setupFilterIcon();
        } else {
            sortItems.add(new ClassifySortModel("综合排序", 4));
            sortItems.add(new ClassifySortModel("最新上架", 1));
            sortItems.add(new ClassifySortModel("价格最低", 2));
            sortItems.add(new ClassifySortModel("价格最高", 3));
            filterIcon = null;
            filterView.setVisibility(View.GONE);
        }
        for (int i = 0; i < sortItems.size(); ++i) {
            ClassifySortModel sort = sortItems.get(i);
            // Each tab fills the container height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView new_view = new TextView(getContext());
            // The tag is what selectOrderType reads to match each tab against the new order type.
            new_view.setTag(sort);
            new_view.setSelected(orderType == sort.getOrderType());
            new_view.setText(sort.getName());
            new_view.setGravity(Gravity.CENTER);
            new_view.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.classify_search_head_color));
            new_view.setOnClickListener((v) -> onSortClick(sort, v));
            // Every tab but the last gets a right margin. Four tabs then use three gaps, which
            // fits the itemWidth formula exactly.
            if (i != sortItems.size() - 1) {
                layoutParams.rightMargin = itemMargin;
            }
            sortContainer.addView(new_view, layoutParams);
        }
    }

    /**
     * Writes the current order type, such as 4 before any tap, under the "orderType" key and
     * overwrites any earlier value.
     */
    public void putOrderType(@NonNull Map<String, Object> map) {
        map.put("orderType", orderType);
    }

    /**
     * Does nothing while filterIcon is null, that is, before setType(0) or after a non-zero type.
     * Selected state tints the icon red and sets the view's selected flag, and unselected state
     * clears both.
     */
    public void setFilterSelected(boolean selected) {
        if (filterIcon == null) {
            return;
        }
        if (selected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filterIcon.setTint(Color.parseColor("#CF142B"));
            }
            filterView.setSelected(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filterIcon.setTintList(null);
            }
            filterView.setSelected(false);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the header shows any tabs. Type 0 builds three tabs and the filter,
     * and any other value builds four tabs.
     */
    public void setType(int type) {
        populateSortItems(type);
    }

    /**
     * Both callbacks run on the view's click thread, and only once setListener has supplied a
     * listener.
     */
    public interface Listener {
        void onFilterClick();

        void onSortChanged();

    }

    /**
     * A label of the classify header: its id and name. Labels from the server are category
     * labels; the sort options (综合, 价格最低 ...) are built on the client with sortLabel set.
     */
    public static class ClassifyItemLabel implements Serializable {
        private int labelId;
        private String labelName;
        private boolean sortLabel;

        /**
         * The only way to set the fields, since the class has no setters.
         */
        public static ClassifyItemLabel newInstance(int labelId, String labelName, boolean sortLabel) {
            ClassifyItemLabel label = new ClassifyItemLabel();
            label.labelId = labelId;
            label.labelName = labelName;
            label.sortLabel = sortLabel;
            return label;
        }

        /**
         * Same label when both exist, with the same id and of the same kind (sort or category).
         */
        public static boolean compareLabelEqual(ClassifyItemLabel first, ClassifyItemLabel second) {
            // Returns false if either label is null, even when both are. The name is ignored, so
            // id 4 as a sort label differs from id 4 as a category label.
            if (first == null || second == null) {
                return false;
            }
            return first.labelId == second.labelId && first.sortLabel == second.sortLabel;
        }

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}

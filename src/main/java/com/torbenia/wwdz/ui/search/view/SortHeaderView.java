/*
 * Draws a row of sort labels, plus a filter button for type 0, each sized to a quarter of the
 * screen width minus padding and gaps. setData clears the labels, builds a fixed label list for
 * the given type, inflates one view per label, adds the filter button for type 0 and then selects
 * the first label. Label clicks pass the index and model to the SortListener and move the selected
 * state. Filter clicks call onFilterClick. Both do nothing while no listener is set.
 */
package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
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
import com.torbenia.wwdz.ui.search.model.SortLabelItemModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SortHeaderView extends RelativeLayout {
    /**
     * May be null; clicks are then ignored, including the change of selected state.
     */
    private SortListener listener;
    private final LinearLayout labelContainer;
    private final TextView filterView;
    private final int labelMargin;
    private final int labelWidth;
    @Nullable
    private Drawable filterIcon;

    public SortHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View container = LayoutInflater.from(getContext()).inflate(R.layout.view_sort_header, this, true);
        View leftContainer = container.findViewById(R.id.sort_header_container);
         labelContainer = container.findViewById(R.id.sort_label_container);
         filterView = container.findViewById(R.id.sort_header_filter);
         // Gap in pixels between slots, used as the right margin of every label except the last
         // and as the filter view's left margin.
         labelMargin = (int) ScreenUtils2.dpToPxFloat(9);
        int leftMargin = leftContainer.getPaddingLeft();
        int rightMargin = leftContainer.getPaddingRight();
        int itemCount = 4;
         // The width is fixed at construction for four slots with three gaps. For example, 1080px
         // screen, 36px padding each side and a 27px gap give (1080-36-36-81)/4 = 231px. Type 0
         // fills the slots with three labels plus the filter view, and type 1 with four labels.
         labelWidth = (int) ((ScreenUtils2.getRealScreenWidth(getContext()) - leftMargin - rightMargin - labelMargin * (itemCount - 1)) / itemCount);
    }

    private void addLabelViews(List<SortLabelItemModel> labels) {
        if (labels == null || labels.size() == 0) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            // Inflated against this view only for layout params and not attached here; the label
            // container adds it below.
            TextView labelView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_sort_label, this, false);
            labelView.setText(labels.get(i).getLabelName());
            // Ids run 0..n-1 for each build; clicks find their position through indexOfChild, not
            // through the id.
            labelView.setId(i);
            labelView.setTag(labels.get(i));
            labelView.setOnClickListener(v -> onLabelClick(labels, v));
            labelContainer.addView(labelView);
            // Params are read only after addView, because the container turns the inflated params
            // into its own LinearLayout type when adding; casting before that would fail.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelView.getLayoutParams();
            params.width = labelWidth;
            if (i != labels.size() - 1) {
                params.rightMargin = labelMargin;
            }
            labelView.setLayoutParams(params);
        }
    }

    /**
     * Type 0 yields three labels and type 1 four; any other type returns an empty list, so
     * addLabelViews adds nothing and the row stays empty.
     */
    private List<SortLabelItemModel> buildLabels(int type) {
        List<SortLabelItemModel> arrayList = new ArrayList<>();
        if (type == 0) {
            arrayList.add(SortLabelItemModel.newInstance(4, "综合排序"));
            arrayList.add(SortLabelItemModel.newInstance(5, "即将截拍"));
            arrayList.add(SortLabelItemModel.newInstance(1, "最新上拍"));
            return arrayList;
        } else if (type == 1) {
            arrayList.add(SortLabelItemModel.newInstance(4, "综合排序"));
            arrayList.add(SortLabelItemModel.newInstance(3, "价格最高"));
            arrayList.add(SortLabelItemModel.newInstance(2, "价格最低"));
            arrayList.add(SortLabelItemModel.newInstance(1, "最新上架"));
            return arrayList;
        } else {
            return arrayList;
        }
    }

    /**
     * The raw list is the same one built in setData, so the child index maps straight onto its
     * model.
     */
    private void onLabelClick(List labels, View v) {
        int selectIndex = labelContainer.indexOfChild(v);
        // The listener hears the choice before the highlight moves, and without a listener the
        // highlight does not change.
        if (listener != null) {
            listener.onSortSelected(selectIndex, (SortLabelItemModel) labels.get(selectIndex));
            for (int i = 0; i < labelContainer.getChildCount(); i++) {
                labelContainer.getChildAt(i).setSelected(i == selectIndex);
            }
        }
    }

    private void onFilterViewClick(View v) {
        if (listener != null) {
            listener.onFilterClick();
        }
    }

    private void initFilterView() {
        // If the drawable cannot be loaded, the filter view is left untouched: no text, width or
        // click handler.
        filterIcon = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_search_sort_filter);
        if (filterIcon != null) {
            // mutate keeps the bounds and tint changes below from affecting other users of the
            // same drawable resource.
            filterIcon = filterIcon.mutate();
            filterIcon.setBounds(0, 0, filterIcon.getIntrinsicWidth(), filterIcon.getIntrinsicHeight());
            // The leading "*" is only a placeholder that the image span covering index 0..1 draws
            // over; "筛选" stays as text.
            SpannableString filterString = new SpannableString("*筛选");
            filterString.setSpan(new ImageSpan(filterIcon) {
                @Override
                public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                    try {
                        Drawable image = this.getDrawable();
                        Paint.FontMetricsInt fobt = paint.getFontMetricsInt();
                        // Centers the icon on the middle of the text's ascent and descent. For
                        // example, baseline 40, ascent -30, descent 8 gives a middle of 29; with
                        // bounds 0..24 the icon is placed at 17, spanning 17 to 41.
                        int py = (y + fobt.descent + y + fobt.ascent) / 2 - (image.getBounds().bottom + image.getBounds().top) / 2;
                        canvas.save();
                        canvas.translate(x, py);
                        image.draw(canvas);
                        canvas.restore();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
                    // Passing null for the font metrics keeps the image from enlarging the line,
                    // so the text alone decides the line height.
                    return super.getSize(paint, text, start, end, null);
                }
            }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filterIcon.setTintList(null);
            }
            filterView.setText(filterString);
            // Width and left margin are applied only when the params support margins, which gives
            // the filter the same slot width and gap as a label.
            if (filterView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                filterView.getLayoutParams().width = labelWidth;
                ((ViewGroup.MarginLayoutParams) filterView.getLayoutParams()).leftMargin = labelMargin;// 布局间距
                filterView.setLayoutParams(filterView.getLayoutParams());
            }
            filterView.setOnClickListener(v -> onFilterViewClick(v));//点击事件
            ViewUtils.setVisible(filterView, true);
        }
    }

    /**
     * Highlights the first label without calling the listener.
     */
    public void resetSelection(){
        for (int i = 0; i < labelContainer.getChildCount(); i++) {
            labelContainer.getChildAt(i).setSelected(i == 0);
        }
    }

    /**
     * The filter view is set up only for type 0; selection is reset last so the newly built first
     * label starts highlighted.
     */
    public void setData(int type) {
        labelContainer.removeAllViews();
        List<SortLabelItemModel> labels = buildLabels(type);
        addLabelViews(labels);
        if (type == 0) {
            initFilterView();
        }
        resetSelection();
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }


    public interface SortListener {
        void onSortSelected(int index, SortLabelItemModel item);

        void onFilterClick();
    }
}

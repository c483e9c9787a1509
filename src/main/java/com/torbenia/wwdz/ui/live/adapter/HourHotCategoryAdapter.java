/*
 * Shows the category entries of an hourly heat ranking: type 1 rows report clicks, and a type 3
 * row expands or collapses the list. setRankData stores the categories, the selected category id
 * and a first-request flag, then refreshDisplayList derives the visible subset from the shared
 * expanded flag. Binding marks the row whose id matches the selected id and, once per first
 * request, reports a tracking event for it. A click on the toggle notifies the listener, flips
 * expanded and rebuilds the display list.
 */
package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HourHotCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The rows actually shown; refreshDisplayList rebuilds them from categories, and bind reads
     * only from here.
     */
    private final List<RankData.Category> displayList = new ArrayList<>();
    /**
     * Full list from the last setRankData, held by reference; it is null until then, so
     * refreshDisplayList must not run before setRankData.
     */
    private List<RankData.Category> categories;

    /**
     * Id of the selected category; bind marks the row whose category id equals it.
     */
    private String activityCode;
    /**
     * When true, the next bind of the selected row sends one tracking report and clears the flag,
     * so setRankData with the flag set yields a single report.
     */
    private boolean firstRequest;

    OnCategoryClickListener listener;

    /**
     * Collapsed by default; only a click on the type 3 row flips it, and setRankData leaves it as
     * it is.
     */
    private boolean expanded = false;

    private void refreshDisplayList() {
        displayList.clear();
        // Expanded shows every category.
        if (expanded) {
            displayList.addAll(categories);
        } else {
            // Collapsed with more than 8 entries keeps the first 7 and appends the last, giving 8
            // rows. For 12 entries that is indices 0 to 6 plus 11. With 8 or fewer, all entries
            // are shown.
            if (categories.size() > 8) {
                List<RankData.Category> categories = this.categories.subList(0, 7);
                displayList.addAll(categories);
                displayList.add(this.categories.get(this.categories.size() - 1));
            } else {
                displayList.addAll(categories);
            }
        }

        // Full refresh, because the row count changes between the two modes.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setRankData(RankData rankData) {
        // rankData must be non-null; its category list is kept by reference, not copied.
        categories = rankData.getCategoryList();
        activityCode = rankData.getActivityCode();
        firstRequest = rankData.isFirstRequest();
        refreshDisplayList();
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return displayList == null ? 0 : displayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.bind(displayList.get(position));
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourHotCategoryAdapter.CategoryViewHolder(ViewUtils.inflate(parent, 2131494044));
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category)
        TextView tvCategory;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RankData.Category category) {
            if (category == null) {
                return;
            }

            // Category ids must be non-null here; a null activityCode just matches no row.
            if (category.getCategoryId().equals(activityCode)) {
                tvCategory.setSelected(true);
                if (firstRequest) {
                    // The report uses the tracker's dialog-click event, with the category name as
                    // the button name.
                    TrackDialogData trackDialogData = new TrackDialogData();
                    trackDialogData.setTitle("直播小时热度榜");
                    trackDialogData.setButtonName(category.getCategoryName());
                    TrackUtil.get().report().uploadDialogClick(tvCategory, trackDialogData);
                    firstRequest = false;
                }
            } else {
                tvCategory.setSelected(false);
            }
            // Type 3 is the expand/collapse toggle. Its label and the model's name are both
            // rewritten from expanded, so the listener receives the current label as the category
            // name.
            if (category.getType() == 3) {
                tvCategory.setVisibility(View.VISIBLE);
                Context context = tvCategory.getContext();
                if (expanded) {
                    tvCategory.setText("收起");
                    category.setCategoryName("收起");
                    // Expanded: collapse label, a different arrow drawable and wider padding (10dp
                    // left, 14dp right) than the collapsed state's 2dp and 4dp.
                    Drawable drawable = context.getResources().getDrawable(2131232245);
                    // Drawable必须设置bounds，不然不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置Padding，给文字和左右箭头留出空隙
                    tvCategory.setPadding(ScreenUtils2.dp2px(10), 0, ScreenUtils2.dp2px(14), 0);
                    // 设置右箭头
                    tvCategory.setCompoundDrawables(null, null, drawable, null);
                    // 设置文字颜色
                    tvCategory.setTextColor(context.getResources().getColor(2131099795));
                    // 设置Background
                    tvCategory.setBackground(tvCategory.getContext().getResources().getDrawable(2131232340));
                } else {
                    tvCategory.setText("展开更多");
                    category.setCategoryName("展开更多");
                    Drawable drawable = context.getResources().getDrawable(2131232107);
                    // Drawable必须设置bounds，不然不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置Padding，给文字和左右箭头留出空隙
                    tvCategory.setPadding(ScreenUtils2.dp2px(2), 0, ScreenUtils2.dp2px(4), 0);
                    // 设置右箭头
                    tvCategory.setCompoundDrawables(null, null, drawable, null);
                    // 设置文字颜色
                    tvCategory.setTextColor(context.getResources().getColor(2131099795));
                    // 设置Background
                    tvCategory.setBackground(context.getResources().getDrawable(2131232340));
                }
            } else if (category.getType() == 1) {
                tvCategory.setVisibility(View.VISIBLE);
                // Type 1 rows clear the toggle's padding and arrow, because a recycled holder may
                // have shown the toggle row before.
                tvCategory.setPadding(0, 0, 0, 0);
                tvCategory.setCompoundDrawables(null, null, null, null);
                tvCategory.setText(category.getCategoryName());
                // 设置文字颜色
                tvCategory.setTextColor(Color.parseColor("#FFFFF2E1"));
                // 设置Background
                tvCategory.setBackground(tvCategory.getContext().getResources().getDrawable(2131232405));
            } else {
                // Other types keep their space but are hidden; the click listener is still set but
                // does nothing for them.
                tvCategory.setVisibility(View.INVISIBLE);
            }
            // A fresh listener on each bind captures this row's category.
            tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener nothing happens, including the expand toggle.
                    if (listener != null) {
                        if (category.getType() == 3) {
                            listener.onCategoryClick(category);
                            // The listener is told first, then expanded flips and the display list
                            // is rebuilt, which rebinds the toggle row with its new label.
                            expanded = !expanded;
                            refreshDisplayList();
                        } else if (category.getType() == 1) {
                            listener.onCategoryClick(category);
                        }
                    }
                }
            });
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(RankData.Category category);
    }
}

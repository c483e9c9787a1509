/*
 * Shows the rank categories as chips with a collapse/expand toggle. setRankData stores the
 * categories, the selected code and the first-request flag, then rebuilds visibleCategories, which
 * is what positions index into. When collapsed and there are more than ten categories, it shows
 * the first nine plus the last one. Each chip is styled as selected or not by comparing its id
 * with activityCode, may report exposure or a one-time click to the tracker, and is drawn by type:
 * type 3 is the toggle chip, type 1 is a normal chip, and any other type is invisible. Tapping
 * type 3 notifies the listener, flips expanded and rebuilds the list, while type 1 only notifies.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewLiveGoodsListCategoryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    // 分类
    private List<RankData.Category> categories;

    // 当前选中分类id
    private String activityCode;

    //是否更多
    private boolean expanded = false;
    private String trackTitle;
    private boolean trackExposure;
    /**
     * Never null; it is cleared and refilled on each refresh, and both the item count and binding
     * read from it.
     */
    private final List<RankData.Category> visibleCategories;
    /**
     * When true, the selected chip reports a click event once at bind and then sets this back to
     * false. Because the flag lives on the adapter, only the first selected bind after setRankData
     * reports.
     */
    private boolean firstRequest;

    public NewLiveGoodsListCategoryAdapter(Context context) {
        super(context);
        visibleCategories = new ArrayList<>();
    }

    /**
     * Needs categories to be non-null, so setRankData must run before anything can trigger this,
     * including a tap on the toggle chip.
     */
    private void refreshVisibleCategories() {
        visibleCategories.clear();
        if (expanded) {
            visibleCategories.addAll(categories);
        } else {
            // subList(0, 9) excludes its end, so 9 items are taken. For example, 15 categories
            // collapse to indices 0–8 plus index 14, which is 10 rows, while exactly 10 categories
            // all stay visible.
            if (categories.size() > 10) {
                List<RankData.Category> categoryList = categories.subList(0, 9);
                visibleCategories.addAll(categoryList);
                // Adds the final category after the first nine, so the last entry remains on
                // screen while collapsed.
                visibleCategories.add(categories.get(categories.size() - 1));
            } else {
                visibleCategories.addAll(categories);
            }
        }
        // Redraws every chip, which also rebinds the toggle chip so its label follows the new
        // expanded value.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleCategories == null ? 0 : visibleCategories.size();
    }

    @Override
    public Object getItemData(int position) {
        return (position >= 0 && (visibleCategories == null || visibleCategories.size() <= position)) ? null : visibleCategories.get(position);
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
        // Stores the caller's list as is, and expanded is not reset here, so a new data set keeps
        // the current expanded or collapsed state.
        this.categories = rankData.getCategoryList();
        this.activityCode = rankData.getActivityCode();
        this.firstRequest = rankData.isFirstRequest();
        refreshVisibleCategories();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        // With no listener set, the click handler skips everything, and that includes flipping
        // expanded.
        this.clickListener = onCategoryClickListener;
    }

    public void setTrackExposure(boolean trackExposure) {
        this.trackExposure = trackExposure;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    OnCategoryClickListener clickListener;

    public interface OnCategoryClickListener {
        void onCategoryClick(RankData.Category category);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.bind(visibleCategories.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, 2131493735);
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category)
        TextView tvCategory;

        @BindView(R.id.ll_root)
        ConstraintLayout mItemContainer;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RankData.Category category) {
            if (category == null) {
                return;
            }
            // Category ids are compared with equals on the id, so each bound category needs a
            // non-null id.
            if (category.getCategoryId().equals(activityCode)) {
                mItemContainer.setSelected(true);
                tvCategory.setTextColor(Color.parseColor("#FFFFEAC7"));
                // The selected chip reports an element click here even though nobody tapped it,
                // using the title from setTrackTitle.
                if (firstRequest) {
                    TrackViewData viewData = new TrackViewData();
                    viewData.setTitle(trackTitle);
                    viewData.setButtonName(category.getCategoryName());
                    TrackUtil.get().report().uploadElementClick(tvCategory, viewData);
                    firstRequest = false;
                }
            } else {
                mItemContainer.setSelected(false);
                tvCategory.setTextColor(Color.parseColor("#999E2E0E"));
            }

            // Exposure is reported on every bind while enabled, so scrolling or a redraw reports
            // the same chip again.
            if (trackExposure) {
                TrackViewData viewData = new TrackViewData();
                viewData.setTitle(trackTitle);
                viewData.setButtonName(category.getCategoryName());
                TrackUtil.get().report().uploadElementShow(tvCategory, viewData);
            }

            String showText = "";
            // The label for the type 3 toggle chip depends on expanded. It is also written back
            // into the category's name, so the listener receives the label that was on screen when
            // the chip was tapped.
            if (category.getType() == 3) {
                tvCategory.setVisibility(View.VISIBLE);
                Context context = tvCategory.getContext();
                if (expanded) {
                    showText = "收起";
                    tvCategory.setText(showText);
                    category.setCategoryName(showText);

                    Drawable drawableStart = context.getResources().getDrawable(2131232246);
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // set to the drawable's minimum size.
                    drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    // The arrow goes in the right-hand slot, after the text.
                    tvCategory.setCompoundDrawables(null, null, drawableStart, null);
                    tvCategory.setTextColor(Color.parseColor("#999E2E0E"));
                    mItemContainer.setBackground(tvCategory.getContext().getResources().getDrawable(2131624617));
                } else {
                    showText = "更多";
                    tvCategory.setText(showText);
                    category.setCategoryName(showText);

                    Drawable drawableStart = context.getResources().getDrawable(2131232108);
                    drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    tvCategory.setCompoundDrawables(null, null, drawableStart, null);
                    tvCategory.setTextColor(Color.parseColor("#999E2E0E"));
                    mItemContainer.setBackground(context.getResources().getDrawable(2131624617));
                }
            } else if (category.getType() == 1) {
                tvCategory.setVisibility(View.VISIBLE);
                // Removes any arrow left by a toggle chip that used this holder before.
                tvCategory.setCompoundDrawables(null, null, null, null);
                showText = category.getCategoryName();
                tvCategory.setText(showText);
                mItemContainer.setBackground(tvCategory.getContext().getResources().getDrawable(2131232406));
            } else {
                // INVISIBLE keeps the chip's space in the layout, unlike GONE.
                tvCategory.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on each bind and captures this category, so a recycled chip
            // acts on the category it now shows.
            tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        if (category.getType() == 3) {
                            clickListener.onCategoryClick(category);
                            // The listener is called first; only then is expanded flipped and the
                            // list rebuilt, which redraws the toggle chip with the other label.
                            expanded = !expanded;
                            refreshVisibleCategories();
                        } else if (category.getType() == 1) {
                            clickListener.onCategoryClick(category);
                        }
                    }
                }
            });
        }
    }
}

/*
 * Horizontal strip of attribute filter chips with a reset button. setData converts attribute
 * models into FilterGroups kept in mFilterGroupList, the one list that the adapter, the popup and
 * the reset logic all read; each chip shows its group's selected values or its name. Tapping a
 * chip opens a shared FilterPopup below the strip for that group, and the popup's result and
 * dismiss callbacks rebind the chip and forward selections to the outside listener. Reset clears
 * every group's selection map, and the reset button is shown whenever any group holds a non-empty
 * selected value.
 */
package com.torbenia.wwdz.view.filterview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.classify.model.AttributesModel;
import com.torbenia.wwdz.ui.classify.model.ClassifyNewItemLabel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DropFilterLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private LinearLayout mResetLayout;

    /**
     * Final and reused: setData, clearFilters and restoreSelection change its contents in place,
     * and getFilterGroupList exposes this same list.
     */
    private final List<FilterGroup> mFilterGroupList = new ArrayList<>();
    /**
     * Created on the first chip tap and reused for every group.
     */
    private FilterPopup mFilterPopup;
    /**
     * Told about selections made in the popup and, with true, about every reset.
     */
    private FilterPopup.SelectListener mFilterCallback;
    //是否正在旋转
    private boolean mRotating;
    private ObjectAnimator mRotateAnimator;
    /**
     * Chip text and arrow tint; selected starts as #CF142B and setCategoryExtConfig may replace
     * it, unselected stays #646A7D.
     */
    private int mSelectedColor, mUnselectedColor;
    /**
     * When set, selected chips take their fill from this config instead of the fixed #CF142B.
     */
    private ClassifyNewItemLabel.CategoryExtConfigVO mCategoryExtConfig;

    public DropFilterLayout(@NonNull Context context) {
        this(context, null);
    }

    public DropFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so initView runs once however the view is created.
     */
    public DropFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    /**
     * An empty list hides the whole strip; otherwise a new adapter is installed each time, so
     * setData rebinds every chip from scratch.
     */
    private void updateView() {
        if (ValueUtils.isEmptyCollection(mFilterGroupList)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            updateResetVisibility();
            setupAdapter();
        }
    }

    private void setupAdapter() {
        mRecyclerView.setAdapter(new RecyclerView.Adapter<FilterViewHolder2>() {

            @NonNull
            @Override
            public FilterViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.item_dropfilter, null);
                return new FilterViewHolder2(view);
            }

            // Selected chips get a 4 dp rounded fill with a 0.5 dp border: both #CF142B without a
            // config, otherwise the config's selected background colour with a mSelectedColor
            // border, where an unparseable config colour leaves the fill unset but keeps the
            // border. Unselected chips get a fixed #FFF6F7F8 rounded fill and no border.
            public Drawable createItemBackground(boolean selected) {
                if (selected) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(ScreenUtils2.dpToPx(getContext(),4f));
                    if (mCategoryExtConfig == null) {
                        gradientDrawable.setColor(Color.parseColor("#CF142B"));
                        gradientDrawable.setStroke(ScreenUtils2.dpToPx(DropFilterLayout.this.getContext(), 0.5f), Color.parseColor("#CF142B"));
                    } else {
                        try {
                            gradientDrawable.setColor(Color.parseColor(mCategoryExtConfig.getSelectedBackgroundColor()));
                        } catch (RuntimeException e) {
                        }
                        gradientDrawable.setStroke(ScreenUtils2.dpToPx(DropFilterLayout.this.getContext(), 0.5f), mSelectedColor);
                    }
                    return gradientDrawable;
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#FFF6F7F8"));
                    gradientDrawable.setCornerRadius(ScreenUtils2.dpToPx(getContext(),4f));
                    return gradientDrawable;
                }
            }

            @Override
            public void onBindViewHolder(@NonNull FilterViewHolder2 holder, int position) {
                LinearLayout container = holder.itemView.findViewById(R.id.container);
                TextView textView = holder.itemView.findViewById(R.id.filterView);
                ImageView buttonView = holder.itemView.findViewById(R.id.buttonView);
                View downLine = holder.itemView.findViewById(R.id.downLine);
                ImageView imgFirst = holder.itemView.findViewById(R.id.img_first);
                ImageView imgSecond = holder.itemView.findViewById(R.id.img_second);
                FilterGroup filterGroup = mFilterGroupList.get(position);

                //显示选中的数据
                StringBuilder sb = new StringBuilder();
                // Only the part after the first '-' is shown and empty values are skipped; values
                // "3-Red" and "7-Blue" build "Red,Blue,", and the trailing comma is cut below to
                // give "Red,Blue". A value without '-' is shown whole.
                for (Map.Entry<String, String> entry : filterGroup.getSelectValueMap().entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (value.contains("-")) {
                        value = value.substring(value.indexOf("-") + 1);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(value).append(",");
                    }
                }
                String result = sb.toString();
                // A group whose values are all empty counts as unselected and shows its own name.
                boolean isSelected = !TextUtils.isEmpty(result);
                if (isSelected) {
                    textView.setText(result.substring(0, result.length() - 1));
                } else {
                    textView.setText(filterGroup.getName());
                }
                // Binding always restores the collapsed look (white line, arrow at 0°, side images
                // hidden), which is how a chip leaves the expanded state after notifyItemChanged.
                downLine.setBackgroundColor(Color.WHITE);
                buttonView.setRotation(0f);
                imgFirst.setVisibility(View.GONE);
                imgSecond.setVisibility(View.GONE);
                container.setBackground(createItemBackground(isSelected));
                textView.setTextColor(isSelected ? mSelectedColor : mUnselectedColor);
                Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.new_down_arrow));
                DrawableCompat.setTint(drawable, isSelected ? mSelectedColor : mUnselectedColor);
                buttonView.setImageDrawable(drawable);
                // The click captures this bind's views and position; the expanded look is set
                // directly on those views and lasts until a popup callback rebinds the item.
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container.setBackgroundResource(R.drawable.shape_bg_white_top);
                        buttonView.setRotation(180f);
                        downLine.setBackgroundColor(Color.parseColor("#F6F7F8"));
                        imgFirst.setVisibility(View.VISIBLE);
                        imgSecond.setVisibility(View.VISIBLE);
                        showFilterPopup(position);

                        // Each tap reports a tracking click carrying the group name.
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setContent(filterGroup.getName());
                        trackViewData.setButtonName("属性词筛选");
                        TrackUtil.get().report().uploadElementClick(v, trackViewData);
                    }
                });

            }

            @Override
            public int getItemCount() {
                return mFilterGroupList.size();
            }
        });
    }

    /**
     * The single popup is reused, so both listeners are replaced on every call to capture the
     * tapped position; listeners left from an earlier tap would refresh that earlier chip instead.
     */
    private void showFilterPopup(int position) {
        if (mFilterPopup == null) {
            mFilterPopup = new FilterPopup(getContext());
        }

        // On dismiss the chip is rebound, which collapses it, and the reset button comes back if
        // any value is still selected.
        mFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //刷新页面
                mRecyclerView.getAdapter().notifyItemChanged(position);
                updateResetVisibility();
            }
        });
        mFilterPopup.setListener(new FilterPopup.SelectListener() {
            @Override
            public void onResult(boolean isSelected) {
                // Only a selection is forwarded to mFilterCallback; a false result refreshes just
                // the reset button.
                if (isSelected) {
                    //刷新页面
                    mRecyclerView.getAdapter().notifyItemChanged(position);
                    if (mFilterCallback != null) {
                        mFilterCallback.onResult(isSelected);
                    }
                }
                updateResetVisibility();
            }
        });
        mFilterPopup.setData(mFilterGroupList.get(position), mFilterGroupList.get(position).getFilterModelList());
        mFilterPopup.showBelow(this);

        // The reset button stays hidden while the popup is open; the dismiss and result callbacks
        // bring it back through updateResetVisibility.
        mResetLayout.setVisibility(GONE);

    }

    /**
     * Sets up an endless linear 0° to 360° spin of imageView, one turn per 1000 ms.
     */
    private void setRoteAnimation(ImageView imageView) {
        mRotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        mRotateAnimator.setDuration(1000);  //1s转动一圈
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Once mRotating is true the spin stops near a whole turn: at play time 2030 ms,
                // 2030 % 1000 = 30, which is within 50, so the animator pauses, the flag is
                // cleared and the reset button hidden.
                if (mRotating && valueAnimator.getCurrentPlayTime() % mRotateAnimator.getDuration() <= 50) {
                    mRotateAnimator.pause();
                    mRotating = false;
                    mResetLayout.setVisibility(GONE);

                }
            }
        });
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Returns the live list, not a copy; edits to it appear only after the adapter is next
     * notified.
     */
    public List<FilterGroup> getFilterGroupList() {
        return mFilterGroupList;
    }

    //禁用item动画效果
    public void disableItemAnimations() {
        // Zero durations plus no change animations make notifyItemChanged redraw a chip at once
        // instead of cross-fading it; the cast relies on the RecyclerView keeping its default
        // animator, a SimpleItemAnimator subclass.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Called from the constructor, so the RecyclerView and reset layout exist before any setter
     * runs. The recycled pool keeps no views of type 0, the only type this adapter creates, so
     * chip views are not kept for reuse.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dropfilter, this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mResetLayout = findViewById(R.id.resetLayout);
        TextView resetView = findViewById(R.id.resetView);
        ImageView imageView = findViewById(R.id.resetImageView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //禁用item复用
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        //移除item动画
        disableItemAnimations();

        // Reset empties every group's selection map, tells the listener with true so it can
        // reload, rebinds all chips and then hides the reset button since nothing is selected.
        mResetLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                mRotating = false;
                if (mFilterGroupList.size() > 0) {
                    for (FilterGroup filterGroup : mFilterGroupList) {
                        filterGroup.getSelectValueMap().clear();
                    }
                }

                if (mFilterCallback != null) {
                    mFilterCallback.onResult(true);
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
                updateResetVisibility();

                TrackUtil.get().report().uploadElement(v, "重置", true);
            }
        });

        // Set after inflation; setCategoryExtConfig may later override the selected colour.
        mSelectedColor = Color.parseColor("#CF142B");
        mUnselectedColor = Color.parseColor("#646A7D");
    }

    /**
     * Copies selections from another list into groups with the same name, ignoring case; groups
     * without a match keep their selection, and if two incoming groups share a name the later one
     * wins. putAll copies the entries, so each group keeps its own map object.
     */
    public void restoreSelection(List<FilterGroup> filterGroupList) {
        //恢复选中
        for (int i = 0; i < filterGroupList.size(); i++) {
            FilterGroup filterGroup = filterGroupList.get(i);
            for (FilterGroup group : this.mFilterGroupList) {
                if (group.getName().equalsIgnoreCase(filterGroup.getName())) {
                    group.getSelectValueMap().clear();
                    group.getSelectValueMap().putAll(filterGroup.getSelectValueMap());
                }
            }
        }

        // Before setData has installed an adapter, only the data and the reset button are updated.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }

        updateResetVisibility();
    }

    /**
     * Visible when any group has at least one non-empty value; the break leaves only the inner
     * loop, which does not change the result.
     */
    public void updateResetVisibility() {
        //重置状态的更新
        boolean isAnySelected = false;
        for (int j = 0; j < mFilterGroupList.size(); j++) {
            FilterGroup filterGroup = mFilterGroupList.get(j);
            for (Map.Entry<String, String> entry : filterGroup.getSelectValueMap().entrySet()) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    isAnySelected = true;
                    break;
                }
            }
        }

        mResetLayout.setVisibility(isAnySelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties the groups and refreshes the chips; the strip's and the reset button's visibility
     * stay as they are.
     */
    public void clearFilters() {
        mFilterGroupList.clear();
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    private static class FilterViewHolder2 extends RecyclerView.ViewHolder {

        public FilterViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Colours are read when chips are bound, so a config set after setData shows on the next
     * rebind. A null config or an unparseable main colour keeps the current selected colour, and a
     * null config also brings back the fixed #CF142B fill.
     */
    public void setCategoryExtConfig(ClassifyNewItemLabel.CategoryExtConfigVO categoryExtConfig) {
        this.mCategoryExtConfig = categoryExtConfig;

        if (categoryExtConfig != null) {
            try {
                this.mSelectedColor = Color.parseColor(categoryExtConfig.getMainColor());
            } catch (Throwable e) {
            }
        }
    }

    /**
     * A null list hides the strip and keeps the old groups; an empty list clears them and
     * updateView hides the strip. Each attribute becomes one group whose options are its details
     * with a non-empty nv: the detail's value becomes the hint, nv the value, and every option
     * uses the "attributeList" parameter key.
     */
    public void setData(@Nullable List<AttributesModel> list) {
        if (list == null) {
            setVisibility(View.GONE);
            return;
        }

        this.mFilterGroupList.clear();

        for (AttributesModel filter : list) {
            FilterGroup filterGroup = new FilterGroup(1004);
            filterGroup.setName(filter.getName());
            if (ValueUtils.isNotEmptyCollection(filter.getAttributeDetailList())) {
                filterGroup.setFilterModelList(new ArrayList<>());
                for (AttributesModel.AttributeDetailModel detail : filter.getAttributeDetailList()) {
                    if (TextUtils.isEmpty(detail.getNv())) {
                        continue;
                    }
                    FilterModel filterModel = new FilterModel();
                    filterModel.setHint(detail.getValue());
                    filterModel.setValue(detail.getNv());
                    filterModel.setParamKey("attributeList");
                    filterGroup.getFilterModelList().add(filterModel);
                }
                // Groups left with no options, or with no details at all, are not added, so they
                // never get a chip.
                if (filterGroup.getFilterModelList().size() > 0) {
                    mFilterGroupList.add(filterGroup);
                }
            }
        }

        updateView();

    }

    /**
     * Receives true from each popup selection and from every reset.
     */
    public void setOnFilterCallback(FilterPopup.SelectListener filterCallback) {
        mFilterCallback = filterCallback;
    }

}

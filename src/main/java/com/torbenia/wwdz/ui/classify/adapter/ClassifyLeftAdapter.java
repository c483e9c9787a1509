/*
 * Drives the left column of top-level categories and keeps exactly one row styled as selected. The
 * fragment fills it with the same entry list as the right column. selectItem moves the selection
 * by clearing the old entry's selected flag, setting the new one's, and refreshing both rows so
 * setData redraws them. Selection is held in two places, the selectedPosition index and each
 * entry's selected flag, and callers must keep them consistent.
 */
package com.torbenia.wwdz.ui.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.util.ViewUtils;

public class ClassifyLeftAdapter extends RecyclerArrayAdapter<ClassifyModel.L1FacadeCategoryTree> {
    /**
     * Starts at 0 to match the fragment marking the first entry as selected when data arrives.
     */
    private int selectedPosition = 0;

    public ClassifyLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftCategoryHolder(parent);
    }

    /**
     * Only overwrites the index: no entry flag is changed and no row is refreshed, so the entries'
     * selected flags must be set separately.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Does nothing when the row is already selected. For example, with row 0 selected,
     * selectItem(3) scrolls the left list to row 3, clears entry 0 and refreshes row 0, then marks
     * entry 3 and refreshes row 3. Both indexes are read from mObjects, so they must be valid
     * positions in the current list.
     */
    public void selectItem(int position) {
        if (selectedPosition != position) {
            mRecyclerView.smoothScrollToPosition(position);
            ClassifyModel.L1FacadeCategoryTree oldEntity = mObjects.get(selectedPosition);
            oldEntity.setSelected(false);
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            ClassifyModel.L1FacadeCategoryTree newEntity = mObjects.get(selectedPosition);
            newEntity.setSelected(true);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 关闭条目动画
        recyclerView.setItemAnimator(null);
    }

    static class LeftCategoryHolder extends BaseViewHolder<ClassifyModel.L1FacadeCategoryTree> {
        private final TextView titleText = $(R.id.tv_classify_item_title);
        private final ImageView iconImage = $(R.id.iv_classify_item_icon);
        private final View selectedIndicator = $(R.id.view_classify_item_side);
        private final ImageView tagImage = $(R.id.iv_classify_item_tag);
        private final RelativeLayout containerLayout = $(R.id.rl_classify_item_container);

        LeftCategoryHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.item_classify_left);
        }

        @Override
        public void setData(ClassifyModel.L1FacadeCategoryTree data) {
            try {
                titleText.setText(data.getName());

                boolean isSelected = data.isSelected();
                // Raises the selected row slightly so it draws above its neighbours.
                itemView.setZ(isSelected ? 0.1f : 0.f);
                ViewUtils.setShownIf(selectedIndicator, isSelected);
                ViewUtils.setShownIf(iconImage, isSelected);
                ViewUtils.setShownIf(tagImage, isSelected);
                // Selected rows get a white background and dark, larger, fake-bold text; other
                // rows fall back to the grey palette.
                containerLayout.setBackgroundColor(isSelected ? Color.WHITE : 0xFFF6F6F7);
                titleText.setTextColor(isSelected ? 0xFF17191C : 0xFF646A7D);
                titleText.setTextSize(isSelected ? 15.5f : 14);
                titleText.getPaint().setFakeBoldText(isSelected);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

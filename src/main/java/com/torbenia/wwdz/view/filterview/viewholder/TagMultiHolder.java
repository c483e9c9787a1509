/*
 * Shows a group's FilterModel list as a wrapping grid of tag chips inside a nested RecyclerView,
 * whose adapter is rebuilt on each bind. A chip is selected when its value is non-empty and equals
 * what FilterAdapter.getSelectValue returns for it. Tapping reports the chip's value, or an empty
 * value when the model allows cancel and the chip is already selected, then refreshes the whole
 * list. While the group is collapsed only the first expandMinNum chips show, and header taps
 * refresh the list through onExpandChanged.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.List;

public class TagMultiHolder extends FilterViewHolder {

    private List<FilterModel> tagModels;

    private final RecyclerView tagList;

    public TagMultiHolder(@NonNull View itemView) {
        super(itemView);
        this.tagList = (RecyclerView) itemView.findViewById(R.id.tag_list);
        this.tagList.setHasFixedSize(true);
        // The list sits inside the outer filter list, so nested scrolling is turned off for it.
        this.tagList.setNestedScrollingEnabled(false);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext());
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);
        this.tagList.setLayoutManager(flexboxLayoutManager);
        // The inner adapter uses only the default view type 0, and a pool size of 0 keeps no spare
        // chip views, so chips that leave the list are discarded rather than reused.
        this.tagList.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }

    public static TagMultiHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_tag_multi, parent, false);
        return new TagMultiHolder(view);
    }

    @Override
    public void onExpandChanged() {
        super.onExpandChanged();
        // Rerunning getItemCount makes the visible chip count follow the new expand state.
        if (this.tagList.getAdapter() != null) {
            this.tagList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void bindContent() {
        this.tagModels = this.filterGroup.getFilterModelList();
        if (this.tagModels == null || this.tagModels.size() == 0) {
            // Drops any adapter left from a previous group, so a recycled row shows no stale
            // chips.
            this.tagList.setAdapter(null);
            return;
        }
        this.tagList.setAdapter(new RecyclerView.Adapter<TagViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
                ViewGroup tagParent = (ViewGroup) holder.itemView;
                final TextView tagView = (TextView) tagParent.getChildAt(0);
                final FilterModel model = tagModels.get(position);
                final String value = model.getValue();
                // Captured once per bind, and the click handler compares against this snapshot.
                // That is why each tap refreshes the list to rebind with current values.
                final String selectedValue = FilterAdapter.getSelectValue(filterGroup, model);
                tagView.setBackground(tagView.getContext().getDrawable(model.getBackgroundRes()));
                tagView.setSelected(!TextUtils.isEmpty(value) && value.equals(selectedValue));
                tagView.setText(model.getHint());
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String realValue = value;
                        // A second tap on a selected chip that allows cancel sends an empty value;
                        // e.g. with "1" already stored it sends "", otherwise "1" is sent again.
                        if (model.isCanCancel() && value.equals(selectedValue)) {
                            realValue = "";
                        }
                        notifyValueChanged(model, realValue);
                        tagList.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @NonNull
            @Override
            public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View tagItem = LayoutInflater.from(tagList.getContext()).inflate(R.layout.item_tag_filter, null);
                return new TagViewHolder(tagItem);
            }

            @Override
            public int getItemCount() {
                if (!isExpanded()) {
                    // Collapsed: with expandMinNum 3, seven tags show 3 and two tags show 2.
                    return Math.min(filterGroup.getExpandMinNum(), tagModels.size());
                }
                return tagModels.size();
            }
        });
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a row of single-choice tags and keeps one FilterModel checked at a time by changing the
 * checked flag on the caller's list in place. A click finds the first checked item and does
 * nothing if it is the one clicked. Otherwise it unchecks that item, checks the clicked one,
 * refreshes both rows and reports the pick to the OnItemSelectListener.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.view.filterview.viewholder.TagFilterViewHolder;

import java.util.List;

public class TagFilterAdapter extends RecyclerView.Adapter<TagFilterViewHolder> {
    private final Context context;
    /**
     * Kept by reference, so checked flags changed here are also seen by the caller's list.
     */
    private final List<FilterModel> items;
    private OnItemSelectListener itemSelectListener ;

    public TagFilterAdapter(Context context, List<FilterModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull TagFilterViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterModel model = items.get(position);
                int checkIndex = -1;
                // checkIndex stays -1 when nothing is checked; the old row is then left alone and
                // only the clicked item is checked.
                for (int i = 0; i < getItemCount(); i++) {
                    if (items.get(i).isChecked()) {
                        checkIndex = i;
                        break;
                    }
                }
                // Tapping the selected tag again does nothing, so a tag cannot be deselected and
                // the listener does not fire.
                if (checkIndex == position) {
                    return;
                }
                if (checkIndex > -1) {
                    items.get(checkIndex).setChecked(false);
                    notifyItemChanged(checkIndex);
                }
                model.setChecked(true);
                notifyItemChanged(position);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position, model);
                }
            }
        });
    }

    @NonNull
    @Override
    public TagFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tag_filter, parent, false);
        return new TagFilterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Called only when the checked item actually changes.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position, FilterModel model);
    }
}

/*
 * Shows complaint reasons as tappable tags and tracks which ones are selected. A tap toggles the
 * item in selectedItems, restyles that tag at once without a rebind, and notifies the
 * SelectionListener. getSelectedItems returns the live list, which is null before the first tap.
 * Items are matched by string equality, so equal reasons share one selection state.
 */
package com.torbenia.wwdz.ui.home.adapter.stroll;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainComentDialogAdapter extends RecyclerView.Adapter<ComplainComentDialogAdapter.ComplainViewHodler> {

    private Context context;
    private ArrayList<String> items;
    private List<String> selectedItems;
    private SelectionListener listener;
    public ComplainComentDialogAdapter(Context context) {
        this.context = context;
    }
    /**
     * Returns the adapter's own list, so callers see later toggles; it is null until some tag has
     * been tapped.
     */
    public List<String> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ComplainViewHodler holder, int position) {
        String item = items.get(position);
        holder.nameView.setText(item);
        // On rebind the style is restored from selectedItems, so a recycled row matches the
        // current selection.
        if (selectedItems != null && selectedItems.contains(item)) {
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_complain_btn_bg));
            holder.nameView.setTextColor(Color.parseColor("#EA3131"));
        } else {
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_goods_tag_bg));
            holder.nameView.setTextColor(Color.parseColor("#1E1E1E"));
        }
        // The click handler captures this bind's item and holder; a recycled holder gets a new
        // handler on its next bind.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems == null){
                    selectedItems = new ArrayList<>();
                }
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                    holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_goods_tag_bg));
                    holder.nameView.setTextColor(Color.parseColor("#1E1E1E"));
                } else {
                    selectedItems.add(item);
                    holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_complain_btn_bg));
                    holder.nameView.setTextColor(Color.parseColor("#EA3131"));
                }
                if (listener != null){
                    listener.onSelectionChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public ComplainViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complain_dialog_name, parent, false);
        return new ComplainViewHodler(view);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has supplied a non-empty list.
        return items == null ? 0 : items.size();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    // 定义 SelectionListener 接口
    public interface SelectionListener {
        void onSelectionChanged();
    }

    public class ComplainViewHodler extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ComplainViewHodler(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Null or empty input is ignored and the previous items stay. Otherwise the items are replaced
     * and every row is redrawn. The selection is not reset, so a reason that appears in the new
     * list stays selected.
     */
    public void setData(List<String> model) {
        if (model != null && model.size() > 0) {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            items.addAll(model);
            notifyDataSetChanged();
        }
    }
}

/*
 * Multi-select list of complaint reasons for a dialog. setItems copies the reasons into the
 * adapter, and each row toggles its own string in selectedItems on tap and restyles itself
 * directly. A ComplainListener is told after each toggle. Selection is tracked by string value, so
 * duplicate reasons show as selected together. getSelectedItems returns the live list, which stays
 * null until the first tap.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainComentDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> items;
    private List<String> selectedItems;
    private ComplainListener listener;

    public ComplainComentDialogAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored and the previous items remain. Otherwise the contents are
     * replaced, while the selection is kept as it is.
     */
    public void setItems(List<String> items) {
        if (items == null || items.size() <= 0) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createComplainHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createComplainHolder is the only place holders are created.
        bindComplainHolder((ComplainViewHodler) holder, position);
    }

    public ComplainViewHodler createComplainHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_complain, parent, false);
        return new ComplainViewHodler(itemView);
    }

    public void bindComplainHolder(final ComplainViewHodler holder, int position) {
        final String item = items.get(position);
        holder.nameText.setText(item);
        // Selected rows are drawn red; all others are grey with dark text.
        if (selectedItems != null && selectedItems.contains(item)) {
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_bg_red_corners_4));
            holder.nameText.setTextColor(Color.parseColor("#EA3131"));
        } else {
            holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_bg_grey_corners_4));
            holder.nameText.setTextColor(Color.parseColor("#1E1E1E"));
        }
        // The tap restyles the holder in place instead of notifying the adapter. It uses the item
        // captured at bind time.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems == null) {
                    selectedItems = new ArrayList<>();
                }
                if (selectedItems.contains(item)) {
                    // Removal uses equals on the string, so one removal deselects every row
                    // showing that same text.
                    selectedItems.remove(item);
                    holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_bg_grey_corners_4));
                    holder.nameText.setTextColor(Color.parseColor("#1E1E1E"));
                } else {
                    selectedItems.add(item);
                    holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_button_bg_red_corners_4));
                    holder.nameText.setTextColor(Color.parseColor("#EA3131"));
                }
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    public void setListener(ComplainListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns zero until setItems has been given a non-empty list.
        return items != null ? items.size() : 0;
    }

    /**
     * May be null. It is the same list the adapter keeps changing, not a copy.
     */
    public List<String> getSelectedItems() {
        return this.selectedItems;
    }

    public class ComplainViewHodler extends RecyclerView.ViewHolder {

        private TextView nameText;

        public ComplainViewHodler(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }

    }

    public interface ComplainListener {
        public void onSelectionChanged();
    }

}

/*
 * Lists sub-warehouses, with a check box marking the one at selectedPosition. A tap on a row
 * stores its index, reports that warehouse to the SubWarehouseCallback, and redraws every row so
 * only the new choice stays checked. The list and callback arrive through setters. The list must
 * be set before the RecyclerView asks for a count, because getItemCount reads it directly.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;
import com.torbenia.wwdz.ui.warehouse.SubWarehouseCallback;

import java.util.List;

/**
 * 商品入库适配器
 */
public class SelectSourceWarehouseAdapter extends RecyclerView.Adapter<SelectSourceWarehouseAdapter.ViewHolder> {

    private List<SourceWarehouseResponse.SubWarehouseListBean> warehouses;
    protected SubWarehouseCallback listener;

    private int selectedPosition;

    /**
     * With no listener set, a tap changes nothing, not even the selection.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            selectedPosition = position;
            listener.onSubWarehouseSelected(warehouses.get(position));
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SourceWarehouseResponse.SubWarehouseListBean subWarehouse = warehouses.get(position);
        if (!TextUtils.isEmpty(subWarehouse.getName())) {
            holder.tvWarehouseName.setText(subWarehouse.getName());
        } else {
            holder.tvWarehouseName.setText("");
        }
        // The address goes on the first line; the contact name and telephone, joined by a slash,
        // go on the second.
        holder.tvWarehouseInfo.setText(subWarehouse.getAddress() + "\n" + subWarehouse.getContactName()+"/"+ subWarehouse.getTelephone());
        holder.cbSelect.setChecked(selectedPosition == position);
        // The box itself takes no clicks, so its state follows only selectedPosition.
        holder.cbSelect.setClickable(false);
        // Uses the bind-time position. The full redraw after each selection rebinds rows and
        // renews these listeners.
        holder.tvSourceWarehouse.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493833, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemSelectListener(SubWarehouseCallback selectListener) {
        listener = selectListener;
    }

    /**
     * Only stores the index; rows show it on their next bind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Stores the list without notifying the adapter, so any refresh is the caller's job.
     */
    public void setWarehouses(List<SourceWarehouseResponse.SubWarehouseListBean> warehouses) {
        this.warehouses = warehouses;
    }

    @Override
    public int getItemCount() {
        return warehouses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131296769)
        CheckBox cbSelect;
        @BindView(2131303003)
        TextView tvWarehouseName;
        @BindView(2131303002)
        TextView tvWarehouseInfo;
        @BindView(2131302737)
        ConstraintLayout tvSourceWarehouse;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

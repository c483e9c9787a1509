/*
 * Shows a list of delivery options, each row with a title, a description, an optional first tag
 * and a selected or unselected icon, and reports row taps to a registered listener. The adapter
 * owns the list and the selection: setData replaces the list and setSelectedPosition moves the
 * highlight, and each redraws every row. A tap does not change the selection, so the icon moves
 * only when the listener calls setSelectedPosition.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.order.model.IdleSendListModel;

import java.util.ArrayList;
import java.util.List;
import com.torbenia.wwdz.R;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.DeliveryViewHolder> {
    private OnItemClickListener itemClickListener;
    private List<IdleSendListModel> models = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called; a value
     * outside the list leaves every row unselected.
     */
    private int selectedPosition = 0;


    static class DeliveryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_select)
        ImageView select;
        @BindView(R.id.tv_tags)
        TextView tag;

        public DeliveryViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(IdleSendListModel idleSendListModel, int i);
    }


    /**
     * Does nothing when no listener is set; the listener gets only the model and position, not the
     * tapped view.
     */
    private void dispatchItemClick(IdleSendListModel model, int i, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(model, i);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(@NonNull DeliveryViewHolder deliveryViewHolder, final int position) {
        final IdleSendListModel model = this.models.get(position);
        if (model != null) {
            deliveryViewHolder.itemView.setOnClickListener(view -> dispatchItemClick(model, position, view));
            deliveryViewHolder.name.setText(model.getTitle());
            deliveryViewHolder.desc.setText(model.getContent());
            // Only the first tag is shown. A null or empty tag list, or an empty first tag, hides
            // the view with INVISIBLE, so it keeps its space and rows keep the same height.
            if (model.getTag() == null || model.getTag().size() <= 0) {
                deliveryViewHolder.tag.setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty((CharSequence) model.getTag().get(0))) {
                deliveryViewHolder.tag.setVisibility(View.INVISIBLE);
            } else {
                deliveryViewHolder.tag.setText((CharSequence) model.getTag().get(0));
                deliveryViewHolder.tag.setVisibility(View.VISIBLE);
            }
            // E.g. with selectedPosition 2, row 2 gets the first image resource and rows 0, 1 and
            // 3 get the second.
            deliveryViewHolder.select.setImageResource(position == this.selectedPosition ? 2131624704 : 2131624705);
        }
    }

    @Override
    @NonNull
    public DeliveryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DeliveryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493885, viewGroup, false));
    }

    public void setData(List<IdleSendListModel> list) {
        // Copies the caller's list, so later changes to it do not alter the rows; a null list
        // throws NullPointerException here.
        this.models = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }
}

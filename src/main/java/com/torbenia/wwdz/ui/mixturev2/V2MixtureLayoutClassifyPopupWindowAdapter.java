/*
 * Shows the category tabs of the classify popup as list rows, each with an icon, a name and a
 * selected marker. The owner supplies the tab list, the click listener and the selected position
 * through setters. Binding reads all three, so the owner must refresh the adapter after changing
 * any of them. A row click forwards the row position to the listener and then reports an element
 * click named after the tab.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class V2MixtureLayoutClassifyPopupWindowAdapter extends RecyclerView.Adapter<V2MixtureLayoutClassifyPopupWindowAdapter.ViewHolder> {
    private List<V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean> tabs;
    private ItemClickListener itemClickListener;
    /**
     * Row that gets the marker and the bold text; 0 highlights the first tab until setSelection
     * changes it.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This check only guards binding: getItemCount reads the list directly, so a list must be
        // set before the adapter is attached.
        if (!ValueUtils.isNotEmptyCollection(tabs)) {
            return;
        }
        V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean item = tabs.get(position);
        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), tabs.get(position).getIcon()).build(), holder.ivChoose);
        holder.tvChoose.setText(item.getTabName());
        holder.ivSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The listener gets the position captured at bind time, and the click is reported even
        // when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName(item.getTabName());
                TrackUtil.get().report().uploadElementClick(holder.itemView, trackViewData);
            }
        });
        // Bold text uses the same test as the marker above, so both agree on the selected row.
        holder.tvChoose.getPaint().setFakeBoldText(position == selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493781, parent, false);
        return new ViewHolder(inflate);
    }

    public void setTabs(List<V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean> tabs) {
        this.tabs = tabs;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_choose)
        ImageView ivChoose;
        @BindView(R2.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(R2.id.tv_choose)
        TextView tvChoose;
        @BindView(R2.id.view_divider)
        View viewDivider;
        @BindView(R2.id.iv_selected)
        ImageView ivSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the position; nothing is redrawn until the owner notifies the adapter.
     */
    public void setSelection(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

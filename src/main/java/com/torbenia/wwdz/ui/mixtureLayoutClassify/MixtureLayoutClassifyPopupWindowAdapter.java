/*
 * RecyclerView adapter for the popup's tab rows: each row shows the tab's icon and name, and the
 * row at selectedIndex gets a visible checkmark and bold text. A click reports the bound position
 * to the registered listener, then logs a click with the tab name. setItems and setSelection only
 * change state, so the caller redraws with notifyDataSetChanged, as the popup does.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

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
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class MixtureLayoutClassifyPopupWindowAdapter extends RecyclerView.Adapter<MixtureLayoutClassifyPopupWindowAdapter.ViewHolder> {
    private List<MixtureLayoutClassifyActionBarModel.SearchTab> items;
    /**
     * Starts at 0, so the first row appears selected until setSelection changes it.
     */
    private int selectedIndex = 0;
    private OnItemSelectedListener onItemSelectedListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!ValueUtils.isNotEmptyCollection(items)) {
            return;
        }
        MixtureLayoutClassifyActionBarModel.SearchTab searchTab = items.get(position);
        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(holder.itemView.getContext(), items.get(position).getIcon3()).build(), holder.ivChoose);
        holder.tvChoose.setText(searchTab.getTabName());
        holder.ivSelected.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        // The listener gets the position captured at bind time; the popup redraws all rows
        // whenever the items or the selection change, which keeps that value current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName(searchTab.getTabName());
                TrackUtil.get().report().uploadElementClick(holder.itemView, trackViewData);
            }

        });
        // Bold is set on the paint on every bind, so a recycled holder that was bold before loses
        // it when its new row is not selected.
        holder.tvChoose.getPaint().setFakeBoldText(position == selectedIndex);
    }

    public void setItems(List<MixtureLayoutClassifyActionBarModel.SearchTab> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_mixture_classify_popup_item, parent, false));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only stores the index; without a following notifyDataSetChanged the rows keep their old
     * marks.
     */
    public void setSelection(int index) {
        selectedIndex = index;
    }

    // 视图持有者内部类
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.tv_choose)
        TextView tvChoose;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;

        public ViewHolder(@NonNull View view) {
            super(view);
            // 初始化ButterKnife绑定
            ButterKnife.bind(this, view);
        }
    }

    // 定义选择监听器接口
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}

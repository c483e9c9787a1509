/*
 * Lists GoodsType entries in a RecyclerView, one RadioButton row per entry, whose text and checked
 * state come from the entry's description and selected flag. The adapter keeps the caller's list
 * by reference, so changes the caller makes to the entries appear on the next bind or notify. Each
 * holder remembers the GoodsType it was last bound to, for its click handler and the
 * OnSelectListener callback. While attached to a RecyclerView, the adapter is registered with the
 * tracking API's RecyclerView manager.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.GoodsTypeResult;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IRecyclerViewAdapter {

    /**
     * May be null, in which case getItemCount reports zero and no row is ever bound.
     */
    private final List<GoodsTypeResult.GoodsType> data;

    public GoodsTypeAdapter(List<GoodsTypeResult.GoodsType> data) {
        this.data = data;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Optional; the click handler checks for null before calling onSelected.
     */
    private OnSelectListener listener;


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsTypeHolder goodsTypeHolder = (GoodsTypeHolder) holder;
        // Stored on the holder before bind, so that the click handler sees the entry for this
        // position and not one left from an earlier recycled binding.
        goodsTypeHolder.goodsType = data.get(position);
        goodsTypeHolder.bind(goodsTypeHolder.goodsType);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, because getItemViewType keeps the default single view
        // type.
        return new GoodsTypeHolder(ViewUtils.inflate(parent, 2131493738));
    }

    @Override
    public Object getItemData(int position) {
        return null;
    }

    class GoodsTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio_button)
        RadioButton radioButton;
        @BindView(R.id.root)
        RelativeLayout root;

        GoodsTypeResult.GoodsType goodsType;

        public GoodsTypeHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields, so bind must only run after construction has finished.
            ButterKnife.bind(this, itemView);
        }

        public void bind(GoodsTypeResult.GoodsType model) {
            // A null entry leaves the recycled row showing its previous text and checked state.
            if (model == null) return;
            radioButton.setText(model.getDes());
            radioButton.setChecked(model.isSelected());

        }

        @OnClick({R.id.root})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.radio_button:
                    for (GoodsTypeResult.GoodsType datum : data) {
                        if (goodsType == null) {
                            break;
                        }
                        //标签id与点击的item相同，则此item设为selected
                        datum.setSelected(goodsType.getTagInfoId() == datum.getTagInfoId());
                    }
                    if (listener != null) {
                        listener.onSelected(goodsType);
                    }
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers this adapter and RecyclerView pair with the tracker;
        // onDetachedFromRecyclerView removes the same pair again.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Receives the GoodsType stored on the holder that handled the click.
     */
    public interface OnSelectListener {
        void onSelected(GoodsTypeResult.GoodsType goodsType);
    }
}

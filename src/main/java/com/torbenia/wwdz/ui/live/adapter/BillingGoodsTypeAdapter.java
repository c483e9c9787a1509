/*
 * Lists goods-type tags as rows with a check box and a title, ticking the row whose tag id equals
 * the stored selected id. A tap on a row passes that row's tag id and description to the
 * registered listener. The adapter does not change the selection itself. Rows read selectedTagId
 * only when they are bound, so the caller sets the new id and refreshes the list for the tick to
 * move.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.ShopGoodTypeModel;

public class BillingGoodsTypeAdapter extends RecyclerArrayAdapter<ShopGoodTypeModel.LiveItemTypeListBean> {
    private OnTypeSelectListener listener;
    /**
     * Compared with each row's getTagInfoId during binding. Until setSelectedTagId is called it
     * holds 0, so only a row whose tag id is 0 shows as checked.
     */
    private long selectedTagId;

    public BillingGoodsTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(parent);
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedTagId(long selectedTagId) {
        this.selectedTagId = selectedTagId;
    }

    class TypeViewHolder extends BaseViewHolder<ShopGoodTypeModel.LiveItemTypeListBean> {
        private final RelativeLayout container;
        private final TextView titleView;
        private final CheckBox checkBox;

        TypeViewHolder(ViewGroup parent) {
            super(parent, 2131494204);
            container = $(R.id.container);
            titleView = $(R.id.title);
            checkBox = $(R.id.checkbox);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ShopGoodTypeModel.LiveItemTypeListBean data) {
            // The checked state is worked out again on every bind rather than kept on the view, so
            // a recycled holder takes the tick of its new row.
            checkBox.setChecked(selectedTagId == data.getTagInfoId());
            titleView.setText(data.getDes());
            // The click is set on the whole row container, not on the check box.
            container.setOnClickListener(v -> onItemClick(data, v));
        }

        private void onItemClick(ShopGoodTypeModel.LiveItemTypeListBean data, View v) {
            // With no listener registered, the tap does nothing.
            if (listener != null) {
                listener.onSelected(data.getTagInfoId(), data.getDes());
            }
        }
    }

    public interface OnTypeSelectListener {
        void onSelected(long typeId, String typeName);
    }
}

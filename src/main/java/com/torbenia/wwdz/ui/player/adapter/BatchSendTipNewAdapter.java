/*
 * Lists auction items that can be picked for a batch send. When an item is marked as shared, its
 * row offers a share action instead of a checkbox. The selection lives in the adapter's
 * selectedItems map, keyed by item id, not in the views, so setData restores each checkbox from
 * the map and a recycled row shows the right state. Tapping a selectable row toggles its checkbox
 * and its map entry, then notifies the listener. The share view forwards its item to the
 * listener's onShare, and callers read the current selection through getSelectedItems.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.model.SendingListModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class BatchSendTipNewAdapter extends BaseRecyclerArrayAdapter<SendingListModel> {

    private BatchSendTipListener listener;
    /**
     * Keys are item ids, so two models with the same id count as one selection. getSelectedItems
     * returns this same map instance.
     */
    private final Map<String, SendingListModel> selectedItems = new HashMap<>();

    public BatchSendTipNewAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder<SendingListModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BatchSendTipNewViewHolder(parent);
    }

    class BatchSendTipNewViewHolder extends BaseViewHolder<SendingListModel> {
        ImageView imageView;
        TextView titleView;
        TextView lastTimeView;
        TextView bidCountView;
        TextView priceSyView;
        TextView nowPriceView;
        CheckBox checkBox;
        TextView shareView;

        public BatchSendTipNewViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_batch_send_tip_new);
            this.imageView = (ImageView) $(2131298244);
            this.titleView = (TextView) $(2131301788);
            this.lastTimeView = (TextView) $(2131301787);
            this.bidCountView = (TextView) $(R.id.tv_num);
            this.priceSyView = (TextView) $(R.id.tv_init_price);
            this.nowPriceView = (TextView) $(R.id.tv_now_price);
            this.checkBox = $(R.id.cb_select);
            this.shareView = $(R.id.tv_share);
        }

        private void onShareClick(SendingListModel model, View v) {
            if (null != listener) {
                listener.onShare(model);
            }
        }

        private void onItemClick(SendingListModel model, View view) {
            // Row taps on shared items are ignored, matching setData, which hides their checkbox.
            // The checkbox is flipped first, and its new state decides whether the id is added or
            // removed.
            if (!model.isWhetherShare()) {
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    // For example, tapping an unchecked row with id "A" checks it and puts "A"
                    // into the map. Tapping it again unchecks it and removes "A".
                    selectedItems.put(model.getItemId(), model);
                } else {
                    selectedItems.remove(model.getItemId());
                }
                // The callback carries no arguments; the current selection is available from
                // getSelectedItems.
                if (null != listener) {
                    listener.onSelectionChanged();
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(SendingListModel data) {
            super.setData(data);
            try {
                Context context = this.getContext();
                // super.setData runs before this check, so a null item is still recorded on the
                // holder but leaves its views as they were.
                if (null == data) {
                    return;
                }
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, data.getItemImage());
                // The item image skips the memory cache and is blurred by a radius of 4dp
                // converted to pixels.
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(context, 4));
                ImageLoader.load(requestBuilder.build(), imageView);

                titleView.setText(data.getItemTitle());

                priceSyView.setText(data.getPriceSy());

                nowPriceView.setText(data.getNowPrice());
                bidCountView.setText(data.getBidCount());
                lastTimeView.setText(data.getLastTime());
                ViewUtils.setVisible(checkBox, !data.isWhetherShare());
                ViewUtils.setVisible(shareView, data.isWhetherShare());
                // The checked state is worked out from the map on every bind, because holders are
                // reused across items and the view itself holds no reliable state.
                checkBox.setChecked(selectedItems.containsKey(data.getItemId()));

                shareView.setOnClickListener(view -> onShareClick(data, view));
                itemView.setOnClickListener(view -> onItemClick(data, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Map<String, SendingListModel> getSelectedItems() {
        return selectedItems;
    }

    public void setListener(BatchSendTipListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the code that hosts the list: onShare for the share tap on a shared item, and
     * onSelectionChanged after each checkbox toggle.
     */
    public interface BatchSendTipListener {
        void onShare(SendingListModel model);
        void onSelectionChanged();
    }
}

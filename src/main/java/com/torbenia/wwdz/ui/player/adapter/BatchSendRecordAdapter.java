/*
 * Lists past batch-send records, one row each, with a fixed goods icon and label, the send time
 * and the number of people reached. The holder resolves its views once. setData formats the
 * record's timestamp and count, and it clears either text when its value is not positive, so a
 * recycled row never keeps a previous record's values.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.BatchSendRecordModel;
import com.torbenia.wwdz.util.WwdzDateUtils;

import java.util.Date;

public class BatchSendRecordAdapter extends RecyclerArrayAdapter<BatchSendRecordModel> {

    public BatchSendRecordAdapter(Context ctx, OnMoreListener l) {
        super(ctx, l);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BatchSendRecordViewHolder(parent);
    }

    private static class BatchSendRecordViewHolder extends BaseViewHolder<BatchSendRecordModel> {
        private final ImageView iconView;
        private final TextView typeView;
        private final TextView timeView;
        private final TextView arrivalsView;

        BatchSendRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_batch_send_record);
            this.iconView = $(2131298462);
            this.typeView = $(R.id.tv_type);
            this.timeView = $(2131302391);
            this.arrivalsView = $(R.id.tv_arrivals);
        }

        @Override
        public void setData(BatchSendRecordModel data) {
            super.setData(data);

            // the type is read but every record is shown as a goods record
            data.getType();
            iconView.setImageResource(R.mipmap.icon_batch_merchp_type);
            typeView.setText("商品");

            long created = data.getCreated();
            // Only a positive timestamp is shown. Otherwise the time text is cleared.
            if (created > 0) {
                // created is multiplied by 1000 because Date takes milliseconds; for example, 1
                // becomes 1000 ms, one second after the epoch. The text uses the ALL_TIME pattern
                // from WwdzDateUtils.
                String text = WwdzDateUtils.formatDateWithPattern(new Date(created * 1000), WwdzDateUtils.DatePattern.ALL_TIME);
                timeView.setText(text);
            } else {
                timeView.setText("");
            }

            int arrivals = data.getArrivals();
            // The count text is set only for a positive count. Otherwise the text is cleared.
            if (arrivals > 0) {
                // Formats the count into the sent-to-people text using the default locale. For
                // example, 12 arrivals puts 12 in place of %d.
                arrivalsView.setText(String.format("已发送%d人", arrivals));
            } else {
                arrivalsView.setText("");
            }
        }
    }
}

/*
 * Binds logistics message history rows: each row is one LogisticsMsgHistoryModel inflated into a
 * single layout showing time, title and content. The adapter always creates the same holder type.
 * On tap, the holder passes the model's type, object id and jump URL to MessageJumpHelper.jump,
 * which picks the destination.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.helper.MessageJumpHelper;
import com.torbenia.wwdz.ui.im.model.LogisticsMsgHistoryModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WwdzDateUtils;

/** 物流消息列表
 */
public class LogisticMessageHistoryListAdapter extends RecyclerArrayAdapter<LogisticsMsgHistoryModel> {

    public LogisticMessageHistoryListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        // The OnMoreListener is handed to the RecyclerArrayAdapter base for its load-more
        // callback.
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticMessageHolder(parent);
    }


    static class LogisticMessageHolder extends BaseViewHolder<LogisticsMsgHistoryModel> {

        private final TextView timeText;
        private final TextView contentText;
        private final TextView titleText;
        private final ViewGroup itemLayout;

        LogisticMessageHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_layout_item_message_logistic);

            itemLayout = $(R.id.item_layout);
            timeText = $(R.id.tv_time);
            titleText = $(R.id.tv_title);
            contentText = $(R.id.tv_content);
        }

        @Override
        public void setData(LogisticsMsgHistoryModel model) {
            try {
                // The millisecond timestamp becomes a String by concatenating it with "", because
                // formatMinute takes text input.
                timeText.setText(WwdzDateUtils.formatMinute(model.getCreatedMillis() + ""));
                titleText.setText(model.getMsgTitle());
                contentText.setText(model.getMsgContent());

                // A new listener is set on every bind, so a recycled row jumps with the model it
                // currently shows rather than an earlier one.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickFilter.isQuickClick flags are dropped without navigating.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        MessageJumpHelper.jump(getContext(), model.getType(), model.getObjectId(), model.getJumpUrl());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

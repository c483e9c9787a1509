/*
 * Lists red packets the user has sent, each row showing a description, amount, creation time,
 * state and grabbed/total count. Tapping a row passes that packet's id to the BagClickListener
 * held by the adapter. The view holder reads that field at click time, so the listener can be set
 * after rows are bound. The constructor requires an OnMoreListener, so this list always pages in
 * more records.
 */
package com.torbenia.wwdz.ui.live.cashbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WwdzDateUtils;

/**
 * 用来做发送记录的adapter
 */
public class LuckyBagSendRecordAdapter extends RecyclerArrayAdapter<LuckyBagLeftModel> {

    public LuckyBagSendRecordAdapter(Context context, OnMoreListener giceAdapter) {
        super(context, giceAdapter);
    }

    class SendRecordViewHolder extends BaseViewHolder<LuckyBagLeftModel> {
        // 整体容器
        private final RelativeLayout container;

        //红包描述
        private final TextView descText;
        //红包金额
        private final TextView amountText;
        //发送时间
        private final TextView timeText;
        //发送状态文案
        private final TextView stateText;

        SendRecordViewHolder(ViewGroup root) {
            super(root, R.layout.item_bag_send_record);

            container = $(R.id.rl_item_bag_send_record_container);
            descText = $(R.id.tv_bag_send_record_desc);
            amountText = $(R.id.tv_bag_send_record_amount);
            timeText = $(R.id.tv_bag_send_record_time);
            stateText = $(R.id.tv_bag_send_record_state);
        }

        /**
         * The view argument is unused; the packet reported is the one bound to the row at click
         * time, and nothing happens while no listener is set.
         */
        private void onRowClick(LuckyBagLeftModel bag, View view) {
            // 回调被点击的红包id
            if (null != listener) {
                listener.onBagClick(bag.getLuckyBagId());
            }
        }

        @Override
        public void setData(LuckyBagLeftModel luckyBagLeftModel) {
            descText.setText(luckyBagLeftModel.getDesc());
            // The amount is shown as given, prefixed with the yuan sign.
            amountText.setText("¥" + luckyBagLeftModel.getAmount());
            // getCreated goes straight to the formatter as a timestamp, with no string parsing
            // step.
            String time = WwdzDateUtils.formatTimestamp(luckyBagLeftModel.getCreated(), "MM.dd HH:mm");
            timeText.setText(time);
            // Example: state text "X", drawNum 3 and num 10 give "X 3/10".
            stateText.setText(luckyBagLeftModel.getBagStateDesc() + " " + luckyBagLeftModel.getDrawNum() + "/" + luckyBagLeftModel.getNum());

            // A new listener is attached on every bind, so a recycled row reports the packet it
            // currently shows.
            ClickFilter.setSafeClickListener(container, v -> onRowClick(luckyBagLeftModel, v));
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout, so viewType is ignored.
        return new SendRecordViewHolder(parent);
    }

    //外部点击事件的回调接口
    private BagClickListener listener;

    public interface BagClickListener {
        void onBagClick(String bagId);
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setOnBagClickListener(BagClickListener listener) {
        this.listener = listener;
    }
}

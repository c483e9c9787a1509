/*
 * Lists report reasons as radio buttons that act as a single choice. A click clears every item's
 * check flag, sets the tapped one, rebinds the list and reports the reason to the listener.
 * Checked state lives in the ReportType models, so rebinding shows it correctly.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ReportType;

import java.util.List;

/**
 * @:describe 投诉原因Adapter
 */
public class ImpeachReasonAdapter extends RecyclerArrayAdapter<ReportType> {

    /**
     * Called on every click without a null check, so it must be set through
     * setOnReasonSelectListener before any click.
     */
    OnReasonSelectListener listener;

    public interface OnReasonSelectListener {
        void onReasonSelected(ReportType reason);
    }

    public ImpeachReasonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImpeachReasonViewHolder(parent);
    }


    class ImpeachReasonViewHolder extends BaseViewHolder<ReportType> {
        /**
         * @:describe 单选按钮
         */
        private RadioButton radioButton;
        /**
         * @:describe 最下方横线
         */
        private View divider;

        ImpeachReasonViewHolder(ViewGroup parent) {
            super(parent, R.layout.impeach_reason_dialog_item);

            radioButton = $(R.id.radio_btn);
            divider = $(R.id.tv_line);
        }

        @Override
        public void setData(ReportType reportType) {
            // The divider is hidden for the first row and shown for all others.
            divider.setVisibility(getDataPosition() == 0 ? View.GONE : View.VISIBLE);

            // The click handler is set again on each bind so it holds this row's current
            // ReportType.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps exactly one reason checked.
                    List<ReportType> list = getAllData();
                    for (ReportType data : list) {
                        data.setCheck(false);
                    }
                    reportType.setCheck(true);
                    // Rebinds all rows so the other radio buttons show their cleared flags.
                    notifyDataSetChanged();
                    listener.onReasonSelected(reportType);
                }
            });
            // Checked state is read from the model on every bind, so a recycled button never keeps
            // the previous row's state.
            radioButton.setChecked(reportType.isCheck());
            radioButton.setText(reportType.getDesc());
        }
    }

    public void setOnReasonSelectListener(OnReasonSelectListener listener) {
        this.listener = listener;
    }
}

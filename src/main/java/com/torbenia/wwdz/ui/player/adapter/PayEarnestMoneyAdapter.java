/*
 * Lists deposit price options in a recycler, one row per option, showing its tip text and an
 * optional recommendation label. Tapping a row's select view first reports a dialog click to the
 * tracker. It then passes that option's order type to the listener registered through setListener,
 * if there is one.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.player.model.BiddingEarnestMoneyModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class PayEarnestMoneyAdapter extends RecyclerArrayAdapter<BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO> {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after rows are bound
     * still receives taps; while it is null, a tap is only tracked.
     */
    private OrderTypeListener listener;

    public PayEarnestMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuaranteeViewHolder(parent);
    }

    class GuaranteeViewHolder extends BaseViewHolder<BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO> {

        private final TextView titleView;
        private final TextView recommendView;
        private final View actionView;

        public GuaranteeViewHolder(ViewGroup parent) {
            super(parent, 2131493801);
            titleView = $(R.id.tv_title);
            recommendView = $(R.id.tv_recommend);
            actionView = $(R.id.view_select);
        }

        @Override
        public void setData(BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO data) {
            super.setData(data);
            titleView.setText(data.getTip());
            // The recommend label is hidden rather than left blank when its text is empty, and
            // visibility is set in both branches so a rebound holder does not keep the previous
            // row's state.
            if (ValueUtils.isNotEmptyText(data.getRecommend())) {
                recommendView.setText(data.getRecommend());
                ViewUtils.setVisible(recommendView, true);
            } else {
                ViewUtils.setVisible(recommendView, false);
            }
            // The lambda captures this bind's data, so each rebind replaces the click listener and
            // the reported order type matches the row's current item.
            actionView.setOnClickListener(v -> {
                TrackDialogData trackDialogData = new TrackDialogData();
                trackDialogData.setTitle("竞拍行保证金缴纳弹窗");
                // The button name is read from the title view at click time, and that view holds
                // the tip set above.
                trackDialogData.setButtonName(titleView.getText().toString());
                trackDialogData.setElement(TrackUtil.get().getElement(titleView));
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                TrackUtil.get().report().uploadDialogClick(relativeLayout, trackDialogData);
                if (listener != null) {
                    listener.onOrderTypeSelected(data.getOrderType());
                }
            });
        }
    }

    public interface OrderTypeListener {
        void onOrderTypeSelected(int orderType);
    }

    public void setListener(OrderTypeListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists instalment options. Each row shows the per-instalment principal plus fee, the fee, and an
 * optional discount tag, and mirrors the option's selected flag onto the price, the fee and the
 * container. Tapping an unselected option marks it selected and passes its adapter position to
 * OnHBWaySelectedListener. The other options' flags and views are not touched here.
 */
package com.torbenia.wwdz.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;

public class PayHBWayAdapter extends RecyclerArrayAdapter<PayHBWayModel> {
    private OnHBWaySelectedListener listener;

    public PayHBWayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HBWayViewHolder(parent);
    }

    public interface OnHBWaySelectedListener {
        void onHBWaySelected(int position);
    }

    public void setOnHBWaySelectedListener(OnHBWaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Binds one instalment option; the click listener is attached again on every bind, so it
     * always refers to the currently bound model.
     */
    private class HBWayViewHolder extends BaseViewHolder<PayHBWayModel> {
        private final TextView priceText;
        private final TextView feeText;
        private final TextView tagText;
        private final View container;

        HBWayViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pay_hb_way);

            container = $(2131299154);
            priceText = $(R.id.tv_per_price);
            feeText = $(R.id.tv_fee);
            tagText = $(R.id.tv_tag);
        }

        @Override
        public void setData(PayHBWayModel hbWay) {
            super.setData(hbWay);

            if (hbWay != null) {
                priceText.setText(hbWay.getEachPrinAndFee());
                feeText.setText(hbWay.getEachFee());
                priceText.setSelected(hbWay.isSelected());
                feeText.setSelected(hbWay.isSelected());
                container.setSelected(hbWay.isSelected());
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an unselected option reacts, and the toggle amounts to
                        // setSelected(true); the highlight updates on the next bind.
                        if (!hbWay.isSelected()) {
                            hbWay.setSelected(!hbWay.isSelected());
                            if (listener != null) {
                               listener.onHBWaySelected(PayHBWayAdapter.this.getPosition(hbWay));
                            }
                        }
                    }
                });

                // The tag view is hidden whenever the discount tag is empty, so a recycled row
                // does not keep an earlier tag.
                if (ValueUtils.isNotEmptyText(hbWay.getDiscountTag())) {
                    ViewUtils.setVisible(tagText, true);
                    tagText.setText(hbWay.getDiscountTag());
                } else {
                    ViewUtils.setVisible(tagText, false);
                }
            }

        }
    }
}

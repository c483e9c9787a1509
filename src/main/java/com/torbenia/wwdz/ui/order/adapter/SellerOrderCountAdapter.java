/*
 * Shows seller order counts as tabs whose labels read as title then count. The adapter holds one
 * selected position, and each holder compares it with its layout position while binding. The
 * matching row gets a stroked rounded background, the medium DIN Pro typeface and the highlight
 * text colour. Every other row gets a plain rounded background and the regular typeface.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.model.SellerOrderCountBean;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

public class SellerOrderCountAdapter extends RecyclerArrayAdapter<SellerOrderCountBean.CountDTO> {

    /**
     * Starts at 0, so the first row is drawn as selected until the setter is called.
     */
    private int selectedPosition = 0;

    public SellerOrderCountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerOrderCountViewHolder(parent);
    }

    /**
     * Only stores the index. Rows keep their old look until the caller triggers a rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private class SellerOrderCountViewHolder extends BaseViewHolder<SellerOrderCountBean.CountDTO> {
        private final TextView titleView;

        public SellerOrderCountViewHolder(ViewGroup parent) {
            super(parent, R.layout.order_item_seller_order_count);
            titleView = $(R.id.tv_title);
        }

        @Override
        public void setData(SellerOrderCountBean.CountDTO data) {
            super.setData(data);
            // The title and count are joined with one space, for example title "Paid" and count 3
            // give "Paid 3".
            titleView.setText(data.getTitle() + " " + data.getCount());

            // Uses the holder's layout position, so the check reflects where the row sits in the
            // list at bind time.
            if (selectedPosition == getLayoutPosition()) {
                // A new drawable is built on each bind, so rows never share one mutable
                // background.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#FAE7E9"));
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(4.0f));
                // The stroke width is converted from 0.5 dp to pixels for the holder's context,
                // giving the border only on the selected row.
                gradientDrawable.setStroke(ScreenUtils2.dpToPx(getContext(), 0.5f), Color.parseColor("#F1BCC3"));
                titleView.setBackground(gradientDrawable);
                titleView.setTypeface(ViewUtil.getDinProMediumTypeface());
                titleView.setTextColor(Color.parseColor("#CF142B"));
            } else {
                // This branch resets the background, typeface and colour, so a recycled holder
                // that was selected does not keep the highlight.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#F6F7F8"));
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(4.0f));
                titleView.setBackground(gradientDrawable);
                titleView.setTypeface(ViewUtil.getDinProRegularTypeface());
                titleView.setTextColor(Color.parseColor("#646A7D"));
            }
        }
    }

}

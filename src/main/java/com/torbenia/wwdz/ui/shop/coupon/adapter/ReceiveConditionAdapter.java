/*
 * Lists condition options, each showing its name with a selected or default marker drawn at the
 * right end of its text. The option whose data position equals selectedIndex gets the selected
 * marker, and setSelectedIndex rebinds every row so that only one row is marked.
 */
package com.torbenia.wwdz.ui.shop.coupon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValueModel;

public class ReceiveConditionAdapter extends BaseRecyclerArrayAdapter<CouponValueModel> {

    /**
     * Data position of the marked option, starting at the first row. An index outside the list
     * marks no row.
     */
    int selectedIndex = 0;

    public ReceiveConditionAdapter(Context context) {
        super(context);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // A full rebind is used so that the previously marked row also redraws with the default
        // marker.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionViewHolder(parent);
    }

    class ConditionViewHolder extends BaseRViewHolder<CouponValueModel> {

        TextView nameView;

        ConditionViewHolder(ViewGroup parent) {
            super(parent, R.layout.template_coupon_condition_option);

            nameView = $(R.id.name_view);

        }

        @Override
        public void setData(CouponValueModel data) {
            nameView.setText(data.getName());
            Drawable drawable;
            if (selectedIndex == getDataPosition()) {
                drawable = App.getInstance().getResources().getDrawable(R.mipmap.selected);
            } else {
                drawable = App.getInstance().getResources().getDrawable(R.mipmap.default_state);
            }

            // setCompoundDrawables draws using the drawable's bounds, so these are set to its
            // minimum size first. Without them the marker would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            nameView.setCompoundDrawables(null, null, drawable, null);
        }
    }

}

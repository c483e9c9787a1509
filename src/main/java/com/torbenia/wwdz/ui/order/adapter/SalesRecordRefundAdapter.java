/*
 * Lists plain strings, each with a checkbox that is checked only on rows whose text equals the
 * stored selected value. Because TextUtils.equals is used, a null selection matches only null
 * data.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;
import com.torbenia.wwdz.view.MyViewHolder;

public class SalesRecordRefundAdapter extends CustomArrayAdapter<String, MyViewHolder> {
    private String selectedValue;

    public SalesRecordRefundAdapter(Context context) {
        super(R.layout.order_item_sales_record_refund);
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup parent) {
        return new MyViewHolder(parent);
    }

    @Override
    public void bindViewHolder(MyViewHolder holder, String data, int position) {
        // Sets the row's text and its checked state on every bind, so a recycled row cannot keep a
        // stale check.
        holder.bindText(R.id.title, data);
        ((CheckBox) holder.findViewById(R.id.checkbox)).setChecked(TextUtils.equals(selectedValue, data));
    }

    /**
     * Only stores the value. Rows already drawn keep their old check until they are bound again.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}

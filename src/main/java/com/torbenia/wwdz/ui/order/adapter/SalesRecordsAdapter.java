/*
 * Renders after-sale time-list entries as name and value rows. Each row is inflated from the
 * order_item_sales_record layout through MyViewHolder. Both that layout and the name and number
 * ids are resolved from the com.example.modelcommon R class, not from the app's own R.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;
import com.torbenia.wwdz.ui.order.model.AfterSaleNewModel;
import com.torbenia.wwdz.view.MyViewHolder;

public class SalesRecordsAdapter extends CustomArrayAdapter<AfterSaleNewModel.TimeAfterSaleTimeList, MyViewHolder> {
    public SalesRecordsAdapter(Context context) {
        super(R.layout.order_item_sales_record);
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup parent) {
        return new MyViewHolder(parent);
    }

    @Override
    public void bindViewHolder(MyViewHolder holder, AfterSaleNewModel.TimeAfterSaleTimeList data, int position) {
        // Fills the row on each bind, so recycled rows always show the current entry's name and
        // value.
        holder.bindText(com.example.modelcommon.R.id.name, data.getName());
        holder.bindText(R.id.number, data.getValue());
    }
}

/*
 * Fills the four view fields of a SelectSourceWarehouseAdapter.ViewHolder by looking each one up
 * in the given source through the Finder, checking its type as it does so.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SelectSourceWarehouseViewBinder<T extends SelectSourceWarehouseAdapter.ViewHolder> implements Unbinder {
    /**
     * Each lookup is required, so a missing or wrongly typed view throws here instead of leaving a
     * field null; unbind() leaves the fields as they are.
     */
    public SelectSourceWarehouseViewBinder(T holder, Finder finder, Object source) {
        holder.tvWarehouseName = finder.findRequiredViewAsType(source, 2131303003, "field 'tvWarehouseName'", TextView.class);
        holder.tvWarehouseInfo = finder.findRequiredViewAsType(source, 2131303002, "field 'tvWarehouseInfo'", TextView.class);
        holder.cbSelect = finder.findRequiredViewAsType(source, 2131296769, "field 'cbSelect'", CheckBox.class);
        holder.tvSourceWarehouse = finder.findRequiredViewAsType(source, 2131302737, "field 'tvSourceWarehouse'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}

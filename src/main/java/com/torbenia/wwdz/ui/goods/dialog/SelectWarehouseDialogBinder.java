/*
 * Binds the warehouse-selection dialog's views. The constructor finds cancel and confirm text
 * views, a tab layout, an info text view and a recycler view in the source, and stores each one in
 * the matching dialog field. Every lookup is required, so binding fails if any of these views is
 * missing.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.tabs.TabLayout;

public class SelectWarehouseDialogBinder<T extends SelectWarehouseDialog> implements Unbinder {
    public SelectWarehouseDialogBinder(final T dialog, Finder finder, Object source) {
        dialog.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        dialog.btnSure = finder.findRequiredViewAsType(source, 2131296677, "field 'btnSure'", TextView.class);
        dialog.tabType = finder.findRequiredViewAsType(source, 2131300615, "field 'tabType'", TabLayout.class);
        dialog.textInfo = finder.findRequiredViewAsType(source, 2131300694, "field 'textInfo'", TextView.class);
        dialog.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    /**
     * Nothing is released here, because this binder attaches no listeners.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Binds a dialog's order list and sends taps on its confirm and close views to the dialog's
 * onViewClick handler, keeping both views so unbind can detach them.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import com.torbenia.wwdz.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ModifySellerOrderDialogBinding<T extends ModifySellerOrderDialog> implements Unbinder {
    private View confirmView;
    private View cancelView;

    public ModifySellerOrderDialogBinding(final T t, Finder finder, Object source) {
        t.rv_order_list = finder.findRequiredViewAsType(source, 2131300301, "field 'rv_order_list'", RecyclerView.class);
        // Both views share one handler, so onViewClick can tell confirm from close only by the
        // View it is given.
        View confirmView = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'click'");
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClick(view);
            }
        });
        View cancelView = finder.findRequiredView(source, R.id.close_dialog, "field 'close_dialog' and method 'click'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Call at most once: each field is nulled after its listener is cleared, so a repeat call
        // throws NullPointerException.
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}

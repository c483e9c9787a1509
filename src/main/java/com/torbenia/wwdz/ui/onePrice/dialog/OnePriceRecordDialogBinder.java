/*
 * Binds OnePriceRecordDialog's title and list fields from source. It attaches debounced click
 * listeners to two more views, and both forward to the dialog's onViewClicked, which picks the
 * action by view id. The binder keeps the two clickable views so unbind can remove their listeners
 * and release them. The dialog's bound title and list fields are left in place.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class OnePriceRecordDialogBinder<T extends OnePriceRecordDialog> implements Unbinder {

    private View titleCloseView;
    private View bottomCloseView;

    public OnePriceRecordDialogBinder(T target, Finder finder, Object source) {
        target.tv_dialog_title = finder.findRequiredViewAsType(source,
                2131301399, "field 'tv_dialog_title'", TextView.class);
        target.rv_item = finder.findRequiredViewAsType(source,
                2131300280, "field 'rv_item'", RecyclerView.class);
        // Each clickable view is found by numeric id; findRequiredView fails instead of returning
        // null when the view is absent from source.
        titleCloseView = finder.findRequiredView(
                source, 2131298022, "field '2131298022' and method 'click'");
        titleCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        bottomCloseView = finder.findRequiredView(
                source, 2131301381, "field '2131301381' and method 'click'");
        bottomCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        this.titleCloseView.setOnClickListener(null);
        this.titleCloseView = null;
        this.bottomCloseView.setOnClickListener(null);
        this.bottomCloseView = null;
    }
}

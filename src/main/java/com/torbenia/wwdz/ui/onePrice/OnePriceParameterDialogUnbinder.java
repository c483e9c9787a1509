/*
 * Binds the parameter dialog's four views and wires its close icon and confirm text to the
 * dialog's onViewClicked. Those two views are kept in fields so that unbind can remove their
 * listeners and release them. unbind sets both fields to null, so it can be called only once.
 */
package com.torbenia.wwdz.ui.onePrice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class OnePriceParameterDialogUnbinder<T extends OnePriceParameterDialog> implements Unbinder {
    private View closeView;
    private View knowView;

    public OnePriceParameterDialogUnbinder(T target, Finder finder, Object source) {

        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rv_service_list = finder.findRequiredViewAsType(source, R.id.rv_service_list, "field 'rv_service_list'", RecyclerView.class);
        target.tv_know = finder.findRequiredViewAsType(source, R.id.tv_know, "field 'tv_know'", TextView.class);
        target.tv_dialog_title = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);


        closeView = target.iv_close;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still being handled; the dialog's own ClickFilter check applies on top of that.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        knowView = target.tv_know;
        knowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        closeView.setOnClickListener(null);
        closeView = null;

        knowView.setOnClickListener(null);
        knowView = null;
    }
}

/*
 * Looks up five views of an AgreedAddPriceDialog by resource id and stores each in the matching
 * dialog field. Clicks on the close icon and on the add-price button both go to the dialog's
 * onViewClicked. Those two clickable views are also kept here so that unbind can detach their
 * listeners. unbind relies on the fields the constructor set, so it is meant to run once, after
 * construction.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.TextView_;

public class AgreedAddPriceDialogUnbinder<T extends AgreedAddPriceDialog> implements Unbinder {
    private View closeView;
    private View addPriceView;

    public AgreedAddPriceDialogUnbinder(final T target, Finder finder, Object source) {
        // Each lookup is required: a view that is missing or of the wrong type raises an error
        // here instead of leaving the dialog field null.
        target.tv_last_price = finder.findRequiredViewAsType(source, 2131301821, "field 'tv_last_price'", TextView.class);
        target.tv_goods_price = finder.findRequiredViewAsType(source, 2131301602, "field 'tv_goods_price'", TextView_.class);
        target.iv_dialog_close = finder.findRequiredViewAsType(source, 2131298022, "field 'iv_dialog_close'", ImageView.class);
        target.et_input_price = finder.findRequiredViewAsType(source, 2131297241, "field 'et_input_price'", EditText.class);
        target.btn_add_price = finder.findRequiredViewAsType(source, 2131296578, "field 'btn_add_price'", Button.class);
        this.closeView = target.iv_dialog_close;
        // The debouncing listener drops rapid repeat taps before doClick runs, so one tap reaches
        // the dialog once.
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.addPriceView = target.btn_add_price;
        this.addPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Each listener is cleared before its reference is dropped, so the view no longer holds
        // the anonymous listener, which captures the dialog.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.addPriceView.setOnClickListener(null);
        this.addPriceView = null;
    }
}

package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Delivery question dialog unbinder
 *
 */
public class DeliveryQuestionDialogUnbinder<T extends DeliveryQuestionDialog> implements Unbinder {
    private View view2131298452;

    /**
     * Binds the views of the target and registers the click listener.
     *
     * @param target the target for the bindings
     * @param finder the finder for the view containing the views to bind
     * @param source the source that can be used for view lookup
     */
    public DeliveryQuestionDialogUnbinder(T target, Finder finder, Object source) {
        View view;
        // The same view is both the bound field and the click target whose id onViewClicked
        // checks.
        view = finder.findRequiredViewAsType(source, 2131298452, "field 'ivQuestionBg'", ImageView.class);
        target.ivQuestionBg = (ImageView) view;
        this.view2131298452 = view;
        // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Unbinds all views registered at construction.
     */
    @Override
    public void unbind() {
        // Clears the listener so the view no longer calls back into the dialog. The field is
        // nulled afterwards, so unbind must run only once.
        View view2131298452 = this.view2131298452;
        view2131298452.setOnClickListener(null);
        this.view2131298452 = null;
    }
}

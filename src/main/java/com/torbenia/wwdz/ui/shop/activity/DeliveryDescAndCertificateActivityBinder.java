/*
 * Binds the certificate view and empty view of a DeliveryDescAndCertificateActivity and sends taps
 * on one further view, found by id alone, to target.onViewClick(view).
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.shop.view.DeliveryDescAndCertificateView;
import com.torbenia.wwdz.view.EmptyView;

public class DeliveryDescAndCertificateActivityBinder<T extends DeliveryDescAndCertificateActivity> implements Unbinder {
    private View actionView;

    public DeliveryDescAndCertificateActivityBinder(final T target, Finder finder, Object source) {
        target.llCertificate = finder.findRequiredViewAsType(source, 2131299057, "field 'llCertificate'", DeliveryDescAndCertificateView.class);
        target.emptyView = finder.findRequiredViewAsType(source, 2131297174, "field 'emptyView'", EmptyView.class);
        // The action view is kept only in this binder, not on the target, so unbind can remove its
        // listener. findRequiredView throws IllegalStateException if the id is absent and does no
        // class check.
        this.actionView = finder.findRequiredView(source, 2131301349, "field '2131301349' and method 'click'");
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        actionView.setOnClickListener(null);
        actionView = null;
    }
}

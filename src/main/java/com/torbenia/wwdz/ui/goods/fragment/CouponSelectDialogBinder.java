/*
 * Binds CouponSelectDialog's EmptyView and coupon list fields. It also attaches debouncing click
 * listeners to the cancel text and the close icon, and both listeners call dialog.click. The two
 * clickable views are kept so unbind can clear their listeners and drop the references. The
 * dialog's own view fields stay set after unbind.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class CouponSelectDialogBinder<T extends CouponSelectDialog> implements Unbinder {
    private View closeView;
    private View cancelView;

    public CouponSelectDialogBinder(final T dialog, Finder finder, Object source) {
        dialog.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
        dialog.ervCouponList = finder.findRequiredViewAsType(source, 2131297196, "field 'ervCouponList'", EasyRecyclerView.class);
        // The lookup is untyped because this view is only a click target, not a field. The string
        // is the message used if the view is missing.
        View view = finder.findRequiredView(source, R.id.tv_cancel, "field '2131298828' and method 'click'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.click(clicked);
            }
        });
        // Reuses the local variable for the close icon once the cancel view has been stored.
        view = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the listeners first, because each listener captures the dialog. After this, both
        // references are null.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}

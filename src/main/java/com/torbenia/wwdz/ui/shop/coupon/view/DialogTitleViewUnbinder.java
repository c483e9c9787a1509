/*
 * Binds the title text and close icon of a DialogTitleView. Taps on the icon go through
 * ButterKnife's debouncing listener to the view's click method.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class DialogTitleViewUnbinder<T extends DialogTitleView> implements Unbinder {
    private View viewDialogClose;

    public DialogTitleViewUnbinder(final T target, Finder finder, Object source) {
        target.tvDialogTitle = finder.findRequiredViewAsType(source, 2131301399, "field 'tvDialogTitle'", TextView.class);
        ImageView view = finder.findRequiredViewAsType(source, 2131298022, "field 'ivDialogClose'", ImageView.class);
        target.ivDialogClose = view;
        // Kept so that unbind can later remove the listener from this same icon.
        this.viewDialogClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Removing the listener releases the anonymous class that holds the target view.
        this.viewDialogClose.setOnClickListener(null);
        this.viewDialogClose = null;
    }
}

/*
 * Assigns the activity's ivBack field by a named id and attaches a click listener to a view found
 * by a numeric id, forwarding its clicks to click. unbind detaches that listener.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ReceiveAddressActivityBinder<T extends ReceiveAddressActivity> implements Unbinder {
    private View backClickView;

    public ReceiveAddressActivityBinder(T target, Finder finder, Object source) {

        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

        View view;
        // This view is held only by the binder, so without backClickView unbind could not reach
        // it.
        view = finder.findRequiredView(source, 2131302064, "field '2131302064' and method 'click'");
        this.backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
    }
}

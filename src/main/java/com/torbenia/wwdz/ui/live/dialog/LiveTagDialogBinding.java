/*
 * Binds the primary and secondary recycler views and sends clicks on two further views to the
 * target's onViewClick. The listeners are debounced ButterKnife listeners; unbind clears them and
 * the two private references.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveTagDialogBinding<T extends LiveTagDialog> implements Unbinder {

    /**
     * This field and the next exist for unbind, which needs the views to remove their listeners.
     */
    private View view2131301928;

    private View view2131301926;

    public LiveTagDialogBinding(final T target, Finder finder, Object source) {

        target.rvPrimary = finder.findRequiredViewAsType(source, 2131300051, "field 'rvPrimary'", RecyclerView.class);
        target.rvSecond = finder.findRequiredViewAsType(source, 2131300053, "field 'rvSecond'", RecyclerView.class);

        // findRequiredView returns a plain View, which is enough because only setOnClickListener
        // is used on it.
        view2131301928 = finder.findRequiredView(source, 2131301928, "field '2131301928' and method 'click'");
        view2131301928.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onViewClick(view);
            }
        });

        view2131301926 = finder.findRequiredView(source, 2131301926, "field '2131301926' and method 'click'");
        view2131301926.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // Both views call the same onViewClick, so the target must branch on the view it
                // receives.
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {

        view2131301928.setOnClickListener(null);
        view2131301928 = null;

        view2131301926.setOnClickListener(null);
        view2131301926 = null;
    }
}

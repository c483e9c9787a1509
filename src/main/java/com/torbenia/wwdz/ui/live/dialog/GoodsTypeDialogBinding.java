/*
 * Binds a recycler view and two clickable views; both clicks go to the target's onClick through
 * ButterKnife debouncing listeners, which drop further clicks that arrive before the main thread
 * re-enables them.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class GoodsTypeDialogBinding<T extends GoodsTypeDialog> implements Unbinder {

    private View view2131297947;

    private View view2131300589;

    public GoodsTypeDialogBinding(final T target, Finder finder, Object source) {

        target.recyclerView = finder.findRequiredViewAsType(source, 2131300287, "field 'recyclerView'", RecyclerView.class);

        // The close view is looked up by its resource constant, while the held field keeps the
        // numeric name; unbind relies on this field being set.
        view2131297947 = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
        view2131297947.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        view2131300589 = finder.findRequiredView(source, 2131300589, "field '2131300589' and method 'click'");
        view2131300589.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });
    }

    /**
     * Meant to run at most once after construction: the first call nulls both fields, so a second
     * call would throw a NullPointerException.
     */
    @Override
    public void unbind() {

        view2131297947.setOnClickListener(null);
        view2131297947 = null;

        view2131300589.setOnClickListener(null);
        view2131300589 = null;
    }
}

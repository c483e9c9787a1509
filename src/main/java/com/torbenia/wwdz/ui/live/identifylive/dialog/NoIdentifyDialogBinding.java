/*
 * Binds NoIdentifyDialog's reason RecyclerView and connects its cancel and confirm views to the
 * dialog's click method through debouncing listeners. unbind removes both listeners and clears the
 * fields, so it must run at most once.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class NoIdentifyDialogBinding<T extends NoIdentifyDialog> implements Unbinder {
    private View cancelViews;        //取消视图
    private View determineViews;

    public NoIdentifyDialogBinding(final T target, Finder f, Object source) {
        target.rvNoIdentifyReason = f.findRequiredViewAsType(source, R.id.rv_no_identify_reason, "field 'rvNoIdentifyReason'", RecyclerView.class);

        // findRequiredView returns a plain View without a type check, since only a click listener
        // is attached and no cast is needed.
        this.cancelViews = f.findRequiredView(source, R.id.tv_dialog_cancel, "field '2131301373' and method 'click'");
        this.cancelViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both listeners pass the tapped view to the one click method, which has to tell
                // the buttons apart.
                target.click(view);
            }

        });

        this.determineViews = f.findRequiredView(source, R.id.tv_dialog_determine, "field '2131301379' and method 'click'");
        this.determineViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }

        });

    }

    @Override
    public void unbind() {

        this.cancelViews.setOnClickListener(null);
        this.cancelViews = null;
        this.determineViews.setOnClickListener(null);
        this.determineViews = null;
    }
}

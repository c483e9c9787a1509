/*
 * Binds two recycler lists for market and live tools, their two labels, an empty view and a
 * content container to the target. It also wires one further view to the target's onClick through
 * a debounced listener. unbind detaches only that single listener and keeps the target's fields
 * set.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class LiveToolNewDialogBinding<T extends LiveToolNewDialog> implements Unbinder {

    /**
     * Kept so that unbind can clear the listener; the target holds no field for this view.
     */
    private View view2131298687;

    public LiveToolNewDialogBinding(final T target, Finder finder, Object source) {

        target.rvMarketTool = finder.findRequiredViewAsType(source, 2131300295, "field 'rvMarketTool'", RecyclerView.class);
        target.rvLiveTool = finder.findRequiredViewAsType(source, 2131300291, "field 'rvLiveTool'", RecyclerView.class);
        target.emptyView = finder.findRequiredViewAsType(source, 2131303401, "field 'emptyView'", WwdzEmptyView.class);
        target.contentView = finder.findRequiredViewAsType(source, 2131303343, "field 'contentView'", ConstraintLayout.class);
        target.mTvMarketLabel = finder.findRequiredViewAsType(source, 2131302002, "field 'mTvMarketLabel'", TextView.class);
        target.mTvLiveToolLabel = finder.findRequiredViewAsType(source, 2131301947, "field 'mTvLiveToolLabel'", TextView.class);

        // The lookup throws if the dialog's layout lacks this id, so the view must exist whatever
        // the lists contain.
        view2131298687 = finder.findRequiredView(source, 2131298687, "field '2131298687' and method 'click'");
        view2131298687.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {

        view2131298687.setOnClickListener(null);
        view2131298687 = null;
    }
}

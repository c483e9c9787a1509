/*
 * Binds the title, empty-state view, reply list and send button of an AgreedPriceRefuseDialog.
 * Only the send button gets a debounced click listener, and it forwards to the dialog's
 * onViewClicked. unbind later removes that listener and drops the stored reference.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;

public class AgreedPriceRefuseDialogUnbinder<T extends AgreedPriceRefuseDialog> implements Unbinder {
    private View sendView;

    public AgreedPriceRefuseDialogUnbinder(final T target, Finder finder, Object source) {
        target.titleView = finder.findRequiredViewAsType(source, 2131300763, "field 'titleView'", WwdzDialogTitleView.class);
        target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
        target.rvReplyList = finder.findRequiredViewAsType(source, 2131300323, "field 'rvReplyList'", RecyclerView.class);
        // The send view is read into a local first, then assigned to both the dialog field and the
        // listener holder, so both refer to the same instance.
        TextView tvSendTmp = finder.findRequiredViewAsType(source, 2131302577, "field 'tvSend'", TextView.class);
        target.tvSend = tvSendTmp;
        this.sendView = tvSendTmp;
        this.sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Removing the listener frees the anonymous object that captures the dialog, and nulling
        // the field lets the view go.
        this.sendView.setOnClickListener(null);
        this.sendView = null;
    }
}

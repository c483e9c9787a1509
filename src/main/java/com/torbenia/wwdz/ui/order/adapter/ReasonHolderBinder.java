/*
 * Binds a SalesReasonNewAdapter.ReasonHolder by looking up its checkbox and two text views in the
 * source through the Finder. Clicks on a fourth, separate view go through a debouncing listener to
 * the holder's onClick. unbind only clears that click view's listener and the binder's reference
 * to it; the holder's view fields stay assigned.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ReasonHolderBinder<T extends SalesReasonNewAdapter.ReasonHolder> implements Unbinder {

    private View clickView;

    public ReasonHolderBinder(final T holder, Finder finder, Object source) {
        holder.radioButton = finder.findRequiredViewAsType(source,
                R.id.rb_reason, "field 'radioButton'", CheckBox.class);
        holder.tvTitle = finder.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvTip = finder.findRequiredViewAsType(source,
                R.id.tv_tip, "field 'tvTip'", TextView.class);
        // This view is kept in a field so that unbind can later detach the listener set on it.
        clickView = finder.findRequiredView(source, R.id.radio_button, "field 'radio_button' and method 'click'");
        // The debouncing listener drops clicks that arrive before its reset runs, so a fast double
        // tap reaches onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Removing the listener releases the anonymous listener's captured reference to the
        // holder.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}

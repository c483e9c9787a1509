/*
 * Finds ShareReduceSilenceDialog's image view and text view in the source and stores each one in
 * its dialog field. Both lookups are required, and unbind has nothing to release because no
 * listeners are set.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ShareReduceSilenceDialogBinder<T extends ShareReduceSilenceDialog> implements Unbinder {
    public ShareReduceSilenceDialogBinder(final T dialog, Finder finder, Object source) {
        dialog.ivShareReduceSilence = finder.findRequiredViewAsType(source, 2131298590, "field 'ivShareReduceSilence'", ImageView.class);
        dialog.tvShareReduceSilence = finder.findRequiredViewAsType(source, 2131302648, "field 'tvShareReduceSilence'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

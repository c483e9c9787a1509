/*
 * Finds the rule dialog's text, title and close views by id and sets them on the dialog.
 * Close-button clicks go through a debounced listener to the dialog's onClick, and unbind removes
 * that listener and the kept reference.
 */
package com.torbenia.wwdz.ui.live.sign.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SignRuleDialogBinder<T extends SignRuleDialog> implements Unbinder {

    public SignRuleDialogBinder(final T target, Finder finder, Object source) {
        target.tvSignRule = finder.findRequiredViewAsType(source, 2131302710, "field 'tvSignRule'", TextView.class);
        target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewIvClose = target.ivClose;
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Kept only so unbind can remove the close-button listener.
     */
    private View viewIvClose;

    @Override
    public void unbind() {
        this.viewIvClose.setOnClickListener(null);
        this.viewIvClose = null;
    }
}

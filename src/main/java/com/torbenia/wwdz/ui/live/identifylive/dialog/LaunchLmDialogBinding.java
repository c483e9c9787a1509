/*
 * Binds LaunchLmDialog's five views by resource id into the dialog's fields, and sends taps on the
 * cancel and confirm text views to the dialog's click method through debouncing listeners. Each
 * required lookup throws if its id is missing from source, so the layout must contain all five
 * views.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LaunchLmDialogBinding<T extends LaunchLmDialog> implements Unbinder {
    private View cancelView;        //取消视图
    private View determineView;      //确定视图


    public LaunchLmDialogBinding(final T target, Finder finder, Object source) {

        // tv_dialog_title
        target.tvDialogTitle = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);

        // tv_dialog_body
        target.tvDialogBody = finder.findRequiredViewAsType(source, R.id.tv_dialog_body, "field 'tvDialogBody'", TextView.class);

        // tv_dialog_cancel
        target.tvDialogCancel = finder.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);

        // tv_dialog_determine
        target.tvDialogDetermine = finder.findRequiredViewAsType(source, R.id.tv_dialog_determine, "field 'tvDialogDetermine'", TextView.class);

        // v_dialog_line
        target.vDialogLine = finder.findRequiredViewAsType(source, R.id.v_dialog_line, "field 'vDialogLine'", View.class);

        // The field was just filled by the lookup above, so this is the same TextView; keeping it
        // in the binding lets unbind reach it without going through target.
        this.cancelView = target.tvDialogCancel;
        this.cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both buttons call the same target.click with the tapped view, so that view, for
                // example its id, is the only thing that tells cancel from confirm.
                target.click(view);
            }
        });

        this.determineView = target.tvDialogDetermine;
        this.determineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the dialog reachable. The fields are null afterwards, so a second unbind
        // would throw NullPointerException.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.determineView.setOnClickListener(null);
        this.determineView = null;
    }
}

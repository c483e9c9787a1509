/*
 * Binds the views of a HomeJuvenileProtectionDialog. It finds the title and tips text views in the
 * source and assigns them to the target's fields. It wires two buttons so that their clicks,
 * debounced, reach target.onViewClicked, which tells them apart by the view passed in. unbind
 * detaches both click listeners and drops the button references held here.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class JuvenileProtectionDialogBinding<T extends HomeJuvenileProtectionDialog> implements Unbinder {
    private View firstButton;
    private View secondButton;

    /**
     * The target's text fields are set at construction; the two buttons are kept here only so that
     * unbind can detach them.
     */
    public JuvenileProtectionDialogBinding(T target, Finder finder, Object source) {
        target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mTips = finder.findRequiredViewAsType(source, 2131299819, "field 'mTips'", TextView.class);
        firstButton = finder.findRequiredView(source, 2131301668, "field '2131301668' and method 'click'");
        firstButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        secondButton = finder.findRequiredView(source, 2131297191, "field '2131297191' and method 'click'");
        secondButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    @Override
    public void unbind() {
        // After this, taps no longer call into the target, and the binding holds no reference to
        // the buttons.
        this.firstButton.setOnClickListener(null);
        this.firstButton = null;
        this.secondButton.setOnClickListener(null);
        this.secondButton = null;
    }
}

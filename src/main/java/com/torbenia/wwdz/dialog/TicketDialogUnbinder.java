/*
 * Binds the input field and title view of a TicketDialog. Debounced clicks on the confirm button
 * go to the dialog's onViewClicked. Only the button is kept here, so unbind clears just its
 * listener and reference and leaves the assigned target fields as they are.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.EditText_;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;

public class TicketDialogUnbinder<T extends TicketDialog> implements Unbinder {
    private View view;
    public TicketDialogUnbinder(final T target, Finder finder, Object source) {
        target.edt_input = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText_.class);
        target.title_view = finder.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", WwdzDialogTitleView.class);
        // The button is looked up without a type check because only its click listener is needed.
        view=finder.findRequiredView(source, R.id.bt_ok, "field '2131296697' and method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
    @Override
    public void unbind() {
        view.setOnClickListener(null);
        view = null;
    }
}

/*
 * Binds the dialog's avatar and name views to the target and routes clicks on two more views to
 * the target's click method through debouncing listeners. The listened views are kept here so that
 * unbind can clear both listeners and drop the references afterwards.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class FollowDialogBinding<T extends FollowDialog> implements Unbinder {

    /**
     * Held so that unbind can detach the listener; the target has no field for this view.
     */
    private View view2131298022;

    private View view2131297373;

    public FollowDialogBinding(final T target, Finder finder, Object source) {

        target.ivHead = finder.findRequiredViewAsType(source, 2131298143, "field 'ivHead'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

        // Unlike the two views above, this one gets no target field; findRequiredView returns a
        // plain View, which is all setOnClickListener needs.
        view2131298022 = finder.findRequiredView(source, 2131298022, "field '2131298022' and method 'click'");
        view2131298022.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        // The second clickable view calls the same target.click, so the dialog must branch on the
        // View it is given.
        view2131297373 = finder.findRequiredView(source, 2131297373, "field '2131297373' and method 'click'");
        view2131297373.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {

        view2131298022.setOnClickListener(null);
        view2131298022 = null;

        view2131297373.setOnClickListener(null);
        view2131297373 = null;
    }
}

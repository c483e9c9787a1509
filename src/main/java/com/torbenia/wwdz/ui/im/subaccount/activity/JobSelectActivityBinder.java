/*
 * Wires the job selection screen. The constructor fills the target's list and confirm-button
 * fields, then sends debounced clicks on that button to target.click. The binder keeps its own
 * reference to the button so that unbind can detach the listener and drop the reference.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;

public class JobSelectActivityBinder<T extends com.torbenia.wwdz.ui.im.subaccount.activity.JobSelectActivity>
        implements Unbinder {

    private View viewSubAccountRemoved;

    public JobSelectActivityBinder(final T target, Finder finder, Object source) {
        target.rvJobSelect = finder.findRequiredViewAsType(source, R.id.rv_job_select, "field 'rvJobSelect'", RecyclerView.class);
        target.tvSubAccountDetermine = finder.findRequiredViewAsType(source, R.id.tv_sub_account_determine, "field 'tvSubAccountDetermine'", TextView.class);
        // The click source reuses the field bound just above instead of looking it up again, so
        // this assignment must follow that binding.
        viewSubAccountRemoved = target.tvSubAccountDetermine;
        viewSubAccountRemoved.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once, because a second call would dereference the field that is
        // cleared on the next line.
        viewSubAccountRemoved.setOnClickListener(null);
        viewSubAccountRemoved = null;
    }
}

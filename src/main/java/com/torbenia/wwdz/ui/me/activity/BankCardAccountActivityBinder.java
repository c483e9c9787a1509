/*
 * Looks up the bank number and branch text views of a BankCardAccountActivity. Clicks on two views
 * go to the activity's onClick, which receives the clicked view: one view found only by id, and
 * the branch view. unbind clears both listeners.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class BankCardAccountActivityBinder<T extends BankCardAccountActivity> implements Unbinder {

    private View bankNoClickView;
    private View bankBranchView;

    public BankCardAccountActivityBinder(T target, Finder finder, Object source) {

        target.tvBankNo = finder.findRequiredViewAsType(source, 2131300983, "field 'tvBankNo'", TextView.class);

        target.tvBankBranch = finder.findRequiredViewAsType(source, 2131300982, "field 'tvBankBranch'", TextView.class);

        View view;
        // This view is not stored on the activity, so the binder keeps the only reference that
        // lets unbind detach it.
        view = finder.findRequiredView(source, 2131302534, "field '2131302534' and method 'click'");
        this.bankNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Reuses the view already looked up above, so tvBankBranch must be assigned before this
        // line.
        view = target.tvBankBranch;
        this.bankBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        this.bankNoClickView.setOnClickListener(null);
        this.bankNoClickView = null;
        this.bankBranchView.setOnClickListener(null);
        this.bankBranchView = null;
    }
}

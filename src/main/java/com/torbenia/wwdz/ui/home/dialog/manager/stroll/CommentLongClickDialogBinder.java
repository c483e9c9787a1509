/*
 * Wires up the views and clicks of a CommentLongClickDialogNew. The constructor looks up five
 * views by id through the Finder and stores them in the target's fields. It then gives seven
 * clickable views a debouncing listener, and each listener forwards to target.click(v), so that
 * one method handles all seven. Each of those seven views is also kept in a private field here, so
 * unbind can detach exactly those listeners. unbind clears only this binder's references and
 * leaves the target's view fields set.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class CommentLongClickDialogBinder<T extends CommentLongClickDialogNew> implements Unbinder {
    /**
     * These are the views that received a listener, held only so unbind can remove it. All are
     * null after unbind.
     */
    private View topCommentView;
    private View firstActionView;
    private View secondActionView;
    private View thirdActionView;
    private View fourthActionView;
    private View complainView;
    private View cancelView;

    public CommentLongClickDialogBinder(final T target, Finder finder, Object source) {
        // Required lookups throw if the id is absent from source, so a layout missing any of these
        // views fails at bind time and not later on first use.
        target.llDelete = finder.findRequiredViewAsType(source, 2131299111, "field 'llDelete'", View.class);
        target.viewDivider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
        target.topCommentTv = finder.findRequiredViewAsType(source, 2131302916, "field 'topCommentTv'", TextView.class);
        target.topCommentLL = finder.findRequiredViewAsType(source, 2131299454, "field 'topCommentLL'", LinearLayout.class);
        target.complainCommentLL = finder.findRequiredViewAsType(source, 2131299080, "field 'complainCommentLL'", LinearLayout.class);
        View view = finder.findRequiredView(source, R.id.tv_copy, "method 'click'");
        this.firstActionView = view;
        // DebouncingOnClickListener filters repeat clicks that arrive before it re-enables itself,
        // then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_complain, "method 'click'");
        this.secondActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_report, "method 'click'");
        this.thirdActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // This reuses the view already stored in target.topCommentTv instead of a second lookup.
        // It must therefore come after that field assignment above, or view would be null here.
        view = target.topCommentTv;
        this.topCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'click'");
        this.fourthActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = target.complainCommentLL;
        this.complainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field '2131301097' and method 'click'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind is meant to run once after a completed constructor. Every field is dereferenced
        // without a null check and then set to null, so a second call throws a
        // NullPointerException.
        this.firstActionView.setOnClickListener(null);
        this.firstActionView = null;
        this.secondActionView.setOnClickListener(null);
        this.secondActionView = null;
        this.thirdActionView.setOnClickListener(null);
        this.thirdActionView = null;
        this.topCommentView.setOnClickListener(null);
        this.topCommentView = null;
        this.fourthActionView.setOnClickListener(null);
        this.fourthActionView = null;
        this.complainView.setOnClickListener(null);
        this.complainView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}

/*
 * Connects OnePriceExpandDialog to its views. It assigns the two bound fields from source and
 * finds two more clickable views by id. Each of the four views gets a DebouncingOnClickListener
 * that forwards to the dialog's onViewClicked, which then branches on the view id. The binder
 * keeps its own reference to each view so unbind can clear the listeners and drop the references.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class OnePriceExpandDialogBinder<T extends OnePriceExpandDialog> implements Unbinder {

    private View copyView;
    private View blackClickView;
    private View deleteView;
    private View closeView;

    public OnePriceExpandDialogBinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType fails when the view is absent or of another type, so a layout
        // lacking either view fails at bind time rather than on first use.
        target.ll_expand_black_click = finder.findRequiredViewAsType(source,
                2131299127, "field 'll_expand_black_click'", LinearLayout.class);
        target.tv_expand_delete_click = finder.findRequiredViewAsType(source,
                2131301454, "field 'tv_expand_delete_click'", TextView.class);
        copyView = finder.findRequiredView(
                source, 2131299129, "field '2131299129' and method 'click'");
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The black and delete views reuse the fields just assigned on target instead of a second
        // lookup. The listener therefore sits on the same instance whose visibility initView
        // toggles.
        blackClickView = target.ll_expand_black_click;
        blackClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        deleteView = target.tv_expand_delete_click;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        closeView = finder.findRequiredView(
                source, 2131301453, "field '2131301453' and method 'click'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        this.copyView.setOnClickListener(null);
        this.copyView = null;
        this.blackClickView.setOnClickListener(null);
        this.blackClickView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}

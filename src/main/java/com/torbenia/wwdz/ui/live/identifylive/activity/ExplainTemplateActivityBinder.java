/*
 * Finds the required submit view in the bound source, attaches a debounced listener that forwards
 * taps to the activity's click method, and keeps the view so unbind can detach it.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ExplainTemplateActivityBinder<T extends ExplainTemplateActivity> implements Unbinder {
    private View clickView;

    public ExplainTemplateActivityBinder(final T t, Finder finder, Object source) {
        View findRequiredView = finder.findRequiredView(source, R.id.tv_submit, "field '2131301463' and method 'click'");
        this.clickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listener drops the anonymous listener, which captures the activity.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}

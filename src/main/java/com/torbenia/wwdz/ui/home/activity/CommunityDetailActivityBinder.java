/*
 * Wires the back view of a CommunityDetailActivity. The constructor looks the view up as required,
 * keeps it in __view__2131297869 and sends its debounced clicks to target.onClick; unbind must run
 * later to detach that listener.
 */
package com.torbenia.wwdz.ui.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class CommunityDetailActivityBinder <T extends CommunityDetailActivity> implements Unbinder {
    private View __view__2131297869;

    public CommunityDetailActivityBinder(final T target, Finder finder, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
        __view__2131297869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onClick(view1);
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is removed before the reference is dropped, because afterwards nothing
        // points at the view.
        this.__view__2131297869.setOnClickListener(null);
        this.__view__2131297869 = null;
    }
}

/*
 * Binds the guide screen's container view to its target. The constructor finds cl_container in the
 * source through the Finder, assigns it to the target, and also keeps it in this binder. Clicks on
 * it go through a debouncing listener to target.onViewClick. unbind later removes that listener
 * and drops the binder's own reference.
 */
package com.torbenia.wwdz.ui.account.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LoginGuideBinder<T extends LoginGuideView> implements Unbinder {
    /**
     * 真正View的引用
     */
    private View cl_container;

    public LoginGuideBinder(final T target, Finder finder, Object source) {
        /**
         * findRequiredViewAsType，如果找不到会抛出异常
         */
        target.cl_container = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);

        View view;
        /**
         * 绑定点击事件
         */
        view = target.cl_container;
        // The binder keeps its own copy of the view so that unbind can reach it without going back
        // through the target.
        cl_container = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    public void unbind() {
        /*
         * 同时 注销 点击事件
         *
         */
        cl_container.setOnClickListener(null);
        cl_container = null;
    }
}

/*
 * Binds the menu's two text views into SessionMenuView and routes taps on each through a
 * debouncing listener to onViewClicked; unbind detaches both listeners and drops the held
 * references.
 */
package com.torbenia.wwdz.uikit.modules.session;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SessionMenuViewUnbinder<T extends com.torbenia.wwdz.uikit.modules.session.SessionMenuView> implements Unbinder {
    /**
     * Kept so unbind can detach the listeners set here.
     */
    private View topView;
    private View deleteView;

    /**
     * Both views are required, so a layout missing either id fails while binding.
     */
    public SessionMenuViewUnbinder(T target, Finder finder, Object source) {
        target.tvTop = finder.findRequiredViewAsType(source, R.id.tv_top,
                "field 'tvTop'", TextView.class);
        target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete,
                "field 'tvDelete'", TextView.class);
        topView = target.tvTop;
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        deleteView = target.tvDelete;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * After this the two views no longer call back into the menu.
     */
    @Override
    public void unbind() {
        topView.setOnClickListener(null);
        topView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

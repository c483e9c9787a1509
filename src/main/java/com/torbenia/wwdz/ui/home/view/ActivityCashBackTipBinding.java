/*
 * Binds the views of an ActivityCashBackTip: the constructor uses the Finder to find each required
 * view by id in source, cast it to the expected type and assign it to the matching field of
 * target. The quoted field name is used in the error raised when a view is missing.
 */
package com.torbenia.wwdz.ui.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ActivityCashBackTipBinding<T extends ActivityCashBackTip> implements Unbinder {
    public ActivityCashBackTipBinding(T target, Finder finder, Object source) {
        target.rootView = finder.findRequiredViewAsType(source, 2131296819, "field 'rootView'", View.class);
        target.tvDesc = finder.findRequiredViewAsType(source, 2131300686, "field 'tvDesc'", TextView.class);
        target.imgLeft = finder.findRequiredViewAsType(source, 2131297640, "field 'imgLeft'", View.class);
        target.imgRight = finder.findRequiredViewAsType(source, 2131297652, "field 'imgRight'", View.class);
    }

    /**
     * Clears none of the fields that the constructor assigned.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Creates a LiveBlindBoxListUnbinder for the target. Its constructor binds the goods list view
 * field, and that Unbinder is returned from bind.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBlindBoxListActivity_ViewBinder implements ViewBinder<LiveBlindBoxListActivity> {
    @Override
    public Unbinder bind(Finder finder, LiveBlindBoxListActivity target, Object source) {
        return new LiveBlindBoxListUnbinder<LiveBlindBoxListActivity>(target, finder, source);
    }
}

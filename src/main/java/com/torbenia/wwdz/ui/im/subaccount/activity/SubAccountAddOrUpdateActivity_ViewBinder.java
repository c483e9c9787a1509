/*
 * Implements ViewBinder for SubAccountAddOrUpdateActivity: bind creates a
 * SubAccountAddOrUpdateActivityBinding from the finder, target and source, and returns that
 * instance as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubAccountAddOrUpdateActivity_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.im.subaccount.activity.SubAccountAddOrUpdateActivity> {

    @Override
    public Unbinder bind(final Finder finder,
                         final com.torbenia.wwdz.ui.im.subaccount.activity.SubAccountAddOrUpdateActivity target, Object source) {
        // The constructor takes the target first, then the finder and the source, which is not the
        // order bind receives them.
        return new SubAccountAddOrUpdateActivityBinding<>(target, finder, source);
    }
}

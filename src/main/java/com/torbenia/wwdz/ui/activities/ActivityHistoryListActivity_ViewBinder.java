/*
 * Hands ButterKnife's bind call for the history screen to ActivityHistoryListActivity_Binding and
 * returns that binding as the Unbinder.
 */
package com.torbenia.wwdz.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ActivityHistoryListActivity_ViewBinder implements ViewBinder<ActivityHistoryListActivity> {
    @Override
    public Unbinder bind(Finder finder, ActivityHistoryListActivity target, Object source) {
        return new ActivityHistoryListActivity_Binding<>(target, finder, source);
    }
}

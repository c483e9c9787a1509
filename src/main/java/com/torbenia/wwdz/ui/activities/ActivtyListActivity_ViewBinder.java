/*
 * Routes ButterKnife's bind call for the activity list screen to ActivtyListActivity_Binding and
 * returns that binding as the Unbinder.
 */
package com.torbenia.wwdz.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ActivtyListActivity_ViewBinder implements ViewBinder<ActivtyListActivity> {
    @Override
    public Unbinder bind(Finder finder, ActivtyListActivity target, Object source) {
        return new ActivtyListActivity_Binding<>(target, finder, source);
    }
}

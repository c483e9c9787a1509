package com.torbenia.wwdz.ui.activities;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binding for the activity. Callers keep the returned Unbinder to release it.
 */
public class ActivtyListActivity_ViewBinder implements ViewBinder<ActivtyListActivity> {
    @Override
    public Unbinder bind(Finder finder, ActivtyListActivity target, Object source) {
        return new ActivtyListActivity_Binding<>(target, finder, source);
    }
}

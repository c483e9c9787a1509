/*
 * Returns a ResultActivityBinding built from the target activity, the finder and the source, and
 * that binding is the unbinder.
 */
package com.torbenia.wwdz.ui.search.mixture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureSearchResultNewActivity_ViewBinder implements ViewBinder<MixtureSearchResultNewActivity> {
    @Override
    public Unbinder bind(Finder finder, MixtureSearchResultNewActivity target, Object source) {
        return new ResultActivityBinding<>(target, finder, source);
    }
}

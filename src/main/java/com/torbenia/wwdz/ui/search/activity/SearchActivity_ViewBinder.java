/*
 * Binds SearchActivity's views by returning a SearchActivityBinding built from the given target,
 * finder and source.
 */
package com.torbenia.wwdz.ui.search.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchActivity target, Object source) {
        return new SearchActivityBinding<>(target, finder, source);
    }
}

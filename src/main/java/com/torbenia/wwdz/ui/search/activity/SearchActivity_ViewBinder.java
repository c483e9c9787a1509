package com.torbenia.wwdz.ui.search.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchActivity target, Object source) {
        // Each bind returns a new binding for the given target and source.
        return new SearchActivity_ViewBinding<>(target, finder, source);
    }
}

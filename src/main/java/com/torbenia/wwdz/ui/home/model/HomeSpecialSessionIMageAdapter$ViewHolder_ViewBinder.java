/*
 * Butter Knife binder for the adapter's ViewHolder. Given a Finder, the holder and its source
 * view, it returns a ViewHolder_ViewBinding, which looks up and assigns the holder's three views.
 */
package com.torbenia.wwdz.ui.home.model;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeSpecialSessionIMageAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeSpecialSessionIMageAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HomeSpecialSessionIMageAdapter.ViewHolder viewHolder, Object source) {
        return new HomeSpecialSessionIMageAdapter$ViewHolder_ViewBinding<>(viewHolder, finder, source);
    }
}

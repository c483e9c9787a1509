/*
 * Creates a CardFragment_Unbinder from the finder, fragment and source, and returns it as the
 * fragment's Unbinder.
 */
package com.torbenia.wwdz.ui.cardbag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CardFragment_ViewBinder implements ViewBinder<CardFragment> {
    @Override
    public Unbinder bind(Finder finder, CardFragment cardFragment, Object source) {
        return new CardFragment_Unbinder<>(cardFragment, finder, source);
    }
}

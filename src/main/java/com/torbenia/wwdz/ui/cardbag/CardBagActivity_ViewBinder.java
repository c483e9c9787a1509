/*
 * Creates a CardBagActivity_Unbinder from the finder, activity and source, and returns it as the
 * activity's Unbinder.
 */
package com.torbenia.wwdz.ui.cardbag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CardBagActivity_ViewBinder implements ViewBinder<CardBagActivity> {
    @Override
    public Unbinder bind(Finder finder, CardBagActivity cardBagActivity, Object source) {
        return new CardBagActivity_Unbinder<>(cardBagActivity, finder, source);
    }
}

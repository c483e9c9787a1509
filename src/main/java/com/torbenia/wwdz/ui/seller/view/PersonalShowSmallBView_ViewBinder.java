/*
 * Binds a PersonalShowSmallBView by returning a PersonalShowSmallBViewUnbinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonalShowSmallBView_ViewBinder implements ViewBinder<PersonalShowSmallBView> {

    @Override
    public Unbinder bind(Finder finder, PersonalShowSmallBView target, Object source) {
        return new PersonalShowSmallBViewUnbinder<>(target, finder, source);
    }
}

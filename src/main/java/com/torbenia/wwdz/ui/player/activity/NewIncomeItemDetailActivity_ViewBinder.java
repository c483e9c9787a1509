/*
 * Binds the activity's annotated views by returning a NewIncomeItemDetailBinder built from the
 * target, finder and source, which serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewIncomeItemDetailActivity_ViewBinder implements ViewBinder<NewIncomeItemDetailActivity> {

    @Override
    public Unbinder bind(Finder finder, NewIncomeItemDetailActivity target, Object source) {
        return new NewIncomeItemDetailBinder<>(target, finder, source);
    }
}

/*
 * Gives ButterKnife a binder for NewIncomeActivity, building a NewIncomeActivityBinder from the
 * target, the view finder and the source.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewIncomeActivity_ViewBinder implements ViewBinder<NewIncomeActivity> {
    @Override
    public Unbinder bind(Finder finder, NewIncomeActivity target, Object source) {
        return new NewIncomeActivityBinder<>(target, finder, source);
    }
}

/*
 * ButterKnife view binder for CusGridImageLayout. Its bind method hands all the work to a new
 * CusGridImageLayoutUnbinder, whose constructor assigns the grid field.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CusGridImageLayout_ViewBinder implements ViewBinder<CusGridImageLayout> {
    public CusGridImageLayout_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CusGridImageLayout target, Object source) {
        return new CusGridImageLayoutUnbinder<>(target, finder, source);
    }
}

/*
 * ButterKnife unbinder whose constructor does the binding: it looks up the required GridLayout by
 * id and stores it in viewCusGrid, while unbind clears nothing.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class CusGridImageLayoutUnbinder<T extends CusGridImageLayout> implements Unbinder {
    public CusGridImageLayoutUnbinder(T target, Finder finder, Object source) {
        target.viewCusGrid = finder.findRequiredViewAsType(source, 2131303360, "field 'viewCusGrid'", GridLayout.class);
    }

    @Override
    public void unbind() {
    }
}

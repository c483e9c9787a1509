/*
 * Binds the classify action bar's KOL classify view and tab layout by id from the given source
 * into the target's fields. Each lookup throws if its view is absent or is not of the requested
 * type.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.tab.WTablayout;

public class ActionBarUnbinder<T extends V2MixtureLayoutClassifyActionBar> implements Unbinder {
    public ActionBarUnbinder(T target, Finder finder, Object object) {
        target.kolClassifyView = finder.findRequiredViewAsType(object, R.id.kol_classify_view, "field 'kolClassifyView'", V2KOLClassifyView.class);
        target.wTablayout = finder.findRequiredViewAsType(object, R.id.w_tablayout, "field 'wTablayout'", WTablayout.class);
    }

    @Override
    public void unbind() {

    }
}

/*
 * Connects the dialog to Butter Knife. Both bind and bindDialog create a
 * RelaeseGoodSelectClassifyDialog_ViewBinding from the target, finder and source and return it as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.auction.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelaeseGoodSelectClassifyDialog_ViewBinder implements ViewBinder<RelaeseGoodSelectClassifyDialog> {

    @Override
    public Unbinder bind(Finder finder, RelaeseGoodSelectClassifyDialog target, Object source) {
        return bindDialog(finder, target, source);
    }

    public Unbinder bindDialog(Finder finder, RelaeseGoodSelectClassifyDialog target, Object source) {
        return new RelaeseGoodSelectClassifyDialog_ViewBinding<>(target, finder, source);
    }
}

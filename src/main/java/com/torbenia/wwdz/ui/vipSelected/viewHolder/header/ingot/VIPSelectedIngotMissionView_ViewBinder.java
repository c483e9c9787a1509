/*
 * ButterKnife calls this to bind a VIPSelectedIngotMissionView. bind returns a new binding that
 * assigns all of the view's fields in its constructor.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedIngotMissionView_ViewBinder implements ViewBinder<VIPSelectedIngotMissionView> {

    @Override
    public Unbinder bind(Finder finder, VIPSelectedIngotMissionView target, Object source) {
        return new VIPSelectedIngotMissionViewBinding<>(target, finder, source);
    }
}

/*
 * Butter Knife ViewBinder for LivePlaySettingDialog; bind passes target, finder and source to a
 * new LivePlaySettingDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePlaySettingDialog_ViewBinder implements ViewBinder<LivePlaySettingDialog> {

    @Override
    public Unbinder bind(Finder finder, LivePlaySettingDialog target, Object source) {
        return new LivePlaySettingDialogBinder<>(target, finder, source);
    }

}

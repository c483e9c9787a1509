/*
 * Butter Knife view binder for LiveAnchorRejectReasonDialog; bind returns a
 * LiveAnchorRejectReasonDialog_Unbinder made from the dialog, the finder and the source.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveAnchorRejectReasonDialog_ViewBinder implements ViewBinder<LiveAnchorRejectReasonDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveAnchorRejectReasonDialog target, Object source) {
        return new LiveAnchorRejectReasonDialog_Unbinder<>(target, finder, source);
    }
}

/*
 * Connects CancelCertificationActivity to ButterKnife: bind passes the target, finder and source
 * to a new CancelCertificationActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CancelCertificationActivity_ViewBinder implements ViewBinder<CancelCertificationActivity> {
    @Override
    public Unbinder bind(Finder finder, CancelCertificationActivity cancelCertificationActivity, Object source) {
        return new CancelCertificationActivityBinder<>(cancelCertificationActivity, finder, source);
    }
}

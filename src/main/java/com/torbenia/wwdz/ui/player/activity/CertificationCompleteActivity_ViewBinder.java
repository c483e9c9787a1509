/*
 * Connects CertificationCompleteActivity to ButterKnife: bind passes the target, finder and source
 * to a new CertificationCompleteActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CertificationCompleteActivity_ViewBinder implements ViewBinder<CertificationCompleteActivity> {
    @Override
    public Unbinder bind(Finder finder, CertificationCompleteActivity certificationCompleteActivity, Object source) {
        return new CertificationCompleteActivityBinder<>(certificationCompleteActivity, finder, source);
    }
}

package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the annotated fields and the click handler through CertificationCompleteActivityBinder.
 * The returned Unbinder releases them.
 */
public class CertificationCompleteActivity_ViewBinder implements ViewBinder<CertificationCompleteActivity> {
    @Override
    public Unbinder bind(Finder finder, CertificationCompleteActivity certificationCompleteActivity, Object obj) {
        return new CertificationCompleteActivityBinder<>(certificationCompleteActivity, finder, obj);
    }
}

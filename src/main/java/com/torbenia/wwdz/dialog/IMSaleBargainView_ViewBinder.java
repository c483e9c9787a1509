/*
 * Connects ButterKnife to IMSaleBargainView: bind wraps target, finder and source in an
 * IMSaleBargainViewBinding returned as the Unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMSaleBargainView_ViewBinder implements ViewBinder<IMSaleBargainView> {

    @Override
    public Unbinder bind(Finder finder, IMSaleBargainView target, Object source) {
        return new IMSaleBargainViewBinding<>(target, finder, source);
    }
}

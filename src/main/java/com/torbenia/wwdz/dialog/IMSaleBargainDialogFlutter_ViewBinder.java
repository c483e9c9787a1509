/*
 * Connects ButterKnife to IMSaleBargainDialogFlutter: bind wraps target, finder and source in an
 * IMSaleBargainDialogFlutterBinding returned as the Unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMSaleBargainDialogFlutter_ViewBinder implements ViewBinder<IMSaleBargainDialogFlutter> {

    @Override
    public Unbinder bind(Finder finder, IMSaleBargainDialogFlutter target, Object source) {
        return new IMSaleBargainDialogFlutterBinding<>(target, finder, source);
    }
}

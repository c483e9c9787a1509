package com.torbenia.wwdz.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the annotated views of IMSaleBargainView; the returned Unbinder releases them.
 */
public class IMSaleBargainView_ViewBinder implements ViewBinder<IMSaleBargainView> {

    @Override
    public Unbinder bind(Finder finder, IMSaleBargainView target, Object source) {
        return new IMSaleBargainViewBinding<>(target, finder, source);
    }
}

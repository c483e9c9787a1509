/*
 * ButterKnife view binder for BatchSendTipNewFragment that hands the target, finder and source to
 * a new BatchSendTipNewUnbinder.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BatchSendTipNewFragment_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.player.fragment.BatchSendTipNewFragment> {
    @Override
    public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.player.fragment.BatchSendTipNewFragment target, Object source) {
        return new BatchSendTipNewUnbinder<>(target, finder, source);
    }
}

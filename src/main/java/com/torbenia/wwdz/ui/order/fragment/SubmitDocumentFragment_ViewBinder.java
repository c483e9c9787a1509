/*
 * Connects the binder to SubmitDocumentFragment. bind performs every lookup by constructing the
 * Unbinder, which the caller keeps to release the click listener later.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubmitDocumentFragment_ViewBinder implements ViewBinder<SubmitDocumentFragment> {
    @Override
    public Unbinder bind(Finder finder, SubmitDocumentFragment target, Object source) {
        return new SubmitDocumentFragmentUnbinder(target, finder, source);
    }
}

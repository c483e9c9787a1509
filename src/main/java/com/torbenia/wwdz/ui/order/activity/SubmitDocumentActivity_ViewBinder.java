/*
 * Lets ButterKnife bind a SubmitDocumentActivity by handing the target, finder and source to
 * SubmitDocumentActivityBinding, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubmitDocumentActivity_ViewBinder implements ViewBinder<SubmitDocumentActivity> {
    @Override
    public Unbinder bind(Finder finder, SubmitDocumentActivity target, Object source) {
        return new SubmitDocumentActivityBinding<>(target, finder, source);
    }
}

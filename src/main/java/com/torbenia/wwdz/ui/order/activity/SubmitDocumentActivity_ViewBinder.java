package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands view binding for SubmitDocumentActivity to SubmitDocumentActivityBinding, returned as
 * Unbinder.
 */
public class SubmitDocumentActivity_ViewBinder implements ViewBinder<SubmitDocumentActivity> {
    @Override
    public Unbinder bind(Finder finder, SubmitDocumentActivity target, Object source) {
        return new SubmitDocumentActivityBinding<>(target, finder, source);
    }
}

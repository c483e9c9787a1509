/*
 * Gives the binder an entry point for SubmitLiveDocumentFragment. bind does every lookup and
 * listener setup through the new Unbinder it returns.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubmitLiveDocumentFragment_ViewBinder implements ViewBinder<SubmitLiveDocumentFragment> {
    @Override
    public Unbinder bind(Finder finder, SubmitLiveDocumentFragment target, Object source) {
        return new SubmitLiveDocumentFragmentUnbinder(target, finder, source);
    }
}

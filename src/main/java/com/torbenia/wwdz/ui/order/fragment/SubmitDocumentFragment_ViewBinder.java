package com.torbenia.wwdz.ui.order.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the unbinder that looks up the views and wires the submit click.
 */
public class SubmitDocumentFragment_ViewBinder implements ViewBinder<SubmitDocumentFragment> {
    @Override
    public Unbinder bind(Finder finder, SubmitDocumentFragment target, Object source) {
        return new SubmitDocumentFragmentUnbinder(target, finder, source);
    }
}

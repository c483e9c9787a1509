/*
 * Binds a ConversionListFragment by passing the fragment, the view finder and the source to a new
 * ConversationListFragmentUnbinder, which it returns.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConversionListFragment_ViewBinder implements ViewBinder<ConversionListFragment> {
    @Override
    public Unbinder bind(Finder finder, ConversionListFragment conversionListFragment, Object source) {
        return new ConversationListFragmentUnbinder<>(conversionListFragment, finder, source);
    }
}

/*
 * Casts the binding target to CommunityAppraiseFragment and returns a
 * CommunityAppraiseFragment_Unbinder built from that fragment, the finder and the source. A target
 * of another type fails the cast.
 */
package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public final class CommunityAppraiseFragment_ViewBinder implements butterknife.internal.ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindFragment(finder, (CommunityAppraiseFragment) target, source);
    }

    public Unbinder bindFragment(Finder finder, CommunityAppraiseFragment fragment, Object source) {
        return new CommunityAppraiseFragment_Unbinder<>(fragment, finder, source);
    }
}

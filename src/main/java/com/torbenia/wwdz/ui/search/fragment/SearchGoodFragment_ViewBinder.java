/*
 * Butter Knife binder for SearchGoodFragment: bind casts the target and defers to bindFragment,
 * which builds a SearchGoodFragment_ViewBinding from target, finder and source, or returns the
 * Unbinder that PatchProxy supplies.
 */
package com.torbenia.wwdz.ui.search.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchGoodFragment_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type throws ClassCastException here.
        return bindFragment(finder, (SearchGoodFragment) target, source);
    }


    public Unbinder bindFragment(Finder finder, SearchGoodFragment target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 11208, new Class[]{Finder.class, SearchGoodFragment.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new SearchGoodFragment_ViewBinding<>(target, finder, source);
    }
}

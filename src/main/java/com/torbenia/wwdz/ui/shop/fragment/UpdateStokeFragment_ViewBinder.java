/*
 * Butter Knife binder for UpdateStokeFragment: bind casts the target and bindFragment returns a
 * new UpdateStokeFragment_ViewBinding built from the fragment, finder and source.
 */
package com.torbenia.wwdz.ui.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UpdateStokeFragment_ViewBinder implements ViewBinder {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Passing any target that is not an UpdateStokeFragment throws ClassCastException here.
        return bindFragment( finder, (UpdateStokeFragment)target, source);
    }

    public Unbinder bindFragment(Finder finder, UpdateStokeFragment fragment, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, fragment, source}, this, patchRedirect, false, 12464, new Class[]{Finder.class, UpdateStokeFragment.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
      return (Unbinder) result.result;
    } 
        // The returned Unbinder is what releases the bound views later.
        return new UpdateStokeFragment_ViewBinding<>(fragment, finder, source);
    }
}

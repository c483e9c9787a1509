/*
 * Creates the view binding for SuggestionActivity. bind delegates to bindViews, which first passes
 * the call to PatchProxy and returns its result when isSupported is set, otherwise constructing
 * SuggestionActivity_ViewBinding.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SuggestionActivity_ViewBinder implements ViewBinder<SuggestionActivity> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, SuggestionActivity target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, SuggestionActivity target, Object source) {
    // The id 8984 and the argument and class arrays describe this method to PatchProxy, so they
    // must follow its signature.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
    		finder,
    		target,
    		source
    }, this, changeQuickRedirect, false, 8984, new Class[]{
    		Finder.class,
    		SuggestionActivity.class,
    		Object.class
    }, Unbinder.class);
    if (proxyResult.isSupported) {
    	return (Unbinder) (proxyResult.result);
    }
    return new SuggestionActivity_ViewBinding<>(target, finder, source);
  }
}

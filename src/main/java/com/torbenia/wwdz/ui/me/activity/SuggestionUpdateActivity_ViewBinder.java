/*
 * Produces the view binding for SuggestionUpdateActivity. After the PatchProxy guard it returns a
 * new SuggestionUpdateActivity_ViewBinding for the target.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SuggestionUpdateActivity_ViewBinder implements ViewBinder<SuggestionUpdateActivity> {
     public static ChangeQuickRedirect changeQuickRedirect;

     @Override
     public Unbinder bind(Finder finder, SuggestionUpdateActivity target, Object source) {
          // When a redirect claims this call, its result is returned as the Unbinder in place of a
          // new binding.
          PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 9016, new Class[]{Finder.class, SuggestionUpdateActivity.class, Object.class}, Unbinder.class);
          if (result.isSupported) {
               return (Unbinder) result.result;
          }
          return new SuggestionUpdateActivity_ViewBinding<>(target, finder, source);
     }
}

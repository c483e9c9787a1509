/*
 * Connects VideoGoodSelectClassifyDialog to Butterknife view binding by handing the dialog and its
 * view source to the generated binding class.
 */
package com.torbenia.wwdz.ui.community.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binds the views of {@link VideoGoodSelectClassifyDialog}.
 */
public final class VideoGoodSelectClassifyDialog_ViewBinder implements ViewBinder {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindDialog(finder, (VideoGoodSelectClassifyDialog) target, source);
  }

  public Unbinder bindDialog(Finder finder, final VideoGoodSelectClassifyDialog target, Object source){
      // When no patch handles the call, the binding for the dialog's fields is built directly, and
      // the returned Unbinder releases those bindings.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder,target, source}, this, patchRedirect, false, 3466, new Class[]{Finder.class,VideoGoodSelectClassifyDialog.class, Object.class}, Unbinder.class);
      if (proxy.isSupported) {
          return (Unbinder) proxy.result;
      }
      return new VideoGoodSelectClassifyDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Supplies the ButterKnife view binder for LiveVerticalSlideRoomActivity: bind casts the target to
 * that activity and delegates to the typed method, which lets the Robust patch proxy answer first
 * and otherwise builds the activity's ViewBinding.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveVerticalSlideRoomActivity_ViewBinder implements ViewBinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if the target is not a LiveVerticalSlideRoomActivity.
    return bindLiveVerticalSlideRoomActivity(finder, (LiveVerticalSlideRoomActivity) target, source);
  }

  public Unbinder bindLiveVerticalSlideRoomActivity(final Finder finder1, final LiveVerticalSlideRoomActivity target, Object source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder1, target, source}, this, changeQuickRedirect, false, 6377, new Class[]{Finder.class, LiveVerticalSlideRoomActivity.class, Object.class}, Unbinder.class);
    // When a loaded patch supports this call, its result is returned as the Unbinder instead of a
    // new binding.
    if (result.isSupported) {
        return (Unbinder) result.result;
    }
    return new LiveVerticalSlideRoomActivity_ViewBinding<>(target, finder1, source);
  }
}

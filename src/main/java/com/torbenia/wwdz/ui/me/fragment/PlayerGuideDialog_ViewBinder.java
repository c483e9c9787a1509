/*
 * Binds PlayerGuideDialog views for ButterKnife. bind() hands the finder, target and source to a
 * new PlayerGuideDialogUnbinder and returns it, unless PatchProxy reports the call as supported,
 * in which case the Unbinder PatchProxy returns is used.
 */
package com.torbenia.wwdz.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayerGuideDialog_ViewBinder implements ViewBinder<PlayerGuideDialog> {

	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public Unbinder bind(Finder finder, PlayerGuideDialog target, Object source) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 9280, new Class[]{Finder.class, PlayerGuideDialog.class, Object.class}, Unbinder.class);
		if (result.isSupported) {
			return (Unbinder) result.result;
		} else {
			return new PlayerGuideDialogUnbinder<>(target, finder, source);
		}
	}
}

/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PermissionTipCommonDialog_ViewBinder implements ViewBinder<PermissionTipCommonDialog> {
	@Override
	public Unbinder bind(Finder finder, PermissionTipCommonDialog target, Object source) {
		return new PermissionTipCommonDialogBinder<>(target, finder, source);
	}
}

/*
 * Butter Knife view binder for LoginFailedDialog: bind passes the target, finder and source to a
 * new LoginFailedDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.account.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFailedDialog_ViewBinder implements ViewBinder<LoginFailedDialog> {
	@Override
	public Unbinder bind(Finder finder, LoginFailedDialog target, Object source) {
		return new LoginFailedDialogUnbinder<>(target, finder, source);
	}
}

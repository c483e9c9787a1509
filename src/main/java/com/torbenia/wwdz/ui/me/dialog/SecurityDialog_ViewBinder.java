/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SecurityDialog_ViewBinder implements ViewBinder<SecurityDialog> {
	@Override
	public Unbinder bind(Finder finder, SecurityDialog target, Object source) {
		return new SecurityDialogBinder<>(target, finder, source);
	}
}

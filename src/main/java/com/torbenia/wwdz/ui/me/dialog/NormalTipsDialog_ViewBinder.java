/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NormalTipsDialog_ViewBinder implements ViewBinder<NormalTipsDialog> {
	@Override
	public Unbinder bind(Finder finder, NormalTipsDialog target, Object source) {
		return new NormalTipsDialogBinder<>(target, finder, source);
	}
}

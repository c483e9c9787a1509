/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineResourceDialog_ViewBinder implements ViewBinder<MineResourceDialog> {
	@Override
	public Unbinder bind(Finder finder, MineResourceDialog target, Object source) {
		return new MineResourceDialogBinder<>(target, finder, source);
	}
}

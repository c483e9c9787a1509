/*
 * Connects SelectCircleDialog to ButterKnife: bind passes the target, finder and source to a new
 * SelectCircleDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectCircleDialog_ViewBinder implements ViewBinder<SelectCircleDialog> {
	@Override
	public Unbinder bind(Finder finder, SelectCircleDialog target, Object source) {
		return new SelectCircleDialogUnbinder<>(target, finder, source);
	}
}

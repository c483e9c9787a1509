/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder for this dialog.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaMineGuideDialogNew_ViewBinder implements ViewBinder<NirvanaMineGuideDialogNew> {
	@Override
	public Unbinder bind(Finder finder, NirvanaMineGuideDialogNew target, Object source) {
		return new NirvanaMineGuideDialogBinder<>(target, finder, source);
	}
}

/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder for the dialog.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineBlindBoxGuideDialogFragment_ViewBinder implements ViewBinder<MineBlindBoxGuideDialogFragment> {
	@Override
	public Unbinder bind(Finder finder, MineBlindBoxGuideDialogFragment target, Object source) {
		return new MineBlindBoxGuideDialogFragmentBinder<>(target, finder, source);
	}
}

/*
 * Connects PublishSaveDialog to ButterKnife: bind passes the target, finder and source to a new
 * PublishSaveDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PublishSaveDialog_ViewBinder implements ViewBinder<PublishSaveDialog> {
	@Override
	public Unbinder bind(Finder finder, PublishSaveDialog target, Object source) {
		return new PublishSaveDialogUnbinder<>(target, finder, source);
	}
}

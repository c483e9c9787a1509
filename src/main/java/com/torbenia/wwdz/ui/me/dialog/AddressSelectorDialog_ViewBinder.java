/*
 * bind passes the target, finder and source to a binder object and returns that object as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.me.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddressSelectorDialog_ViewBinder implements ViewBinder<AddressSelectorDialog> {
	@Override
	public Unbinder bind(Finder finder, AddressSelectorDialog target, Object source) {
		return new AddressSelectorDialogBinder<>(target, finder, source);
	}
}

package com.torbenia.wwdz.ui.me.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point; all binding work is handed to AddressSelectorDialogBinder.
 */
public class AddressSelectorDialog_ViewBinder implements ViewBinder<AddressSelectorDialog> {
	@Override
	public Unbinder bind(Finder finder, AddressSelectorDialog target, Object source) {
		return new AddressSelectorDialogBinder<>(target, finder, source);
	}
}

package com.torbenia.wwdz.ui.me.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point; binding is handed to SecurityDialogBinder.
 */
public class SecurityDialog_ViewBinder implements ViewBinder<SecurityDialog> {
	@Override
	public Unbinder bind(Finder finder, SecurityDialog target, Object source) {
		return new SecurityDialogBinder<>(target, finder, source);
	}
}

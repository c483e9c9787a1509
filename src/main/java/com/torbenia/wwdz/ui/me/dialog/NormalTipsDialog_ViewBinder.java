package com.torbenia.wwdz.ui.me.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point; binding is handed to NormalTipsDialogBinder.
 */
public class NormalTipsDialog_ViewBinder implements ViewBinder<NormalTipsDialog> {
	@Override
	public Unbinder bind(Finder finder, NormalTipsDialog target, Object source) {
		return new NormalTipsDialogBinder<>(target, finder, source);
	}
}

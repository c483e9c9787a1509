package com.torbenia.wwdz.ui.me.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point; binding is handed to NirvanaMineGuideDialogBinder.
 */
public class NirvanaMineGuideDialogNew_ViewBinder implements ViewBinder<NirvanaMineGuideDialogNew> {
	@Override
	public Unbinder bind(Finder finder, NirvanaMineGuideDialogNew target, Object source) {
		return new NirvanaMineGuideDialogBinder<>(target, finder, source);
	}
}

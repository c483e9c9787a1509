package com.torbenia.wwdz.ui.me.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point; binding is handed to MineResourceDialogBinder.
 */
public class MineResourceDialog_ViewBinder implements ViewBinder<MineResourceDialog> {
	@Override
	public Unbinder bind(Finder finder, MineResourceDialog target, Object source) {
		return new MineResourceDialogBinder<>(target, finder, source);
	}
}

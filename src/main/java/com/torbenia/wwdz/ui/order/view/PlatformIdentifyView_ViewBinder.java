/*
 * Butter Knife binding entry: it hands a PlatformIdentifyView, its finder and its source to
 * PlatformIdentifyViewBinder, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.order.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlatformIdentifyView_ViewBinder implements ViewBinder<PlatformIdentifyView> {
	@Override
	public Unbinder bind(Finder finder, PlatformIdentifyView target, Object source) {
		return new PlatformIdentifyViewBinder<>(target, finder, source);
	}
}

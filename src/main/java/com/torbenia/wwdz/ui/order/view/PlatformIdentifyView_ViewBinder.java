package com.torbenia.wwdz.ui.order.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new binding for the given target, finder and source.
 */
public class PlatformIdentifyView_ViewBinder implements ViewBinder<PlatformIdentifyView> {
	@Override
	public Unbinder bind(Finder finder, PlatformIdentifyView target, Object source) {
		return new PlatformIdentifyView_ViewBinding<>(target, finder, source);
	}
}

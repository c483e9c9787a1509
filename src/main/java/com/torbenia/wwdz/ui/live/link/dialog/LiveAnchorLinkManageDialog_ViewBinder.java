/*
 * Butter Knife view binder for LiveAnchorLinkManageDialog, returning a
 * LiveAnchorLinkManageDialog_Unbinder built from the dialog, the finder and the source.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveAnchorLinkManageDialog_ViewBinder implements ViewBinder<LiveAnchorLinkManageDialog> {
	@Override
	public Unbinder bind(Finder finder, LiveAnchorLinkManageDialog target, Object source
	) {
		return new LiveAnchorLinkManageDialog_Unbinder<>(target,
				finder, source);
	}
}

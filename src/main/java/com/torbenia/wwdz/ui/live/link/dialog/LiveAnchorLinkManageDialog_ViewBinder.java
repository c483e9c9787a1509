package com.torbenia.wwdz.ui.live.link.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveAnchorLinkManageDialog_ViewBinder implements ViewBinder<LiveAnchorLinkManageDialog> {
	@Override
	public Unbinder bind(Finder finder, LiveAnchorLinkManageDialog target, Object source
	) {
		return new LiveAnchorLinkManageDialog_Unbinder<>(target,
				finder, source);
	}
}

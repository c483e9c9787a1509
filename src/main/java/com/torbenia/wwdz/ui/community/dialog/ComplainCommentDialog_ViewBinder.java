/*
 * Binds ComplainCommentDialog's views and click handlers: bind hands straight to bindViews, which
 * creates a ComplainCommentDialog_ViewBinding for the given target and source.
 */
package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainCommentDialog_ViewBinder implements ViewBinder<ComplainCommentDialog> {

	@Override
	public Unbinder bind(Finder finder, ComplainCommentDialog target, Object source) {
		return bindViews(finder, target, source);
	}

	public Unbinder bindViews(Finder finder, ComplainCommentDialog target, Object source) {
		return new ComplainCommentDialog_ViewBinding<>(target, finder, source);
	}

}

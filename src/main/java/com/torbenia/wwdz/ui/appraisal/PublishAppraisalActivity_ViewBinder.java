package com.torbenia.wwdz.ui.appraisal;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binder for target, resolving its views from source through finder.
 */
public class PublishAppraisalActivity_ViewBinder implements ViewBinder<PublishAppraisalActivity> {
	@Override
	public Unbinder bind(Finder finder, PublishAppraisalActivity target, Object source) {
		return new PublishAppraisalBinder<>(target, finder, source);
	}
}

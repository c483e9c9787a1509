/*
 * Gives ButterKnife its Unbinder for the activity: bind returns a new PublishAppraisalBinder built
 * from the target, finder and source.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PublishAppraisalActivity_ViewBinder implements ViewBinder<PublishAppraisalActivity> {
	@Override
	public Unbinder bind(Finder finder, PublishAppraisalActivity target, Object source) {
		return new PublishAppraisalBinder<>(target, finder, source);
	}
}

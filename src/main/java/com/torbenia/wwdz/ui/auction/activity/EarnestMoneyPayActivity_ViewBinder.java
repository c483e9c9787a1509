/*
 * ButterKnife entry for EarnestMoneyPayActivity; each bind returns a new unbinder that has already
 * looked up the views.
 */
package com.torbenia.wwdz.ui.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EarnestMoneyPayActivity_ViewBinder implements ViewBinder<EarnestMoneyPayActivity> {
	@Override
	public Unbinder bind(Finder finder, EarnestMoneyPayActivity target, Object source) {
		return new EarnestMoneyPayActivity_Unbinder<>(target, finder, source);
	}
}

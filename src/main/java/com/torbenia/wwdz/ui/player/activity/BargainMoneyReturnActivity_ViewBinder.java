/*
 * Butter Knife binder for BargainMoneyReturnActivity: bind gives the target, finder and source to
 * a new BargainMoneyReturnUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link BargainMoneyReturnActivity}的ViewBinder类。
 */
public class BargainMoneyReturnActivity_ViewBinder implements ViewBinder<BargainMoneyReturnActivity> {
	@Override
	public Unbinder bind(Finder finder, BargainMoneyReturnActivity target, Object source) {
		return new BargainMoneyReturnUnbinder<>(target, finder, source);
	}
}

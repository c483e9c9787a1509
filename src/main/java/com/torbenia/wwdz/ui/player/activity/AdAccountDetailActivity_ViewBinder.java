/*
 * Butter Knife binder for AdAccountDetailActivity: bind gives the target, finder and source to a
 * new AdAccountDetailUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link AdAccountDetailActivity}的ViewBinder类。
 */
public class AdAccountDetailActivity_ViewBinder implements ViewBinder<AdAccountDetailActivity> {
	@Override
	public Unbinder bind(Finder finder, AdAccountDetailActivity target, Object source) {
		return new AdAccountDetailUnbinder<>(target, finder, source);
	}
}

/*
 * Butter Knife binder for BatchSendActivity: bind gives the target, finder and source to a new
 * BatchSendActivityUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link BatchSendActivity}的ViewBinder类。
 */
public class BatchSendActivity_ViewBinder implements ViewBinder<BatchSendActivity> {
	@Override
	public Unbinder bind(Finder finder, BatchSendActivity target, Object source) {
		return new BatchSendActivityUnbinder<>(target, finder, source);
	}
}

/*
 * Supplies ButterKnife's ViewBinder for NewLotteryLiveFragment by building a
 * NewLotteryLiveUnbinder, which fills the fragment's two text view fields.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLotteryLiveFragment_ViewBinder implements ViewBinder<NewLotteryLiveFragment> {

	@Override
	public Unbinder bind(Finder finder, NewLotteryLiveFragment target, Object source){
		return new NewLotteryLiveUnbinder<>(target, finder, source);
	}
}

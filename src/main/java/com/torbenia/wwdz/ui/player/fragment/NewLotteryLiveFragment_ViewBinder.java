package com.torbenia.wwdz.ui.player.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class NewLotteryLiveFragment_ViewBinder implements ViewBinder<NewLotteryLiveFragment> {

	/**
	 * Delegates to NewLotteryLiveUnbinder, which binds both tab text views.
	 */
	@Override
	public Unbinder bind(Finder finder, NewLotteryLiveFragment target, Object source){
		return new NewLotteryLiveUnbinder<>(target, finder, source);
	}
}

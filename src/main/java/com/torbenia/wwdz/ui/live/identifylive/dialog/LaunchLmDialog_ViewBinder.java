package com.torbenia.wwdz.ui.live.identifylive.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LaunchLmDialog_ViewBinder implements ViewBinder<LaunchLmDialog>{

	@Override
	public Unbinder bind(Finder finder,LaunchLmDialog target,Object source){
		return new LaunchLmDialogBinding<>(target,finder,source);
	}
}

package com.torbenia.wwdz.ui.live.identifylive.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class NoIdentifyDialog_ViewBinder implements ViewBinder<NoIdentifyDialog>{

	@Override
	public Unbinder bind(Finder finder,NoIdentifyDialog target,Object source){
		return new NoIdentifyDialogBinding<>(target,finder,source);
	}
}

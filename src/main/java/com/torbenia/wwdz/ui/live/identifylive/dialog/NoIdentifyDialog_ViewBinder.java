/*
 * Lets Butter Knife bind a NoIdentifyDialog by returning a NoIdentifyDialogBinding, built from the
 * target, finder and source, as its Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoIdentifyDialog_ViewBinder implements ViewBinder<NoIdentifyDialog>{

	@Override
	public Unbinder bind(Finder finder,NoIdentifyDialog target,Object source){
		return new NoIdentifyDialogBinding<>(target,finder,source);
	}
}

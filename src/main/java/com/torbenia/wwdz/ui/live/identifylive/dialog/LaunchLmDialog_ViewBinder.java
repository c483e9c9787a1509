/*
 * Lets Butter Knife bind a LaunchLmDialog by returning a LaunchLmDialogBinding, built from the
 * target, finder and source, as its Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LaunchLmDialog_ViewBinder implements ViewBinder<LaunchLmDialog>{

	@Override
	public Unbinder bind(Finder finder,LaunchLmDialog target,Object source){
		return new LaunchLmDialogBinding<>(target,finder,source);
	}
}

/*
 * Lets Butter Knife bind an ExplainTemplateDialog by creating the matching unbinder, whose
 * constructor does all the view lookups and listener wiring.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ExplainTemplateDialog_ViewBinder implements ViewBinder<ExplainTemplateDialog>{

	@Override
	public Unbinder bind(Finder finder,ExplainTemplateDialog target,Object source){
		return new ExplainTemplateUnbinder<>(target,finder,source);
	}
}

/*
 * Butter Knife view binder for CustomerServiceManageActivity; bind returns a
 * CustomerServiceManageActivity_Unbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerServiceManageActivity_ViewBinder implements ViewBinder<CustomerServiceManageActivity> {
	@Override
	public Unbinder bind(Finder finder, CustomerServiceManageActivity target, Object source) {
		return new CustomerServiceManageActivity_Unbinder<>(target, finder, source);
	}
}

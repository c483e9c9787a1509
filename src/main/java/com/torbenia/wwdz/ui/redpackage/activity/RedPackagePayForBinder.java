/*
 * Binds the red-package payment screen: three views go into the target's fields, and the pay-for
 * text view gets a debounced listener forwarding to target.click(v).
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.pay.view.PayWayView;

public class RedPackagePayForBinder<T extends RedPackagePayForActivity> implements Unbinder {

	public RedPackagePayForBinder(final T target, Finder finder, Object source) {
		// Each lookup fails if the ID is missing from the layout or has another view type.
		target.mTvPayForRedPackage = finder.findRequiredViewAsType(source, 2131302208, "field 'mTvPayForRedPackage'", TextView.class);
		target.mTvRedPackagePayFor = finder.findRequiredViewAsType(source, 2131302409, "field 'mTvRedPackagePayFor'", TextView.class);
		target.payWayView = finder.findRequiredViewAsType(source, 2131299828, "field 'payWayView'", PayWayView.class);
		payForView = target.mTvRedPackagePayFor;
		payForView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Must follow a successful constructor and run once, since payForView is set to null
		// afterward.
		payForView.setOnClickListener(null);
		payForView = null;
	}

	private View payForView;
}

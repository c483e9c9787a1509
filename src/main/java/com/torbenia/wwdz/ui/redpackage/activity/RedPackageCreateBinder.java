/*
 * Binds the red-package creation screen. The constructor looks up views by ID through the Finder
 * and stores them in the target activity's fields. Five views get debounced click listeners that
 * all forward to target.click(v), which must tell them apart by the view it receives. unbind()
 * detaches those listeners and drops the binder's own references; the target's fields are left as
 * they are.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RedPackageCreateBinder<T extends RedPackageCreateActivity> implements Unbinder {

	public RedPackageCreateBinder(final T target, Finder finder, Object source) {
		// findRequiredViewAsType fails when the view is missing or of another type, so the layout
		// must contain every ID listed here.
		target.mPay = finder.findRequiredViewAsType(source, 2131297277, "field 'mPay'", EditText.class);
		target.mCount = finder.findRequiredViewAsType(source, 2131297278, "field 'mCount'", EditText.class);
		target.mCheck = finder.findRequiredViewAsType(source, 2131296765, "field 'mCheck'", CheckBox.class);
		target.mTvRedPackageCash = finder.findRequiredViewAsType(source, 2131302397, "field 'mTvRedPackageCash'", TextView.class);
		target.mTvRedPackageSend = finder.findRequiredViewAsType(source, 2131302414, "field 'mTvRedPackageSend'", TextView.class);
		target.etRedPackageDate = finder.findRequiredViewAsType(source, 2131297279, "field 'etRedPackageDate'", EditText.class);
		target.tvRedPackageText1 = finder.findRequiredViewAsType(source, 2131302422, "field 'tvRedPackageText1'", TextView.class);
		target.tvRedPackageText2 = finder.findRequiredViewAsType(source, 2131302423, "field 'tvRedPackageText2'", TextView.class);
		target.tvRedPackageText3 = finder.findRequiredViewAsType(source, 2131302424, "field 'tvRedPackageText3'", TextView.class);
		target.tvRedPackageText4 = finder.findRequiredViewAsType(source, 2131302425, "field 'tvRedPackageText4'", TextView.class);
		target.tvRedPackageText5 = finder.findRequiredViewAsType(source, 2131302426, "field 'tvRedPackageText5'", TextView.class);
		target.rlySharePackage = finder.findRequiredViewAsType(source, 2131300202, "field 'rlySharePackage'", RelativeLayout.class);
		// The clickable views are also kept in binder fields so unbind() can clear their listeners
		// without reading the target.
		payView = target.mPay;
		// DebouncingOnClickListener drops rapid repeat clicks before they reach target.click.
		payView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		dateView = target.etRedPackageDate;
		dateView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		countView = target.mCount;
		countView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		sendView = target.mTvRedPackageSend;
		sendView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		// This view is only listened to and not assigned to any target field; the binder keeps it
		// solely so unbind() can reach it.
		clickView = finder.findRequiredView(source, 2131297302, "field '2131297302' and method 'click'");
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	public void unbind() {
		// unbind() runs once: after it every binder field is null.
		payView.setOnClickListener(null);
		payView = null;
		dateView.setOnClickListener(null);
		dateView = null;
		countView.setOnClickListener(null);
		countView = null;
		sendView.setOnClickListener(null);
		sendView = null;
		clickView.setOnClickListener(null);
		clickView = null;
	}

	private View payView;
	private View dateView;
	private View countView;
	private View sendView;
	private View clickView;
}

/*
 * ButterKnife binding for EarnestMoneyPayActivity. The constructor looks up each view by id and
 * stores it in the matching field of the target. Each lookup is required, so a missing or wrongly
 * typed view fails at bind time. Only tvSafePayment gets a click listener, which forwards
 * debounced taps to target.click.
 */
package com.torbenia.wwdz.ui.auction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.pay.view.PayWayView;

public class EarnestMoneyPayActivity_Unbinder<T extends EarnestMoneyPayActivity> implements Unbinder {
	/**
	 * The one view that holds a listener; unbind needs it to remove that listener.
	 */
	private View view;

	public EarnestMoneyPayActivity_Unbinder(final T target, Finder finder, Object source) {
		target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.llBusinessEarnestMoney = finder.findRequiredViewAsType(
				source, R.id.ll_business_earnest_money, "field 'llBusinessEarnestMoney'", LinearLayout.class);
		target.llUserEarnestMoney = finder.findRequiredViewAsType(
				source, R.id.ll_user_earnest_money, "field 'llUserEarnestMoney'", LinearLayout.class);
		target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
		target.ivPayImage = finder.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
		target.tvPayTitle = finder.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
		target.startPrice = finder.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
		target.addPrice = finder.findRequiredViewAsType(source, R.id.add_price, "field 'addPrice'", TextView.class);
		target.bottomPrice = finder.findRequiredViewAsType(source, R.id.bottom_price, "field 'bottomPrice'", TextView.class);
		target.tvPaymentOfDeposit = finder.findRequiredViewAsType(
				source, R.id.tv_payment_of_deposit, "field 'tvPaymentOfDeposit'", TextView.class);
		target.tvSafePayment = finder.findRequiredViewAsType(source, R.id.tv_safe_payment, "field 'tvSafePayment'", TextView.class);
		target.payWayView = finder.findRequiredViewAsType(source, R.id.payWayView, "field 'payWayView'", PayWayView.class);
		target.tvWarning = finder.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
		target.tvWarningTitle = finder.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'tvWarningTitle'", TextView.class);
		// The listener is attached after every lookup has succeeded, so a failed lookup leaves no
		// listener behind.
		view = target.tvSafePayment;
		// DebouncingOnClickListener drops a second tap that arrives before the first one's
		// post-frame reset.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Only the click listener and this reference are released; the target's view fields keep
		// their views.
		view.setOnClickListener(null);
		view = null;
	}
}

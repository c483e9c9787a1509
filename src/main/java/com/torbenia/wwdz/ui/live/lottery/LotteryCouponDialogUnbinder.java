/*
 * Connects a LotteryCouponDialog to its views. The constructor looks up each required TextView by
 * id in source and assigns it to the dialog's fields. Clicks on the action button and close icon
 * are routed to the dialog's onClick through debouncing listeners. The two clickable views are
 * kept so unbind can clear their listeners and drop the references, while the dialog's TextView
 * fields stay assigned.
 */
package com.torbenia.wwdz.ui.live.lottery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LotteryCouponDialogUnbinder<T extends LotteryCouponDialog> implements Unbinder {
  private View buttonView;

  private View closeView;

  public LotteryCouponDialogUnbinder(T target, Finder finder, Object source) {
    // findRequiredViewAsType fails when the id is absent or the view is not a TextView, and the
    // quoted name goes into that failure message.
    target.amountTextView = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTextView'", TextView.class);
    target.descTextView = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTextView'", TextView.class);
    target.dayTextView = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'dayTextView'", TextView.class);
    target.hourTextView = finder.findRequiredViewAsType(source, R.id.tv_hour, "field 'hourTextView'", TextView.class);
    target.minuteTextView = finder.findRequiredViewAsType(source, R.id.tv_minute, "field 'minuteTextView'", TextView.class);
    target.secondTextView = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'secondTextView'", TextView.class);
    TextView view = finder.findRequiredViewAsType(source, R.id.tv_btn, "field 'button'", TextView.class);
    target.button = view;
    buttonView = view;
    // The debouncing listener drops a click that arrives right after one it just handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131298885' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Call unbind once only, because the fields are nulled here and a second call would
    // dereference null.
    buttonView.setOnClickListener(null);
    buttonView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

/*
 * Finds nine views of an UnifyPayFragment by id and stores them in its fields. The status spacer,
 * back icon and title are found through R.id constants, and the other views through numeric ids.
 * The confirm view and the back icon then get debouncing listeners that both call the fragment's
 * click, so that one method serves both taps. unbind removes the two listeners and forgets them.
 */
package com.torbenia.wwdz.ui.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.pay.view.CombinedPayWayView;
import com.torbenia.wwdz.view.EmptyView;

public class UnifyPayFragmentBinder<T extends UnifyPayFragment> implements Unbinder {
  private View view2131301220;

  private View view2131296563;

  public UnifyPayFragmentBinder(final T target, Finder finder, Object source) {
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodName = finder.findRequiredViewAsType(source, 2131301562, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = finder.findRequiredViewAsType(source, 2131301565, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodPriceSymbol = finder.findRequiredViewAsType(source, 2131301567, "field 'tvGoodPriceSymbol'", TextView.class);
    target.tvConfirmPay = finder.findRequiredViewAsType(source, 2131301220, "field 'tvConfirmPay'", TextView.class);
    target.payWayView = finder.findRequiredViewAsType(source, 2131299827, "field 'payWayView'", CombinedPayWayView.class);
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    // Listeners are attached after all lookups because they reuse the fields just assigned; a
    // missing view fails during its lookup, before any listener is set.
    view2131301220 = target.tvConfirmPay;
    view2131301220.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view2131296563 = target.ivBack;
    view2131296563.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The two clickable views are released in the order they were bound; a second unbind call
    // would throw.
    view2131301220.setOnClickListener(null);
    view2131301220 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}

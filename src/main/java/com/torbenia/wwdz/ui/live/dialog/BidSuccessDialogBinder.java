/*
 * Connects a BidSuccessDialog to its layout. The constructor finds four display views by resource
 * ID and stores them in the dialog's fields. It then finds two more views and sends their taps to
 * the dialog's click method through debounced listeners. The binder keeps those two views so that
 * unbind can detach the listeners later. Every ID must exist in source, or the finder throws while
 * binding.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class BidSuccessDialogBinder<T extends BidSuccessDialog> implements Unbinder {

  private View firstClickView;

  private View secondClickView;

  public BidSuccessDialogBinder(final T target, Finder finder, Object source) {
    target.tvDialogTitle = finder.findRequiredViewAsType(source, 2131301399, "field 'tvDialogTitle'", TextView.class);
    target.ivGoodsImage = finder.findRequiredViewAsType(source, 2131298112, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, 2131301620, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, 2131301602, "field 'tvGoodsPrice'", TextView.class);
    // Both tapped views share one handler, so click must tell them apart by the view it receives.
    firstClickView = finder.findRequiredView(source, 2131298022, "field '2131298022' and method 'click'");
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    secondClickView = finder.findRequiredView(source, 2131301601, "field '2131301601' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}

/*
 * Binds four TextViews of the seller-promise dialog and sends taps on the close icon and on
 * tv_check_case to target.onViewClick. That handler name differs from the onViewClicked used by
 * the other binders. unbind detaches both listeners.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionSellerPromiseDialogBinder<T extends AuctionSellerPromiseDialog> implements Unbinder {
  private View closeView;
  private View checkCaseView;

  public AuctionSellerPromiseDialogBinder(final T target, Finder finder, Object source) {
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc_title = finder.findRequiredViewAsType(source, 2131301353, "field 'tv_desc_title'", TextView.class);
    target.tv_check_case = finder.findRequiredViewAsType(source, 2131301138, "field 'tv_check_case'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // The close icon is looked up as a plain View and is not stored on the target, unlike
    // tv_check_case.
    View view = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Reuses the field set above, so the listener is attached to the same instance the dialog
    // holds.
    this.checkCaseView = target.tv_check_case;
    this.checkCaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.checkCaseView.setOnClickListener(null);
    this.checkCaseView = null;
  }
}

/*
 * Binds the rules dialog's tips text and sends taps on two views to target.onViewClicked: the
 * close icon and one more view found only by id. Neither clickable view is stored on the target.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionRulesDialogBinder<T extends AuctionRulesDialog> implements Unbinder {
  private View closeView;
  private View extraClickView;

  public AuctionRulesDialogBinder(final T target, Finder finder, Object source) {
    target.tv_auction_tips = finder.findRequiredViewAsType(source, 2131300960, "field 'tv_auction_tips'", TextView.class);
    // Found without a class check and kept only in the binder; the quoted string is used only in
    // the not-found error.
    View view = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a listener but has no target field, so this binder reference is the only one
    // kept.
    View extraClickView = finder.findRequiredView(source, 2131296637, "field '2131296637' and method 'click'");
    this.extraClickView = extraClickView;
    extraClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.extraClickView.setOnClickListener(null);
    this.extraClickView = null;
  }
}

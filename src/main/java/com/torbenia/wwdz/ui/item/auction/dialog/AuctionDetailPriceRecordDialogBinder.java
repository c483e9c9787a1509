/*
 * Binds the price-record dialog's close icon, content frame and tv_know label to the target. Taps
 * on the close icon and on tv_know both go to the same onViewClicked, and unbind removes both
 * listeners.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionDetailPriceRecordDialogBinder<T extends AuctionDetailPriceRecordDialog> implements Unbinder {
  private View closeView;
  private View knowView;

  public AuctionDetailPriceRecordDialogBinder(final T target, Finder finder, Object source) {
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // fl_content is bound but gets no listener; it is the only one of the three fields here that
    // is not a click source.
    target.fl_content = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.tv_know = finder.findRequiredViewAsType(source, 2131301810, "field 'tv_know'", TextView.class);
    this.closeView = target.iv_close;
    this.closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both listeners call the same handler, so the dialog tells them apart only by the view it
    // receives.
    this.knowView = target.tv_know;
    this.knowView.setOnClickListener(new DebouncingOnClickListener() {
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
    this.knowView.setOnClickListener(null);
    this.knowView = null;
  }
}

/*
 * Binds the service dialog's close icon, service list and tv_know label to the target. Taps on the
 * close icon and on tv_know go to target.onViewClicked, and unbind detaches both listeners.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionDetailServiceDialogBinder<T extends AuctionDetailServiceDialog> implements Unbinder {
  private View closeView;
  private View knowView;

  public AuctionDetailServiceDialogBinder(final T target, Finder finder, Object source) {
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The list is only looked up; no adapter or listener is set on it here.
    target.rv_service_list = finder.findRequiredViewAsType(source, 2131300334, "field 'rv_service_list'", RecyclerView.class);
    target.tv_know = finder.findRequiredViewAsType(source, 2131301810, "field 'tv_know'", TextView.class);
    this.closeView = target.iv_close;
    this.closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_know uses the same id in the price-record, service and service-guarantee binders, so one
    // layout id serves all three dialogs.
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

/*
 * Binds six views of the service-guarantee dialog onto the target and sends taps from three views
 * to target.onViewClicked: the close icon, tv_know and one more view looked up only by id. The
 * constructor throws at the first view that is missing or of the wrong class, before any listener
 * is set. unbind must follow a completed constructor and run only once, because it reads all three
 * references and then nulls them.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionServiceGuaranteeDialogBinder<T extends AuctionServiceGuaranteeDialog> implements Unbinder {
  private View closeView;
  private View knowView;
  private View extraClickView;

  public AuctionServiceGuaranteeDialogBinder(final T target, Finder finder, Object source) {
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_service_guarantee = finder.findRequiredViewAsType(source, 2131298546, "field 'iv_service_guarantee'", ImageView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Uses the same id as rv_service_list in the service dialog binder.
    target.rv_service_list = finder.findRequiredViewAsType(source, 2131300334, "field 'rv_service_list'", RecyclerView.class);
    target.tv_know = finder.findRequiredViewAsType(source, 2131301810, "field 'tv_know'", TextView.class);
    // The card view is bound for the dialog to use; no listener is attached to it.
    target.cv_dialog_guarantee = finder.findRequiredViewAsType(source, 2131297046, "field 'cv_dialog_guarantee'", CardView.class);
    this.closeView = target.iv_close;
    this.closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    this.knowView = target.tv_know;
    this.knowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This third click source has no field on the target, so the binder's reference is the only
    // one kept.
    View view = finder.findRequiredView(source, 2131299350, "field '2131299350' and method 'click'");
    this.extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    this.extraClickView.setOnClickListener(null);
    this.extraClickView = null;
  }
}

/*
 * Binds the draw-detail dialog's views and click handling. The constructor looks up nine required
 * views by id through the Finder and stores each one in the matching field of the target. It then
 * wires the close image and the record text to the target's click method. The two clicked views
 * are also kept in this object so that unbind can detach their listeners later.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class DrawDetailDialogUnbinder<T extends DrawDetailDialog> implements Unbinder {
  private View closeView;

  private View recordView;

  /**
   * Each findRequiredViewAsType call fails instead of returning null when the view is absent or
   * has another type, so all target fields are set once this constructor returns.
   */
  public DrawDetailDialogUnbinder(final T target, Finder finder, Object source) {
    target.ivDrawDetailClose = finder.findRequiredViewAsType(source, 2131298040, "field 'ivDrawDetailClose'", ImageView.class);
    target.ivDrawDetailImage = finder.findRequiredViewAsType(source, 2131298042, "field 'ivDrawDetailImage'", ImageView.class);
    target.tvDrawDetailName = finder.findRequiredViewAsType(source, 2131301416, "field 'tvDrawDetailName'", TextView.class);
    target.tvDrawDetailContent = finder.findRequiredViewAsType(source, 2131301415, "field 'tvDrawDetailContent'", TextView.class);
    target.tvDrawDetailNum = finder.findRequiredViewAsType(source, 2131301417, "field 'tvDrawDetailNum'", TextView.class);
    target.tvDrawDetailTime = finder.findRequiredViewAsType(source, 2131301419, "field 'tvDrawDetailTime'", TextView.class);
    target.rvDrawDetail = finder.findRequiredViewAsType(source, 2131300258, "field 'rvDrawDetail'", RecyclerView.class);
    target.ivDrawDetailEmpty = finder.findRequiredViewAsType(source, 2131298041, "field 'ivDrawDetailEmpty'", ImageView.class);
    target.tvDrawDetailRecord = finder.findRequiredViewAsType(source, 2131301418, "field 'tvDrawDetailRecord'", TextView.class);
    View view;
    view = target.ivDrawDetailClose;
    closeView = view;
    // Both listeners forward to the same target.click, which must tell the views apart by id. The
    // debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = target.tvDrawDetailRecord;
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the listeners are detached, and the target's view fields keep their references. Call
    // this once, because a second call finds these fields null.
    closeView.setOnClickListener(null);
    closeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}

/*
 * Binds a LiveRedPackageDialog. Six views are found by resource ID and stored in its fields. The
 * receive text view, reused from the tvReceive field, gets a debounced listener that calls the
 * dialog's onViewClicked.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveRedPackageDialogBinder<T extends LiveRedPackageDialog> implements Unbinder {

  private View receiveView;

  public LiveRedPackageDialogBinder(final T target, Finder finder, Object source) {
    target.tvReceive = finder.findRequiredViewAsType(source, 2131302355, "field 'tvReceive'", TextView.class);
    target.tvCouponInfo = finder.findRequiredViewAsType(source, 2131301273, "field 'tvCouponInfo'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, 2131302962, "field 'tvValidity'", TextView.class);
    target.tvAmount = finder.findRequiredViewAsType(source, 2131300868, "field 'tvAmount'", TextView.class);
    target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.rlCoupon = finder.findRequiredViewAsType(source, 2131299965, "field 'rlCoupon'", RelativeLayout.class);
    // This takes the view already assigned to tvReceive above, so that lookup must come first.
    receiveView = target.tvReceive;
    receiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the receive listener is removed; the six view fields on the dialog remain set.
   */
  @Override
  public void unbind() {
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}

/*
 * Binds LotteryBannerView's info label and icon, and wires a debounced click on one more view to
 * the target's onViewClicked. The clickable view is kept in a field only so that unbind can detach
 * its listener.
 */
package com.torbenia.wwdz.ui.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LotteryBannerView_ViewBinding<T extends LotteryBannerView> implements Unbinder {
  private View view2131300121;

  public LotteryBannerView_ViewBinding(final T target, Finder finder, Object source) {
    target.tvInfo = finder.findRequiredViewAsType(source, 2131301699, "field 'tvInfo'", TextView.class);
    target.ivResPos = finder.findRequiredViewAsType(source, 2131298482, "field 'ivResPos'", ImageView.class);
    view2131300121 = finder.findRequiredView(source, 2131300121, "field '2131300121' and method 'click'");
    view2131300121.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener and the reference drops the listener's hold on the target.
    view2131300121.setOnClickListener(null);
    view2131300121 = null;
  }
}

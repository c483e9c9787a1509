/*
 * Binds a follow-guide view's avatar, shop name, go-follow button and close icon into the target's
 * fields. Clicks on the close icon and the go-follow button are routed to the target's
 * onViewClicked. The binder keeps those two views so unbind can remove their listeners.
 */
package com.torbenia.wwdz.ui.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class FollowGuideViewBinder<T extends FollowGuideView> implements Unbinder {
  private View ivCloseView;

  private View tvGoFollowView;

  public FollowGuideViewBinder(final T target, Finder finder, Object source) {
    // Required lookups: a missing view or a wrong class throws before any listener is set.
    target.ivAvatar = finder.findRequiredViewAsType(source, 2131297861, "field 'ivAvatar'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, 2131302676, "field 'tvShopName'", TextView.class);
    target.tvGoFollow = finder.findRequiredViewAsType(source, 2131301556, "field 'tvGoFollow'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    View view = target.ivClose;
    this.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClicked(param1View);
      }
    });
    view = target.tvGoFollow;
    this.tvGoFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClicked(param1View);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the listeners in the order they were set; the target's view fields stay assigned.
    this.ivCloseView.setOnClickListener(null);
    this.ivCloseView = null;
    this.tvGoFollowView.setOnClickListener(null);
    this.tvGoFollowView = null;
  }
}

/*
 * Binds a SellerStallOnLineDialog's view fields by looking each one up by resource id and type
 * through the Finder, then wires the close view's clicks to the dialog's onViewClick. Every field
 * uses findRequiredViewAsType, so a missing view or a view of the wrong type makes binding fail.
 * unbind clears only the close listener and the stored reference; the target's view fields stay
 * assigned.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SellerStallOnLineDialog_ViewBinding<T extends SellerStallOnLineDialog> implements Unbinder {
  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View closeView;

  public SellerStallOnLineDialog_ViewBinding(T target, Finder finder, Object object) {
    target.tv_dialog_close = finder.findRequiredViewAsType(object, 2131301375, "field 'tv_dialog_close'", ImageView.class);
    target.iv_bg = finder.findRequiredViewAsType(object, 2131297880, "field 'iv_bg'", ImageView.class);
    target.tv_dialog_title = finder.findRequiredViewAsType(object, 2131301399, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_desc = finder.findRequiredViewAsType(object, 2131301378, "field 'tv_dialog_desc'", TextView.class);
    target.iv_dialog_content = finder.findRequiredViewAsType(object, 2131298024, "field 'iv_dialog_content'", ImageView.class);
    target.tv_rate = finder.findRequiredViewAsType(object, 2131302333, "field 'tv_rate'", TextView.class);
    target.tv_replay_desc = finder.findRequiredViewAsType(object, 2131302459, "field 'tv_replay_desc'", TextView.class);
    target.tv_share = finder.findRequiredViewAsType(object, 2131302618, "field 'tv_share'", TextView.class);
    closeView = target.tv_dialog_close;
    // The debouncing listener filters out rapid repeated clicks before forwarding a click to the
    // target.
    closeView.setOnClickListener(new DebouncingOnClickListener()   {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}

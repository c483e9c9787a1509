/*
 * Binds a ShopShareDialog to its views: the constructor looks up twelve views by resource id
 * through the Finder and stores them in the target's fields. It also attaches debounced click
 * listeners to two more views, and both forward to target.click. unbind detaches those two
 * listeners and drops their references, but leaves the target's view fields set.
 */
package com.torbenia.wwdz.ui.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.view.FlowLayout;

public class ShopShareDialogBinder<T extends ShopShareDialog> implements Unbinder {
  private View view2131302650;
  private View view2131300157;

  /**
   * Every lookup is required, so ButterKnife throws if any id is absent from source; each quoted
   * string only names the field in that error.
   */
  public ShopShareDialogBinder(final T target, Finder finder, Object source) {
    target.ivShareInsteadBg = finder.findRequiredViewAsType(source, 2131298580, "field 'ivShareInsteadBg'", ImageView.class);
    target.rlShareShopBottom = finder.findRequiredViewAsType(source, 2131300153, "field 'rlShareShopBottom'", RelativeLayout.class);
    target.rlShop = finder.findRequiredViewAsType(source, 2131300155, "field 'rlShop'", RelativeLayout.class);
    target.ivShopBg = finder.findRequiredViewAsType(source, 2131298606, "field 'ivShopBg'", ImageView.class);
    target.ivShopConfigBg = finder.findRequiredViewAsType(source, 2131298607, "field 'ivShopConfigBg'", ImageView.class);
    target.ivShopHead = finder.findRequiredViewAsType(source, 2131298608, "field 'ivShopHead'", ImageView.class);
    target.tvShopTitle = finder.findRequiredViewAsType(source, 2131302684, "field 'tvShopTitle'", TextView.class);
    target.tvShopDesc = finder.findRequiredViewAsType(source, 2131302670, "field 'tvShopDesc'", TextView.class);
    target.flShopImpression = finder.findRequiredViewAsType(source, 2131297416, "field 'flShopImpression'", FlowLayout.class);
    target.ivShopQrCode = finder.findRequiredViewAsType(source, 2131298614, "field 'ivShopQrCode'", ImageView.class);
    target.flShareLoad = finder.findRequiredViewAsType(source, 2131297412, "field 'flShareLoad'", FrameLayout.class);
    target.llBottom = finder.findRequiredViewAsType(source, 2131299354, "field 'llBottom'", ShareBottomView.class);
    // Both listeners call the same target.click, so that method has to tell the two views apart by
    // the View passed in.
    view2131302650 = finder.findRequiredView(source, 2131302650, "field '2131302650' and method 'click'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view2131302650.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2131300157 = finder.findRequiredView(source, 2131300157, "field '2131300157' and method 'click'");
    view2131300157.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fields are nulled here, so a second unbind call would throw; it must run at most once.
    view2131302650.setOnClickListener(null);
    view2131302650=null;
    view2131300157.setOnClickListener(null);
    view2131300157=null;
  }
}

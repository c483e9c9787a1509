/*
 * Looks up the live detail dialog's views in a source object through a Finder and stores them in
 * the target dialog's fields. It also routes clicks on four of those views to the target's click
 * method, passing the tapped view. All binding happens in the constructor, and a missing or
 * mistyped view throws there. unbind later detaches the four listeners and drops this binder's own
 * references.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.view.LiveDescView;

public class LiveDetailDialogBinder<T extends LiveDetailDialog> implements Unbinder {
  /**
   * These four fields hold only the click-wired views, so unbind can reach their listeners again;
   * the other views are referenced only from the target.
   */
  private View closeView;

  private View buyStrategyView;

  private View liveShopView;

  private View liveFollowView;

  public LiveDetailDialogBinder(final T target, Finder finder, Object source) {
    target.ldvDesc = finder.findRequiredViewAsType(source, 2131298825, "field 'ldvDesc'", LiveDescView.class);
    target.ivLiveHead = finder.findRequiredViewAsType(source, 2131298289, "field 'ivLiveHead'", ImageView.class);
    target.tvLiveName = finder.findRequiredViewAsType(source, 2131301885, "field 'tvLiveName'", TextView.class);
    target.tvLiveFollow = finder.findRequiredViewAsType(source, 2131301870, "field 'tvLiveFollow'", TextView.class);
    target.tvLiveShop = finder.findRequiredViewAsType(source, 2131301912, "field 'tvLiveShop'", TextView.class);
    target.tvLiveAnchorDesc = finder.findRequiredViewAsType(source, 2131301847, "field 'tvLiveAnchorDesc'", TextView.class);
    target.buyStrategy = finder.findRequiredViewAsType(source, 2131296700, "field 'buyStrategy'", TextView.class);
    // The close view has no field on the target, so it is fetched directly here; the quoted string
    // is used only in the exception message if the lookup fails.
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // This reuses the view found for target.buyStrategy above, so the lookup has to run first;
    // otherwise this would hold null and the next call would throw.
    buyStrategyView = target.buyStrategy;
    buyStrategyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    liveShopView = target.tvLiveShop;
    liveShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    liveFollowView = target.tvLiveFollow;
    liveFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
  }

  /**
   * Call this at most once: it nulls each field after clearing its listener, so a second call
   * would throw a NullPointerException on the first field.
   */
  @Override
  public void unbind() {
    closeView.setOnClickListener(null);
    closeView = null;
    buyStrategyView.setOnClickListener(null);
    buyStrategyView = null;
    liveShopView.setOnClickListener(null);
    liveShopView = null;
    liveFollowView.setOnClickListener(null);
    liveFollowView = null;
  }
}

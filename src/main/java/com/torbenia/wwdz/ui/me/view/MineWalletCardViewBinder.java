/*
 * Binds the wallet card's container, title and tips text into the target by resource id, and
 * forwards debounced clicks on the container to the target's onViewClicked. The container is also
 * kept in containerView so unbind can detach its listener and drop the reference.
 */
package com.torbenia.wwdz.ui.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MineWalletCardViewBinder<T extends MineWalletCardView> implements Unbinder {
  /**
   * Kept only for unbind; the target's cl_card_container field stays set after unbinding.
   */
  private View containerView;

  public MineWalletCardViewBinder(final T target, Finder finder, Object source) {
    target.cl_card_container = finder.findRequiredViewAsType(source, 2131296830, "field 'cl_card_container'", ConstraintLayout.class);
    target.tv_mine_wallet_title = finder.findRequiredViewAsType(source, 2131302028, "field 'tv_mine_wallet_title'", TextView.class);
    target.tv_mine_wallet_tips = finder.findRequiredViewAsType(source, 2131302027, "field 'tv_mine_wallet_tips'", TextView.class);
    View view;
    containerView = view = target.cl_card_container;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    containerView.setOnClickListener(null);
    containerView = null;
  }
}

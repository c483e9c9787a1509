/*
 * Binds seven required views of a dialog from source into the target's fields, then routes clicks
 * on the close icon and on the dialog's outer layout to onViewClicked through debounced listeners.
 * Each lookup throws if its id is absent or the view has a different class, so the layout must
 * contain all seven. Both listeners pass the clicked view, letting one handler tell close from
 * background taps.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionMarkUpMarketingReductionSuccessDialog_Unbinder<T extends AuctionMarkUpMarketingReductionSuccessDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  public AuctionMarkUpMarketingReductionSuccessDialog_Unbinder(T target, Finder finder, Object source) {
    target.tvSuccess = finder.findRequiredViewAsType(source, 2131302805, "field 'tvSuccess'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBtnShare = finder.findRequiredViewAsType(source, 2131297909, "field 'ivBtnShare'", ImageView.class);
    target.clDialog = finder.findRequiredViewAsType(source, 2131296844, "field 'clDialog'", ConstraintLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
    target.tvSilence = finder.findRequiredViewAsType(source, 2131302714, "field 'tvSilence'", TextView.class);
    // Both clickable views come from fields set just above, so these assignments must stay after
    // the lookups or they would read null.
    firstClickView = target.ivClose;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    secondClickView = target.clDialog;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    this.firstClickView.setOnClickListener(null);
    this.firstClickView = null;
    this.secondClickView.setOnClickListener(null);
    this.secondClickView = null;
  }
}

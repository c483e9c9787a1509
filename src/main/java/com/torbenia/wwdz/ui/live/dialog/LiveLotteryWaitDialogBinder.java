/*
 * Binds a LiveLotteryWaitDialog. Nine views, among them a Lottie animation view, are found by
 * resource ID and stored on the dialog. Taps on the close icon and on one more area go to the
 * dialog's onViewClicked through debounced listeners. The binder holds those two views only so
 * unbind can take the listeners off.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LiveLotteryWaitDialogBinder<T extends LiveLotteryWaitDialog> implements Unbinder {

  private View closeView;

  private View clickAreaView;

  public LiveLotteryWaitDialogBinder(final T target, Finder finder, Object source) {
    target.ivGoods = finder.findRequiredViewAsType(source, 2131297800, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, 2131301597, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
    target.tvPriceLable = finder.findRequiredViewAsType(source, 2131302272, "field 'tvPriceLable'", TextView.class);
    target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTimeCountDown = finder.findRequiredViewAsType(source, 2131302862, "field 'tvTimeCountDown'",
        TextView.class);
    target.viewWaitAnim = finder.findRequiredViewAsType(source, 2131303632, "field 'viewWaitAnim'",
        WwdzLottieAnimationView.class);
    target.rlLottery = finder.findRequiredViewAsType(source, 2131300064, "field 'rlLottery'", RelativeLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // This aliases the ivClose field set just above, so the order of these two steps matters.
    closeView = target.ivClose;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This area has no field on the dialog, so the binder's reference is the only handle unbind
    // has to it.
    clickAreaView = finder.findRequiredView(source, 2131302508, "field '2131302508' and method 'click'");
    clickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Run this at most once; the view fields on the dialog are left as they are.
   */
  @Override
  public void unbind() {
    closeView.setOnClickListener(null);
    closeView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}

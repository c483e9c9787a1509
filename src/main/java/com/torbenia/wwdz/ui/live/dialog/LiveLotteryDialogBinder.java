/*
 * Binds a LiveLotteryDialog. The constructor assigns nineteen views, found by resource ID, to the
 * dialog's fields. It then attaches debounced listeners to the close icon, a tappable area and the
 * lottery button, and each forwards to the dialog's onViewClicked. The close icon and the button
 * are the same objects as the dialog's ivClose and tvLotteryBtn fields. unbind removes the three
 * listeners and drops this binder's references.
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

public class LiveLotteryDialogBinder<T extends LiveLotteryDialog> implements Unbinder {

  /**
   * This is an alias of the dialog's ivClose, kept so unbind can detach the listener.
   */
  private View closeView;

  /**
   * This view is found only here; the dialog has no field for it.
   */
  private View clickAreaView;

  private View lotteryBtnView;

  public LiveLotteryDialogBinder(final T target, Finder finder, Object source) {
    target.tvResultInfo = finder.findRequiredViewAsType(source, 2131302474, "field 'tvResultInfo'", TextView.class);
    target.yiyuanTitleTextView = finder.findRequiredViewAsType(source, 2131298899, "field 'yiyuanTitleTextView'",
        TextView.class);
    target.yiyuanTitleLayout = finder.findRequiredViewAsType(source, 2131298901, "field 'yiyuanTitleLayout'",
        View.class);
    target.rlPrizeBg = finder.findRequiredViewAsType(source, 2131300109, "field 'rlPrizeBg'", RelativeLayout.class);
    target.ivGoods = finder.findRequiredViewAsType(source, 2131297800, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, 2131301597, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
    target.divide = finder.findRequiredViewAsType(source, 2131297100, "field 'divide'", View.class);
    target.ivAnchor = finder.findRequiredViewAsType(source, 2131297825, "field 'ivAnchor'", ImageView.class);
    target.tvWinUserInfo = finder.findRequiredViewAsType(source, 2131303022, "field 'tvWinUserInfo'", TextView.class);
    target.tvLotteryBtn = finder.findRequiredViewAsType(source, 2131301973, "field 'tvLotteryBtn'", TextView.class);
    target.oneYuanDescImageView = finder.findRequiredViewAsType(source, 2131298893, "field 'oneYuanDescImageView'",
        ImageView.class);
    target.tvPriceLable = finder.findRequiredViewAsType(source, 2131302272, "field 'tvPriceLable'", TextView.class);
    // tvUnit and ivClose take their IDs from the shared R class while the others use literal IDs;
    // the finder resolves both kinds the same way.
    target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvWinGoodsTips = finder.findRequiredViewAsType(source, 2131303021, "field 'tvWinGoodsTips'",
        TextView.class);
    target.yiyuanCountDownLayout = finder.findRequiredViewAsType(source, 2131298900, "field 'yiyuanCountDownLayout'",
        View.class);
    target.yiyuanCountDownTextView = finder.findRequiredViewAsType(source, 2131298897,
        "field 'yiyuanCountDownTextView'", TextView.class);
    target.countDownTextView = finder.findRequiredViewAsType(source, 2131298896, "field 'countDownTextView'",
        TextView.class);
    // This must run after ivClose is assigned above, or the alias would hold the field's earlier
    // value.
    closeView = target.ivClose;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view is looked up afresh because no dialog field holds it.
    clickAreaView = finder.findRequiredView(source, 2131302508, "field '2131302508' and method 'click'");
    clickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // All three listeners share onViewClicked, which must tell them apart by the view passed in.
    lotteryBtnView = target.tvLotteryBtn;
    lotteryBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Listeners are cleared, but the nineteen view fields on the dialog keep their values. A second
   * call would throw, since the aliases are already null.
   */
  @Override
  public void unbind() {
    closeView.setOnClickListener(null);
    closeView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
    lotteryBtnView.setOnClickListener(null);
    lotteryBtnView = null;
  }
}

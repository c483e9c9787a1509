/*
 * Binds a ConfirmTheOrderDialog to its layout. The constructor finds thirty-four views by resource
 * ID, casts each to the type its dialog field declares, and assigns them to those fields. It then
 * attaches debounced listeners to a back view, the address row and the buy button, and all three
 * call the dialog's click method. The address row and the buy button reuse views already stored on
 * the dialog rather than looking them up again. The three listener views are kept here so unbind
 * can detach them.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.goods.view.CouponIdentifyView;
import com.torbenia.wwdz.ui.goods.view.CouponView;
import com.torbenia.wwdz.ui.goods.view.SpecialHintView;
import com.torbenia.wwdz.ui.live.view.JianBaoServiceView;
import com.torbenia.wwdz.ui.live.view.OrderRiskTipsView;
import com.torbenia.wwdz.ui.order.view.PayInfoView;
import com.torbenia.wwdz.ui.order.view.PlatformIdentifyView;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.LoadView;

/**
 * Because T is bounded by ConfirmTheOrderDialog, the same binder also fills those fields on any
 * subclass.
 */
public class ConfirmTheOrderDialogBinder<T extends ConfirmTheOrderDialog> implements Unbinder {

  /**
   * This view is held only to clear its listener in unbind; the dialog has no field for it.
   */
  private View backView;

  /**
   * This is the same object as the dialog's rlOrderAddress, aliased so unbind can reach it.
   */
  private View orderAddressView;

  /**
   * This is the same object as the dialog's tvGoBuy.
   */
  private View goBuyView;

  public ConfirmTheOrderDialogBinder(final T target, Finder finder, Object source) {
    // Each lookup throws from the finder if the ID is absent from source or the view is not of the
    // given class, and the quoted string names the field in that error. A layout mismatch
    // therefore fails at bind time, not on first use of the field.
    target.ivConsignmentImage = finder.findRequiredViewAsType(source, 2131297981, "field 'ivConsignmentImage'",
        ImageView.class);
    target.rlOrderAddress = finder.findRequiredViewAsType(source, 2131300089, "field 'rlOrderAddress'",
        RelativeLayout.class);
    target.ivOrderImage = finder.findRequiredViewAsType(source, 2131298417, "field 'ivOrderImage'", ImageView.class);
    target.tvOrderTitle = finder.findRequiredViewAsType(source, 2131302188, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderSold = finder.findRequiredViewAsType(source, 2131302181, "field 'tvOrderSold'", TextView.class);
    target.tvOrderStock = finder.findRequiredViewAsType(source, 2131302184, "field 'tvOrderStock'", TextView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, 2131302165, "field 'tvOrderPrice'", TextView.class);
    target.gnvGoodsBuyNumber = finder.findRequiredViewAsType(source, 2131297494, "field 'gnvGoodsBuyNumber'",
        GoodsNumberView.class);
    target.tvAddressName = finder.findRequiredViewAsType(source, 2131300854, "field 'tvAddressName'", TextView.class);
    target.tvAddressDetail = finder.findRequiredViewAsType(source, 2131300850, "field 'tvAddressDetail'",
        TextView.class);
    target.tvTotalPrice = finder.findRequiredViewAsType(source, 2131302927, "field 'tvTotalPrice'", TextView.class);
    target.tvCommission = finder.findRequiredViewAsType(source, 2131301186, "field 'tvCommission'", TextView.class);
    target.tvGoBuy = finder.findRequiredViewAsType(source, 2131301553, "field 'tvGoBuy'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, 2131299490, "field 'loadView'", LoadView.class);
    // This view is requested as a plain View, so a widget of any class at this ID passes the type
    // check.
    target.buyNumberLine = finder.findRequiredViewAsType(source, 2131296698, "field 'buyNumberLine'", View.class);
    target.rlBuyNumber = finder.findRequiredViewAsType(source, 2131299948, "field 'rlBuyNumber'",
        RelativeLayout.class);
    target.etMessage = finder.findRequiredViewAsType(source, 2131297251, "field 'etMessage'", EditText.class);
    target.cvCoupon = finder.findRequiredViewAsType(source, 2131297045, "field 'cvCoupon'", CouponView.class);
    target.agvService = finder.findRequiredViewAsType(source, 2131296410, "field 'agvService'",
        JianBaoServiceView.class);
    target.payInfoView = finder.findRequiredViewAsType(source, 2131303525, "field 'payInfoView'", PayInfoView.class);
    target.platformIdentifyView = finder.findRequiredViewAsType(source, 2131299772, "field 'platformIdentifyView'",
        PlatformIdentifyView.class);
    target.viewIdentityCoupon = finder.findRequiredViewAsType(source, 2131303441, "field 'viewIdentityCoupon'",
        CouponIdentifyView.class);
    target.nsvOrder = finder.findRequiredViewAsType(source, 2131299669, "field 'nsvOrder'", NestedScrollView.class);
    target.viewRiskTips = finder.findRequiredViewAsType(source, 2131303545, "field 'viewRiskTips'",
        OrderRiskTipsView.class);
    target.specialHintView = finder.findRequiredViewAsType(source, 2131303585, "field 'specialHintView'",
        SpecialHintView.class);
    target.couponDivide = finder.findRequiredViewAsType(source, 2131303349, "field 'couponDivide'", View.class);
    target.llplatformIdentifyView = finder.findRequiredViewAsType(source, 2131299283,
        "field 'llplatformIdentifyView'", View.class);
    target.llIdentityCoupon = finder.findRequiredViewAsType(source, 2131299168, "field 'llIdentityCoupon'",
        View.class);
    target.tvPriceSymbol = finder.findRequiredViewAsType(source, 2131302277, "field 'tvPriceSymbol'", TextView.class);
    target.tvOrderSymbol = finder.findRequiredViewAsType(source, 2131302185, "field 'tvOrderSymbol'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, 2131302880, "field 'mTvTips'", TextView.class);
    target.rlPrivacyProtect = finder.findRequiredViewAsType(source, 2131300108, "field 'rlPrivacyProtect'",
        RelativeLayout.class);
    target.tvPrivacyProtect = finder.findRequiredViewAsType(source, 2131303201, "field 'tvPrivacyProtect'",
        TextView.class);
    target.ivPrivacyProtect = finder.findRequiredViewAsType(source, 2131298011, "field 'ivPrivacyProtect'",
        ImageView.class);
    // The back view is looked up only here and is not stored on the dialog; its ID comes from the
    // shared R class rather than a literal.
    backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // This reuses rlOrderAddress from above, so it must follow that lookup; placed earlier, it
    // would read the field before it is assigned.
    orderAddressView = target.rlOrderAddress;
    orderAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The same ordering rule applies to tvGoBuy. All three listeners call one click method, which
    // has to branch on the view passed in.
    goBuyView = target.tvGoBuy;
    goBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * This clears only the three listeners and this binder's references, and the dialog's view
   * fields stay assigned. Call it at most once, because a second call dereferences fields that are
   * already null.
   */
  @Override
  public void unbind() {
    backView.setOnClickListener(null);
    backView = null;
    orderAddressView.setOnClickListener(null);
    orderAddressView = null;
    goBuyView.setOnClickListener(null);
    goBuyView = null;
  }
}

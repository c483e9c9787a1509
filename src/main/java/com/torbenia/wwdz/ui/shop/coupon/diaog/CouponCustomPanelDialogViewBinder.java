/*
 * Connects a CouponCustomPanelDialog to its layout. The constructor looks up seven required views
 * by resource id and assigns them to the target's fields. It then routes taps on one more view to
 * the target's click method through a debouncing listener. unbind only detaches and drops that
 * click view; the field views stay assigned on the target.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.shop.coupon.view.DialogTitleView;
import com.torbenia.wwdz.view.xnumberkeyboard.XNumberKeyboardView;

public class CouponCustomPanelDialogViewBinder<T extends CouponCustomPanelDialog> implements Unbinder {
  /**
   * Kept only so unbind can remove the listener it was given; it is not exposed to the target.
   */
  private View clickView;

  public CouponCustomPanelDialogViewBinder(final T target, Finder finder, Object source) {
    target.viewDialogTitle = finder.findRequiredViewAsType(source, 2131303374, "field 'viewDialogTitle'", DialogTitleView.class);
    target.tvCouponFullText = finder.findRequiredViewAsType(source, 2131301270, "field 'tvCouponFullText'", TextView.class);
    target.etCouponFull = finder.findRequiredViewAsType(source, 2131297218, "field 'etCouponFull'", EditText.class);
    target.tvCouponCustomLeftText = finder.findRequiredViewAsType(source, 2131301260, "field 'tvCouponCustomLeftText'", TextView.class);
    target.etCouponCustom = finder.findRequiredViewAsType(source, 2131297217, "field 'etCouponCustom'", EditText.class);
    target.tvCouponCustomRightText = finder.findRequiredViewAsType(source, 2131301261, "field 'tvCouponCustomRightText'", TextView.class);
    target.viewDialogKeyboard = finder.findRequiredViewAsType(source, 2131303371, "field 'viewDialogKeyboard'", XNumberKeyboardView.class);
    clickView = finder.findRequiredView(source, 2131301264, "field '2131301264' and method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the listener first so the anonymous class stops holding the target, then drops the
    // reference; calling unbind twice would fail on the null field.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

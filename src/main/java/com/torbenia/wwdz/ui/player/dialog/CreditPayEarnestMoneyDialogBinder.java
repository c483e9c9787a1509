/*
 * Binds a CreditPayEarnestMoneyDialog's views through ButterKnife. Each required view is looked up
 * from source and written to a field of the dialog. Three views get debounced click listeners that
 * all call the dialog's onViewClick, which tells them apart by the view passed in. The clickable
 * views are held here so unbind can detach them. Everything happens in the constructor in the
 * written order, and the credit tip listener depends on ivCreditTip having been bound first.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.MaxHeightScrollView;

public class CreditPayEarnestMoneyDialogBinder<T extends CreditPayEarnestMoneyDialog> implements Unbinder {
  /**
   * References to the three views that get listeners, retained only for unbind.
   */
  private View firstClickView;

  private View creditTipView;

  private View titleView;

  public CreditPayEarnestMoneyDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // Required lookups throw on a missing id or a wrong class. If one fails partway, construction
    // aborts and the fields assigned before it stay set on the dialog.
    target.llRuleTip = finder.findRequiredViewAsType(source, 2131299119, "field 'llRuleTip'", LinearLayout.class);
    target.tvRuleContent = finder.findRequiredViewAsType(source, 2131301298, "field 'tvRuleContent'", TextView.class);
    target.tvMoneySymbol = finder.findRequiredViewAsType(source, 2131302036, "field 'tvMoneySymbol'", TextView.class);
    target.tvNeedMoney = finder.findRequiredViewAsType(source, 2131302207, "field 'tvNeedMoney'", TextView.class);
    target.tvCreditShort = finder.findRequiredViewAsType(source, 2131301300, "field 'tvCreditShort'", TextView.class);
    target.tvSignCredit = finder.findRequiredViewAsType(source, 2131302700, "field 'tvSignCredit'", TextView.class);
    // The class check requires a MaxHeightScrollView, or a subclass of it, at this id in the
    // layout.
    target.svSighRules = finder.findRequiredViewAsType(source, 2131299589, "field 'svSighRules'", MaxHeightScrollView.class);
    target.llRules = finder.findRequiredViewAsType(source, 2131299102, "field 'llRules'", LinearLayout.class);
    target.tvOperateLeft = finder.findRequiredViewAsType(source, 2131302125, "field 'tvOperateLeft'", TextView.class);
    target.tvOperateRight = finder.findRequiredViewAsType(source, 2131302126, "field 'tvOperateRight'", TextView.class);
    target.tv_sign_fee_pay = finder.findRequiredViewAsType(source, 2131302701, "field 'tv_sign_fee_pay'", TextView.class);
    target.ll_sign_fee_pay = finder.findRequiredViewAsType(source, 2131299383, "field 'll_sign_fee_pay'", LinearLayout.class);
    target.ll_sign_credit_tip = finder.findRequiredViewAsType(source, 2131299381, "field 'll_sign_credit_tip'", LinearLayout.class);
    target.cbProtocol = finder.findRequiredViewAsType(source, 2131296761, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = finder.findRequiredViewAsType(source, 2131302306, "field 'tvProtocol'", TextView.class);
    target.llProtocol = finder.findRequiredViewAsType(source, 2131299303, "field 'llProtocol'", LinearLayout.class);
    target.ivCreditTip = finder.findRequiredViewAsType(source, 2131298415, "field 'ivCreditTip'", ImageView.class);
    target.viewDivider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
    // This view is only made clickable and is not stored on the dialog, so this binder's field is
    // the only reference to it.
    view = finder.findRequiredView(source, 2131297950, "field '" + "2131297950" + "' and method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // ivCreditTip is both a bound field and a click target. The listener is attached to the
    // instance found above, so this must follow that lookup, or setOnClickListener would be called
    // on null.
    view = target.ivCreditTip;
    creditTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field '" + "2131302887" + "' and method 'click'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    creditTipView.setOnClickListener(null);
    creditTipView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}

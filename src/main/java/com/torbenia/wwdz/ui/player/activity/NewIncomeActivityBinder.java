/*
 * Binds the income screen of a NewIncomeActivity by writing the refresh layout, app bar, the
 * income, account-entry, cash-withdrawal and cumulative-income blocks, the tab strip, pager,
 * header bottom and container into target fields. Four text views then get debounced listeners:
 * recharge, plus the plain, pt and wx withdrawal texts. All four call target.click, so the
 * activity must branch on the View passed in. Resource ids here come from com.mobile.auth.R, not
 * from the R class the other binders use. The binder keeps those four views only to detach their
 * listeners in unbind.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.mobile.auth.R;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;

/**
 * The four private fields mirror clickable views already stored on target; they let unbind clear
 * the listeners without reading the activity's fields.
 */
public class NewIncomeActivityBinder<T extends NewIncomeActivity> implements Unbinder {
  private View rechargeView;

  private View wxWithdrawalView;

  private View ptWithdrawalView;

  private View doWithdrawalView;

  public NewIncomeActivityBinder(final T target, Finder finder, Object source) {
    // Every lookup is required, so the layout must contain each of these ids or construction
    // throws before any listener is attached.
    target.srlNewIncome = finder.findRequiredViewAsType(source, R.id.srl_new_income, "field 'srlNewIncome'", VerticalSwipeRefreshLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvIncomePrice = finder.findRequiredViewAsType(source, R.id.tv_income_price, "field 'tvIncomePrice'", TextView.class);
    target.tvIncomeText = finder.findRequiredViewAsType(source, R.id.tv_income_text, "field 'tvIncomeText'", TextView.class);
    // The ll blocks are typed as plain View, so any view class with that id passes the lookup.
    target.llAccountEntry = finder.findRequiredViewAsType(source, R.id.ll_account_entry, "field 'llAccountEntry'", View.class);
    target.tvAccountEntryPrice = finder.findRequiredViewAsType(source, R.id.tv_account_entry_price, "field 'tvAccountEntryPrice'", TextView.class);
    target.tvAccountEntryText = finder.findRequiredViewAsType(source, R.id.tv_account_entry_text, "field 'tvAccountEntryText'", TextView.class);
    target.llCashWithdrawal = finder.findRequiredViewAsType(source, R.id.ll_cash_withdrawal, "field 'llCashWithdrawal'", View.class);
    target.tvCashWithdrawalPrice = finder.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_price, "field 'tvCashWithdrawalPrice'", TextView.class);
    target.tvCashWithdrawalText = finder.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_text, "field 'tvCashWithdrawalText'", TextView.class);
    target.tvDoWithdrawalText = finder.findRequiredViewAsType(source, R.id.tv_do_withdrawal_text, "field 'tvDoWithdrawalText'", TextView.class);
    target.ptDoWithdrawalText = finder.findRequiredViewAsType(source, R.id.pt_do_withdrawal_text, "field 'ptDoWithdrawalText'", TextView.class);
    target.wxDoWithdrawalText = finder.findRequiredViewAsType(source, R.id.wx_do_withdrawal_text, "field 'wxDoWithdrawalText'", TextView.class);
    target.wxSignText = finder.findRequiredViewAsType(source, R.id.wx_sign_text, "field 'wxSignText'", TextView.class);
    target.tvRecharge = finder.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.llCumulativeIncome = finder.findRequiredViewAsType(source, R.id.ll_cumulative_income, "field 'llCumulativeIncome'", View.class);
    target.tvCumulativeIncome = finder.findRequiredViewAsType(source, R.id.tv_cumulative_income, "field 'tvCumulativeIncome'", TextView.class);
    target.tvCumulativeIncomeText = finder.findRequiredViewAsType(source, R.id.tv_cumulative_income_text, "field 'tvCumulativeIncomeText'", TextView.class);
    // Unlike the lookups around it, this one uses a numeric id rather than an R constant; the view
    // found must still be an XTabLayout or the type check fails.
    target.xTabLayout = finder.findRequiredViewAsType(source, 2131300609, "field 'xTabLayout'", XTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_new_income, "field 'viewPager'", ViewPager.class);
    target.llHeaderBottom = finder.findRequiredViewAsType(source, R.id.ll_header_bottom, "field 'llHeaderBottom'", View.class);
    // container is typed as ViewGroup, so the view with this id must be a ViewGroup for the lookup
    // to succeed.
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // The listener steps read target fields set above, so they must stay after all the lookups.
    rechargeView = target.tvRecharge;
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The wx, pt and plain withdrawal texts each get their own listener but share target.click.
    wxWithdrawalView = target.wxDoWithdrawalText;
    wxWithdrawalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    ptWithdrawalView = target.ptDoWithdrawalText;
    ptWithdrawalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    doWithdrawalView = target.tvDoWithdrawalText;
    doWithdrawalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    wxWithdrawalView.setOnClickListener(null);
    wxWithdrawalView = null;
    ptWithdrawalView.setOnClickListener(null);
    ptWithdrawalView = null;
    doWithdrawalView.setOnClickListener(null);
    doWithdrawalView = null;
  }
}

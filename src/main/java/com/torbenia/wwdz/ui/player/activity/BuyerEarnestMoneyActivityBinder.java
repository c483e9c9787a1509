/*
 * Wires a BuyerEarnestMoneyActivity's views into its fields and sends taps on six views to its
 * onViewClick. The constructor does all fourteen typed lookups through the supplied Finder against
 * source. It then attaches a debouncing listener to each clickable view and keeps a private
 * reference so unbind can detach it. After unbind, the activity's view fields keep their views;
 * only the listeners and the binder's own references are cleared. Every lookup is required, so a
 * layout missing any of these ids makes construction throw rather than leave a field null.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;

/**
 * T is bounded by BuyerEarnestMoneyActivity so the binder can assign its view fields and call
 * onViewClick without a cast.
 */
public class BuyerEarnestMoneyActivityBinder<T extends BuyerEarnestMoneyActivity> implements Unbinder {
  /**
   * Each of the six view fields below exists only so unbind can remove that view's listener; all
   * are set in the constructor and nulled in unbind.
   */
  private View withdrawView;

  private View rechargeView;

  private View actionView;

  private View rightTitleView;

  private View titleTipView;

  private View backView;

  /**
   * Order matters: every typed lookup finishes before any listener is attached, so the listener
   * steps can reuse target fields such as mTvWithdraw instead of searching again.
   */
  public BuyerEarnestMoneyActivityBinder(final T target, Finder finder, Object source) {
    target.mTvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.ivTitleTip = finder.findRequiredViewAsType(source, R.id.iv_title_tip, "field 'ivTitleTip'", ImageView.class);
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvAvailableMoney = finder.findRequiredViewAsType(source, R.id.tv_available_money, "field 'mTvAvailableMoney'", TextView.class);
    target.mTvFreezeIngMoney = finder.findRequiredViewAsType(source, R.id.tv_freeze_ing_money, "field 'mTvFreezeIngMoney'", TextView.class);
    target.mXTabLayout = finder.findRequiredViewAsType(source, R.id.x_tab_layout, "field 'mXTabLayout'", XTabLayout.class);
    target.mVpAuctionEarnestMoney = finder.findRequiredViewAsType(source, R.id.vp_auction_earnest_money, "field 'mVpAuctionEarnestMoney'", ViewPager.class);
    target.mTvWithdraw = finder.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvRecharge = finder.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    target.clHeader = finder.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", CollapsingToolbarLayout.class);
    // Reuses the view just stored on target rather than doing a second lookup; recharge, right
    // title and title tip follow the same pattern.
    withdrawView = target.mTvWithdraw;
    // DebouncingOnClickListener disables itself on a tap and re-enables through a post to the
    // view, so a repeat tap that arrives before that post runs never reaches onViewClick.
    withdrawView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    rechargeView = target.mTvRecharge;
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view is found by a numeric id rather than an R constant and is not stored on target, so
    // only this binder holds it.
    actionView = finder.findRequiredView(source, 2131296999, "field '2131296999' and method 'click'");
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    rightTitleView = target.mTvRightTitle;
    rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    titleTipView = target.ivTitleTip;
    titleTipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back view is likewise kept only by the binder; all six listeners share onViewClick,
    // which must tell them apart by the View it receives.
    backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    titleTipView.setOnClickListener(null);
    titleTipView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Finds four account-security rows in the layout source and stores them on the activity, then
 * gives those rows and one more view a debounced click listener that hands the clicked view to the
 * activity's onClick. The binder keeps its own reference to each of the five clicked views so that
 * unbind can later detach every listener it attached.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;

public class AccountSafeActivityBinder<T extends AccountSafeActivity> implements Unbinder {
  private View phoneView;

  private View weChatView;

  private View securityView;

  private View payPasswordView;

  // Clickable view that has no field on the activity
  private View accountActionView;

  public AccountSafeActivityBinder(final T target, Finder finder, Object source) {
    // A lookup throws, with this description in its message, if the id is absent from the source
    // or the view found is not a MineCommonHroView, so binding stops at the first missing row.
    target.view_phone = finder.findRequiredViewAsType(source, 2131303529, "field 'view_phone'", MineCommonHroView.class);
    target.view_we_chart = finder.findRequiredViewAsType(source, 2131303634, "field 'view_we_chart'", MineCommonHroView.class);
    target.tvSettingSeurity = finder.findRequiredViewAsType(source, 2131302613, "field 'tvSettingSeurity'", MineCommonHroView.class);
    // A local holds the row so one lookup serves both the activity field and the binder's own
    // reference.
    MineCommonHroView view = finder.findRequiredViewAsType(source, 2131302606, "field 'tv_set_pay_password'", MineCommonHroView.class);
    target.tv_set_pay_password = view;
    payPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    accountActionView = finder.findRequiredView(source, 2131299020, "field '2131299020' and method 'click'");
    accountActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reads back fields assigned above, so these steps must stay after the lookups or
    // setOnClickListener would run on null.
    securityView = target.tvSettingSeurity;
    securityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    phoneView = target.view_phone;
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    weChatView = target.view_we_chart;
    weChatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing each listener releases the anonymous listeners, which capture the activity; after
    // this every binder field is null.
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    accountActionView.setOnClickListener(null);
    accountActionView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
  }
}

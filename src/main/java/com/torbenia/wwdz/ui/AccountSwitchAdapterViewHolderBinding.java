/*
 * Fills a list row holder's avatar, name, phone, check box and divider fields from the row view
 * passed as source, and fails at once on any missing view.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.huawei.updatesdk.R;

public class AccountSwitchAdapterViewHolderBinding<T extends AccountSwitchAdapter.ViewHolder> implements Unbinder {
  public AccountSwitchAdapterViewHolderBinding(T target, Finder finder, Object source) {
    // Every id used here must exist in the inflated row layout with the stated type, or the
    // required lookup throws.
    target.ivAccount = finder.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.tvAccountName = finder.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountPhone = finder.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.divider = finder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
  }

  /**
   * Unbinding clears nothing, so the holder's view fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}

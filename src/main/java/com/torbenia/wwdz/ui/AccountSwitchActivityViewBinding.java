/*
 * Looks up the account list, login and logout views in the given source and stores each in the
 * matching field of the activity; unbinding changes nothing.
 */
package com.torbenia.wwdz.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AccountSwitchActivityViewBinding<T extends AccountSwitchActivity> implements Unbinder {
  public AccountSwitchActivityViewBinding(T target, Finder finder, Object source) {
    // Each lookup is required, so a layout without this id fails here instead of leaving a null
    // field.
    target.rvAccount = finder.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvLogout = finder.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

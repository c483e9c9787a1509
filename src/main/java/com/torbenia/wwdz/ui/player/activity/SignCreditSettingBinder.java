/*
 * Binds the credit-sign settings screen: ten views, including an EmptyView, are looked up by id
 * and stored on the activity. The llCreditSign row is then wired to the activity's onViewClick
 * through a debounced listener. The binder keeps only that row, so unbind can remove its listener
 * later.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;

public class SignCreditSettingBinder<T extends SignCreditSettingActivity> implements Unbinder {
  /**
   * Only clickable view; it is read back from target.llCreditSign, so it can be set only after
   * that lookup.
   */
  private View llCreditSign;
  public SignCreditSettingBinder(T target, Finder finder, Object source) {
    target.mTvRightTitle = finder.findRequiredViewAsType(source, 2131302493, "field 'mTvRightTitle'", TextView.class);
    target.tvCreditTitle = finder.findRequiredViewAsType(source, 2131301302, "field 'tvCreditTitle'", TextView.class);
    target.tvCreditDesc = finder.findRequiredViewAsType(source, 2131301296, "field 'tvCreditDesc'", TextView.class);
    target.tvSignState = finder.findRequiredViewAsType(source, 2131301301, "field 'tvSignState'", TextView.class);
    target.llUnSignLimit = finder.findRequiredViewAsType(source, 2131299461, "field 'llUnSignLimit'", LinearLayout.class);
    target.tvUnSignLimitReason = finder.findRequiredViewAsType(source, 2131302944, "field 'tvUnSignLimitReason'", TextView.class);
    target.ivSign = finder.findRequiredViewAsType(source, 2131298004, "field 'ivSign'", ImageView.class);
    target.ivCredit = finder.findRequiredViewAsType(source, 2131298003, "field 'ivCredit'", ImageView.class);
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.llCreditSign = finder.findRequiredViewAsType(source, 2131299101, "field 'llCreditSign'", LinearLayout.class);
    llCreditSign = target.llCreditSign;
    // Debouncing keeps a rapid double tap on the row from reaching onViewClick twice.
    llCreditSign.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  /**
   * Removes the row's listener and drops the binder's reference; the activity's view fields remain
   * set, and a second call would hit the nulled field.
   */
  @Override
  public void unbind() {
    llCreditSign.setOnClickListener(null);
    llCreditSign = null;
  }
}

/*
 * Assigns the three score and rate text views of the scores view by resource id; none of them gets
 * a listener, so unbind has nothing to release and leaves the target's fields set.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.TextView_;

public class MineTopScoresViewBinder<T extends MineTopScoresView> implements Unbinder {
  public MineTopScoresViewBinder(final T target, Finder finder, Object source) {
    target.tv_credit_score = finder.findRequiredViewAsType(source, 2131301299, "field 'tv_credit_score'", TextView_.class);
    target.tv_refund_rate = finder.findRequiredViewAsType(source, 2131302449, "field 'tv_refund_rate'", TextView_.class);
    target.tv_default_rate = finder.findRequiredViewAsType(source, 2131301333, "field 'tv_default_rate'", TextView_.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Binds five TextView fields of a WwdzCountdownTagView from a view source through a ButterKnife
 * Finder. Each lookup is required and cast to TextView, so a missing or wrongly typed view fails
 * inside the constructor rather than leaving a null field.
 */
package com.torbenia.wwdz.view.base.timer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WwdzCountdownTagViewBinder<T extends WwdzCountdownTagView> implements Unbinder {
  public WwdzCountdownTagViewBinder(T target, Finder finder, Object source) {
    target.tv_time_1 = finder.findRequiredViewAsType(source, 2131302857, "field 'tv_time_1'", TextView.class);
    target.tv_divide_1 = finder.findRequiredViewAsType(source, 2131301405, "field 'tv_divide_1'", TextView.class);
    target.tv_time_2 = finder.findRequiredViewAsType(source, 2131302858, "field 'tv_time_2'", TextView.class);
    target.tv_divide_2 = finder.findRequiredViewAsType(source, 2131301406, "field 'tv_divide_2'", TextView.class);
    target.tv_time_3 = finder.findRequiredViewAsType(source, 2131302859, "field 'tv_time_3'", TextView.class);
  }

  /**
   * Leaves the target's fields set; there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}

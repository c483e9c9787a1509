/*
 * Fills tvJian, tvNum and tvJia of a BlindBoxDigitalSubtractionView from their views in the
 * layout. findRequiredViewAsType throws if any of them is missing or not a TextView. unbind leaves
 * the fields set.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class DigitalSubtractionBinder<T extends BlindBoxDigitalSubtractionView> implements Unbinder {
  public DigitalSubtractionBinder(T target, Finder finder, Object source) {
    target.tvJian = finder.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvJia = finder.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Binds the countdown's hour, minute and second TextViews, the two text dividers tvDivideMM and
 * tvDivideSS, and the three image dividers ivDivideMm, ivDivideSs and ivDivideMs into the target.
 * All eight lookups are required, so the layout must contain every id; no listeners are attached,
 * so unbind has nothing to clear.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class TimeCountDownViewBinder<T extends TimeCountDownView> implements Unbinder {
  public TimeCountDownViewBinder(T target, Finder finder, Object object) {
    target.tvTimeHour = finder.findRequiredViewAsType(object, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvDivideMM = finder.findRequiredViewAsType(object, R.id.tv_divide_MM, "field 'tvDivideMM'", TextView.class);
    target.tvTimeMinute = finder.findRequiredViewAsType(object, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.tvDivideSS = finder.findRequiredViewAsType(object, R.id.tv_divide_SS, "field 'tvDivideSS'", TextView.class);
    target.tvTimeSecond = finder.findRequiredViewAsType(object, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
    target.ivDivideMm = finder.findRequiredViewAsType(object, R.id.iv_divide_mm, "field 'ivDivideMm'", ImageView.class);
    target.ivDivideSs = finder.findRequiredViewAsType(object, R.id.iv_divide_ss, "field 'ivDivideSs'", ImageView.class);
    target.ivDivideMs = finder.findRequiredViewAsType(object, R.id.iv_divide_ms, "field 'ivDivideMs'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

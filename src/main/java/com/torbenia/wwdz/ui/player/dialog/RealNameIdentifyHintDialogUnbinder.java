package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 1 view field of RealNameIdentifyHintDialog and wires 2 click listeners to it.
 * Created by RealNameIdentifyHintDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class RealNameIdentifyHintDialogUnbinder<T extends RealNameIdentifyHintDialog> implements Unbinder {
  protected T target;

  private View viewTvRealNameIdentifyDetermine;

  private View viewTvRealNameIdentifyCancel;

  public RealNameIdentifyHintDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvRealNameIdentifyHint = finder.findRequiredViewAsType(source, R.id.tv_real_name_identify_hint, "field 'tvRealNameIdentifyHint'", TextView.class);
    viewTvRealNameIdentifyDetermine = finder.findRequiredView(source, R.id.tv_real_name_identify_determine, "method 'click'");
    viewTvRealNameIdentifyDetermine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvRealNameIdentifyCancel = finder.findRequiredView(source, R.id.tv_real_name_identify_cancel, "method 'click'");
    viewTvRealNameIdentifyCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvRealNameIdentifyHint = null;
    viewTvRealNameIdentifyDetermine.setOnClickListener(null);
    viewTvRealNameIdentifyDetermine = null;
    viewTvRealNameIdentifyCancel.setOnClickListener(null);
    viewTvRealNameIdentifyCancel = null;
    this.target = null;
  }
}

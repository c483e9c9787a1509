package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of JianBaoServiceDialog and wires 2 click listeners to it.
 * Created by JianBaoServiceDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class JianBaoServiceDialogUnbinder<T extends JianBaoServiceDialog> implements Unbinder {
  protected T target;

  private View viewTvAddService;

  private View viewTvNextTime;

  public JianBaoServiceDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.cbJbText = finder.findRequiredViewAsType(source, R.id.cb_jb_text, "field 'cbJbText'", CheckBox.class);
    target.tvJbText = finder.findRequiredViewAsType(source, R.id.tv_jb_text, "field 'tvJbText'", TextView.class);
    viewTvAddService = finder.findRequiredView(source, R.id.tv_add_service, "method 'click'");
    viewTvAddService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvNextTime = finder.findRequiredView(source, R.id.tv_next_time, "method 'click'");
    viewTvNextTime.setOnClickListener(new DebouncingOnClickListener() {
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
    target.cbJbText = null;
    target.tvJbText = null;
    viewTvAddService.setOnClickListener(null);
    viewTvAddService = null;
    viewTvNextTime.setOnClickListener(null);
    viewTvNextTime = null;
    this.target = null;
  }
}

package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.Button_;

/**
 * Binds the views and click handlers of MineCashBackView (the worker MineCashBackView_ViewBinder creates).
 */
public class MineCashBackView_ViewBinder2<T extends MineCashBackView> implements Unbinder {
  private T target;

  public MineCashBackView_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    target.iv_cash_back_icon = finder.findRequiredViewAsType(source, R.id.iv_cash_back_icon, "field 'iv_cash_back_icon'", ImageView.class);
    target.tv_cash_back_tips = finder.findRequiredViewAsType(source, R.id.tv_cash_back_tips, "field 'tv_cash_back_tips'", TextView.class);
    target.btn_receive_cash = finder.findRequiredViewAsType(source, R.id.btn_receive_cash, "field 'btn_receive_cash'", Button_.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_cash_back_icon = null;
    target.tv_cash_back_tips = null;
    target.btn_receive_cash = null;

    this.target = null;
  }
}

package com.torbenia.wwdz.ui.auction.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of SelectTypeDialog.
 * Created by SelectTypeDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class SelectTypeDialogUnbinder<T extends SelectTypeDialog> implements Unbinder {
  protected T target;

  public SelectTypeDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivCloseDialog = finder.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
    target.tvGoSelectType = finder.findRequiredViewAsType(source, R.id.tv_go_select_type, "field 'tvGoSelectType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivCloseDialog = null;
    target.tvGoSelectType = null;
    this.target = null;
  }
}

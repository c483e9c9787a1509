package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.view.SelectMainTypeScrollView;

/**
 * Binds 3 view fields of SelectMainTypeDialog.
 * Created by SelectMainTypeDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class SelectMainTypeDialog_ViewBinding<T extends SelectMainTypeDialog> implements Unbinder {
  protected T target;

  public SelectMainTypeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.scrollClassifyOne = finder.findRequiredViewAsType(source, R.id.scroll_classify_one, "field 'scrollClassifyOne'", SelectMainTypeScrollView.class);
    target.scrollClassifyTwo = finder.findRequiredViewAsType(source, R.id.scroll_classify_two, "field 'scrollClassifyTwo'", SelectMainTypeScrollView.class);
    target.tvSelectCount = finder.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.scrollClassifyOne = null;
    target.scrollClassifyTwo = null;
    target.tvSelectCount = null;
    this.target = null;
  }
}

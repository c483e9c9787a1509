/*
 * Fills five view fields of the header-request activity from ids in the shared layout resources;
 * nothing else is wired, so the activity keeps these views for its own use.
 */
package com.torbenia.wwdz.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class AppRequestHeaderActivityBinder<T extends AppRequestHeaderActivity> implements Unbinder {
  /**
   * If any id is missing from source, or is bound to a view of another class, the finder throws,
   * so construction stops before the later fields are set.
   */
  public AppRequestHeaderActivityBinder(T target, Finder finder, Object source) {
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", WwdzTitleBar.class);
    target.headerContainer = finder.findRequiredViewAsType(source, R.id.layout_header_container, "field 'headerContainer'", LinearLayout.class);
    target.addBtn = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'addBtn'", Button_.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'saveBtn'", Button_.class);
    target.clearBtn = finder.findRequiredViewAsType(source, R.id.btn_clear, "field 'clearBtn'", Button_.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Binds the title bar's required views into the target: the ConstraintLayout root, the
 * v_status_holder view and the title TextView, each cast to its declared type. No listeners are
 * set, so unbind has nothing to release.
 */
package com.torbenia.wwdz.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class MineTitleBarViewBinder<T extends MineTitleBarView> implements Unbinder {
  public MineTitleBarViewBinder(T target, Finder finder, Object object) {
    target.cl_mine_title_bar = finder.findRequiredViewAsType(object, R.id.cl_mine_title_bar, "field 'cl_mine_title_bar'", ConstraintLayout.class);
    target.v_status_holder = finder.findRequiredViewAsType(object, R.id.v_status_holder, "field 'v_status_holder'", View.class);
    target.tv_mine_title = finder.findRequiredViewAsType(object, R.id.tv_mine_title, "field 'tv_mine_title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

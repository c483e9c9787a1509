/*
 * Looks up the back icon, search card and float view for BaseImmerseFragment. It attaches
 * debouncing listeners to the first two, and both forward to onViewClicked, whose id checks must
 * match these ids. It keeps its own references to the two clickable views so unbind can detach
 * them.
 */
package com.torbenia.wwdz.ui.item.immerse;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

public class BaseImmerseFragmentUnbinder<T extends BaseImmerseFragment> implements Unbinder {
  private View backView;

  private View searchView;

  public BaseImmerseFragmentUnbinder(final T target, Finder finder, Object source) {
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.cv_search = finder.findRequiredViewAsType(source, 2131297053, "field 'cv_search'", CardView.class);
    target.floatWindowView = finder.findRequiredViewAsType(source, 2131297456, "field 'floatWindowView'", UserAnchorFloatView.class);
    View view;
    view = target.iv_back;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = target.cv_search;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Removes both listeners and drops the references. Call it only once, because the fields it
   * dereferences are nulled afterwards; the fragment's own fields stay assigned.
   */
  @Override
  public void unbind() {
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

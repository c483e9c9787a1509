/*
 * Stores the create button, tab layout and non-scrolling pager on the draw activity. It gives one
 * further view a debounced listener that calls the activity's click, and unbind removes that
 * listener.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class UserDrawActivityBinder<T extends UserDrawActivity> implements Unbinder {
  private View backView;

  public UserDrawActivityBinder(final T target, Finder finder, Object source) {
    // None of these three stored views gets a listener in this binder.
    target.createBtn = finder.findRequiredViewAsType(source, 2131296613, "field 'createBtn'", Button.class);
    target.xTabLayout = finder.findRequiredViewAsType(source, 2131303751, "field 'xTabLayout'", WTablayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, 2131303646, "field 'viewPager'", NoScrollViewPager.class);
    // The id here is R.id.iv_back from the com.example.modelcommon R class rather than a literal,
    // and the view is held only by the binder.
    backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    backView.setOnClickListener(null);
    backView = null;
  }
}

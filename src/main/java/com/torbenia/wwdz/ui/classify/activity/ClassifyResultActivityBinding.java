/*
 * Fills five ClassifyResultActivity view fields by id and wires one further view, kept only as
 * jumpView, so that taps call the activity's onClick and from there share(). Each lookup is
 * required and typed, and is written directly into the activity's package-private fields, which
 * ties this class to that package. unbind removes only the jumpView listener and reference, and
 * the activity's fields keep their views.
 */
package com.torbenia.wwdz.ui.classify.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.ui.community.view.ShareAndResView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class ClassifyResultActivityBinding<T extends ClassifyResultActivity> implements Unbinder {
  private View jumpView;

  public ClassifyResultActivityBinding(final T target, Finder finder, Object source) {
    target.xtbClassify = finder.findRequiredViewAsType(source, 2131303752, "field 'xtbClassify'", WTablayout.class);
    target.vpClassify = finder.findRequiredViewAsType(source, 2131303669, "field 'vpClassify'", NoScrollViewPager.class);
    target.viewShareRes = finder.findRequiredViewAsType(source, 2131303570, "field 'viewShareRes'", ShareAndResView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, 2131297132, "field 'drawerLayout'", DrawerLayout.class);
    target.floatWindowView = finder.findRequiredViewAsType(source, 2131297449, "field 'floatWindowView'", UserAnchorFloatView.class);
    jumpView = finder.findRequiredView(source, 2131298681, "field '2131298681' and method 'click'");
    // DebouncingOnClickListener filters rapid repeat taps before onClick runs.
    jumpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}

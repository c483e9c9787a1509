package com.torbenia.wwdz.ui.home.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.view.SearchRbtView;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds the views and click handlers of CuriosityActivity (the worker CuriosityActivity_ViewBinder creates).
 */
public class CuriosityActivityBinding<T extends CuriosityActivity> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;

  public CuriosityActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.nsvpCuriosity = finder.findRequiredViewAsType(source, R.id.nsvp_curiosity, "field 'nsvpCuriosity'", NoScrollViewPager.class);
    target.srvCuriosity = finder.findRequiredViewAsType(source, R.id.srv_curiosity, "field 'srvCuriosity'", SearchRbtView.class);
    target.ivHeadImage = finder.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_common_share, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'onClick'");
    view_onClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nsvpCuriosity = null;
    target.srvCuriosity = null;
    target.ivHeadImage = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    this.target = null;
  }
}

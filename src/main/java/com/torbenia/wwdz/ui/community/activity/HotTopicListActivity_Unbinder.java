package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of HotTopicListActivity (the worker HotTopicListActivity_ViewBinder creates).
 */
public class HotTopicListActivity_Unbinder<T extends HotTopicListActivity> implements Unbinder {
  private T target;

  public HotTopicListActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.backLL = finder.findRequiredViewAsType(source, R.id.back_ll, "field 'backLL'", LinearLayout.class);
    target.bannerll = finder.findRequiredViewAsType(source, R.id.bannerll, "field 'bannerll'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.appbar = null;
    target.back = null;
    target.backLL = null;
    target.bannerll = null;
    target.toolbar = null;
    target.tvTitle = null;

    this.target = null;
  }
}

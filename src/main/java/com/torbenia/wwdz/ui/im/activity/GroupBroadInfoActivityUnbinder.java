package com.torbenia.wwdz.ui.im.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds emptyView, tvTitle and tvBroadInfo at construction. No listeners are set, so unbind has
 * nothing to release.
 */
public class GroupBroadInfoActivityUnbinder<T extends GroupBroadInfoActivity> implements Unbinder {
  public GroupBroadInfoActivityUnbinder(T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBroadInfo = finder.findRequiredViewAsType(source, 2131301060, "field 'tvBroadInfo'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills the view fields of ActivityHistoryListActivity in the shape of a ButterKnife binding. The
 * constructor looks up each required view by id in source through the Finder and stores it, cast
 * to its class, straight into the target's fields. This includes the title, back button, tab
 * layout, pager and empty view.
 */
package com.torbenia.wwdz.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class ActivityHistoryListActivity_Binding<T extends ActivityHistoryListActivity> implements Unbinder {
  public ActivityHistoryListActivity_Binding(T target, Finder finder, Object source) {
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.xtbActivity = finder.findRequiredViewAsType(source, R.id.xtb_activity, "field 'xtbActivity'", WTablayout.class);
      target.vpActivity = finder.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", NoScrollViewPager.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    }

  /**
   * Nothing is released here, so the target keeps its view references after unbinding.
   */
  @Override public void unbind() {
  }
}

/*
 * Fills five view fields of LiveOfficialTitleView in its constructor, each through a required
 * lookup that fails if the view is absent or of another type. Only tvTitle uses a named id, taken
 * from the shared module's R class. unbind releases nothing because no listeners are set.
 */
package com.torbenia.wwdz.ui.live.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.TextView_;

public class LiveOfficialTitleView_ViewBinding<T extends LiveOfficialTitleView> implements Unbinder {

  public LiveOfficialTitleView_ViewBinding(T target, Finder finder, Object source) {
    // The view under this id must be the TextView_ subclass, not a plain TextView.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView_.class);
    target.rlMoreContainer = finder.findRequiredViewAsType(source, 2131300077, "field 'rlMoreContainer'", RelativeLayout.class);
    target.tvMore = finder.findRequiredViewAsType(source, 2131302038, "field 'tvMore'", TextView.class);
    target.ivMoreArrow = finder.findRequiredViewAsType(source, 2131298375, "field 'ivMoreArrow'", ImageView.class);
    target.mIvTitleImage = finder.findRequiredViewAsType(source, 2131298680, "field 'mIvTitleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

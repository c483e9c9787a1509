/*
 * Binds the container, icon and description views of LiveServiceScoreView in its constructor, each
 * through a required lookup. iv_score_desc must be a TextView in the layout. unbind has nothing to
 * undo.
 */
package com.torbenia.wwdz.ui.live.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveServiceScoreView_ViewBinding<T extends LiveServiceScoreView> implements Unbinder {

  public LiveServiceScoreView_ViewBinding(T target, Finder finder, Object source) {
    target.view_container = finder.findRequiredViewAsType(source, 2131303342, "field 'view_container'", LinearLayout.class);
    target.iv_score_icon = finder.findRequiredViewAsType(source, 2131298520, "field 'iv_score_icon'", ImageView.class);
    target.iv_score_desc = finder.findRequiredViewAsType(source, 2131298519, "field 'iv_score_desc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

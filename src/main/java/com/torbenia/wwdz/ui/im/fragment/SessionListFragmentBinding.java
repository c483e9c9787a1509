package com.torbenia.wwdz.ui.im.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.modules.session.SessionLayout;

/**
 * Binds the five required views of fragment_session_list. No listeners are attached here (the
 * fragment sets its own), so unbind only clears the fields.
 */
public class SessionListFragmentBinding<T extends SessionListFragment> implements Unbinder {
  private T target;

  public SessionListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.sessionLayout = finder.findRequiredViewAsType(source, R.id.session_layout, "field 'sessionLayout'", SessionLayout.class);
    target.rlTitleGroup = finder.findRequiredViewAsType(source, R.id.rl_title_group, "field 'rlTitleGroup'", RelativeLayout.class);
    target.tvTabTitle = finder.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.tvRightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.viewStatusHeight = finder.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.sessionLayout = null;
    target.rlTitleGroup = null;
    target.tvTabTitle = null;
    target.tvRightText = null;
    target.viewStatusHeight = null;
  }
}

package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of MineCommonHroView (the worker MineCommonHroView_ViewBinder creates).
 */
public class MineCommonHroView_ViewBinder2<T extends MineCommonHroView> implements Unbinder {
  private T target;

  public MineCommonHroView_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    target.cbCommonSwitch = finder.findRequiredViewAsType(source, R.id.cb_common_switch, "field 'cbCommonSwitch'", CheckBox.class);
    target.ivCommonArrow = finder.findRequiredViewAsType(source, R.id.iv_common_arrow, "field 'ivCommonArrow'", ImageView.class);
    target.ivCommonImage = finder.findRequiredViewAsType(source, R.id.iv_common_image, "field 'ivCommonImage'", ImageView.class);
    target.rlCommonLayout = finder.findRequiredViewAsType(source, R.id.rl_common_layout, "field 'rlCommonLayout'", RelativeLayout.class);
    target.tvCommonSubtitle = finder.findRequiredViewAsType(source, R.id.tv_common_subtitle, "field 'tvCommonSubtitle'", TextView.class);
    target.tvCommonTitle = finder.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.vCommonBottomLine = finder.findRequiredView(source, R.id.v_common_bottom_line, "field 'vCommonBottomLine'");
    target.vCommonTopLine = finder.findRequiredView(source, R.id.v_common_top_line, "field 'vCommonTopLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cbCommonSwitch = null;
    target.ivCommonArrow = null;
    target.ivCommonImage = null;
    target.rlCommonLayout = null;
    target.tvCommonSubtitle = null;
    target.tvCommonTitle = null;
    target.vCommonBottomLine = null;
    target.vCommonTopLine = null;

    this.target = null;
  }
}

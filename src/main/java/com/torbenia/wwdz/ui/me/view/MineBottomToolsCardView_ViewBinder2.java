package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.FrameLayout;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of MineBottomToolsCardView (the worker MineBottomToolsCardView_ViewBinder creates).
 */
public class MineBottomToolsCardView_ViewBinder2<T extends MineBottomToolsCardView> implements Unbinder {
  private T target;

  public MineBottomToolsCardView_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    target.rv_bottom_tools_list = finder.findRequiredViewAsType(source, R.id.rv_bottom_tools_list, "field 'rv_bottom_tools_list'", RecyclerView.class);
    target.fl_has_indicator = finder.findRequiredViewAsType(source, R.id.fl_has_indicator, "field 'fl_has_indicator'", FrameLayout.class);
    target.v_list_indicator = finder.findRequiredView(source, R.id.v_list_indicator, "field 'v_list_indicator'");
    target.sp_no_indicator = finder.findRequiredViewAsType(source, R.id.sp_no_indicator, "field 'sp_no_indicator'", Space.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rv_bottom_tools_list = null;
    target.fl_has_indicator = null;
    target.v_list_indicator = null;
    target.sp_no_indicator = null;

    this.target = null;
  }
}

package com.torbenia.wwdz.ui.me.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of PlayerGuideDialog (the worker PlayerGuideDialog_ViewBinder creates).
 */
public class PlayerGuideDialogUnbinder<T extends PlayerGuideDialog> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public PlayerGuideDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rlPlayer = finder.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.tvPlayerShopName = finder.findRequiredViewAsType(source, R.id.tv_player_shop_name, "field 'tvPlayerShopName'", TextView.class);
    target.ivPlayerBg = finder.findRequiredViewAsType(source, R.id.iv_player_bg, "field 'ivPlayerBg'", ImageView.class);
    target.tvPlayerGo = finder.findRequiredViewAsType(source, R.id.tv_player_go, "field 'tvPlayerGo'", ImageView.class);
    target.imgBottomTip = finder.findRequiredViewAsType(source, R.id.img_bottom_tip, "field 'imgBottomTip'", ImageView.class);
    view = finder.findRequiredView(source, R.id.img_bottom_tip, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_player, "method 'click'");
    view_click_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlPlayer = null;
    target.tvPlayerShopName = null;
    target.ivPlayerBg = null;
    target.tvPlayerGo = null;
    target.imgBottomTip = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}

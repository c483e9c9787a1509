package com.torbenia.wwdz.ui.share;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

/**
 * Binds the views and click handlers of ShareOrderDialog (the worker ShareOrderDialog_ViewBinder creates).
 */
public class ShareOrderDialog_ViewBinding<T extends ShareOrderDialog> implements Unbinder {
  private T target;
  private View view_click_0;

  public ShareOrderDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivShareCommonHead = finder.findRequiredViewAsType(source, R.id.ivShareCommonHead, "field 'ivShareCommonHead'", ImageView.class);
    target.tvShareCommonName = finder.findRequiredViewAsType(source, R.id.tvShareCommonName, "field 'tvShareCommonName'", TextView.class);
    target.ivShareCommonQrcode = finder.findRequiredViewAsType(source, R.id.ivShareCommonQrcode, "field 'ivShareCommonQrcode'", ImageView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ShareBottomView.class);
    target.ivMainPic = finder.findRequiredViewAsType(source, R.id.iv_main_pic, "field 'ivMainPic'", ImageView.class);
    target.rlShareCommonLayout = finder.findRequiredViewAsType(source, R.id.rlShareCommonLayout, "field 'rlShareCommonLayout'", RelativeLayout.class);
    target.flShareLoad = finder.findRequiredViewAsType(source, R.id.flShareLoad, "field 'flShareLoad'", FrameLayout.class);
    target.tvItemName = finder.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_share, "method 'click'");
    view_click_0 = view;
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
    target.ivShareCommonHead = null;
    target.tvShareCommonName = null;
    target.ivShareCommonQrcode = null;
    target.llBottom = null;
    target.ivMainPic = null;
    target.rlShareCommonLayout = null;
    target.flShareLoad = null;
    target.tvItemName = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}

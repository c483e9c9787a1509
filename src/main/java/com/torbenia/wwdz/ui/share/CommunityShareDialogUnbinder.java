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
 * Binds the views and click handlers of CommunityShareDialog (the worker CommunityShareDialog_ViewBinder creates).
 */
public class CommunityShareDialogUnbinder<T extends CommunityShareDialog> implements Unbinder {
  private T target;
  private View view_click_0;

  public CommunityShareDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvShareLiveTitle = finder.findRequiredViewAsType(source, R.id.tv_share_live_title, "field 'tvShareLiveTitle'", TextView.class);
    target.tvShareLiveName = finder.findRequiredViewAsType(source, R.id.tv_share_live_name, "field 'tvShareLiveName'", TextView.class);
    target.ivShareLiveImage = finder.findRequiredViewAsType(source, R.id.iv_share_live_image, "field 'ivShareLiveImage'", ImageView.class);
    target.ivShareLiveImageTip = finder.findRequiredViewAsType(source, R.id.iv_share_live_image_tip, "field 'ivShareLiveImageTip'", ImageView.class);
    target.ivShareInsteadBg = finder.findRequiredViewAsType(source, R.id.ivShareInsteadBg, "field 'ivShareInsteadBg'", ImageView.class);
    target.ivShareLiveHead = finder.findRequiredViewAsType(source, R.id.iv_share_live_head, "field 'ivShareLiveHead'", ImageView.class);
    target.ivShareLiveQrcode = finder.findRequiredViewAsType(source, R.id.iv_share_live_qrcode, "field 'ivShareLiveQrcode'", ImageView.class);
    target.rlShareLiveImage = finder.findRequiredViewAsType(source, R.id.rl_share_live_image, "field 'rlShareLiveImage'", RelativeLayout.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ShareBottomView.class);
    target.rlShareLiveLayout = finder.findRequiredViewAsType(source, R.id.rl_share_live_layout, "field 'rlShareLiveLayout'", RelativeLayout.class);
    target.ivShareXcxBg = finder.findRequiredViewAsType(source, R.id.ivShareXcxBg, "field 'ivShareXcxBg'", ImageView.class);
    target.vShareXcxBg = finder.findRequiredView(source, R.id.v_share_xcx_bg, "field 'vShareXcxBg'");
    target.flShareXcxBg = finder.findRequiredViewAsType(source, R.id.flShareXcxBg, "field 'flShareXcxBg'", FrameLayout.class);
    target.flShareLoad = finder.findRequiredViewAsType(source, R.id.flShareLoad, "field 'flShareLoad'", FrameLayout.class);
    target.ivLiveConfigBg = finder.findRequiredViewAsType(source, R.id.ivLiveConfigBg, "field 'ivLiveConfigBg'", ImageView.class);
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
    target.tvShareLiveTitle = null;
    target.tvShareLiveName = null;
    target.ivShareLiveImage = null;
    target.ivShareLiveImageTip = null;
    target.ivShareInsteadBg = null;
    target.ivShareLiveHead = null;
    target.ivShareLiveQrcode = null;
    target.rlShareLiveImage = null;
    target.llBottom = null;
    target.rlShareLiveLayout = null;
    target.ivShareXcxBg = null;
    target.vShareXcxBg = null;
    target.flShareXcxBg = null;
    target.flShareLoad = null;
    target.ivLiveConfigBg = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}

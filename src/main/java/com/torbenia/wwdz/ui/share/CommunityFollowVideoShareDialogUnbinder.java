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
 * Binds the views and click handlers of CommunityFollowVideoShareDialog (the worker CommunityFollowVideoShareDialog_ViewBinder creates).
 */
public class CommunityFollowVideoShareDialogUnbinder<T extends CommunityFollowVideoShareDialog> implements Unbinder {
  private T target;
  private View view_click_0;

  public CommunityFollowVideoShareDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.flShareXcxBg = finder.findRequiredViewAsType(source, R.id.flShareXcxBg, "field 'flShareXcxBg'", FrameLayout.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ShareBottomView.class);
    target.ivShareLiveImage = finder.findRequiredViewAsType(source, R.id.iv_share_live_image, "field 'ivShareLiveImage'", ImageView.class);
    target.ivShareLiveImageTip = finder.findRequiredViewAsType(source, R.id.iv_share_live_image_tip, "field 'ivShareLiveImageTip'", ImageView.class);
    target.ivShareLiveQrcode = finder.findRequiredViewAsType(source, R.id.iv_share_live_qrcode, "field 'ivShareLiveQrcode'", ImageView.class);
    target.ivShareXcxBg = finder.findRequiredViewAsType(source, R.id.ivShareXcxBg, "field 'ivShareXcxBg'", ImageView.class);
    target.tvShareLiveTitle = finder.findRequiredViewAsType(source, R.id.tv_share_live_title, "field 'tvShareLiveTitle'", TextView.class);
    target.vShareXcxBg = finder.findRequiredView(source, R.id.v_share_xcx_bg, "field 'vShareXcxBg'");
    target.rlShareLiveLayout = finder.findRequiredViewAsType(source, R.id.rl_share_live_layout, "field 'rlShareLiveLayout'", RelativeLayout.class);
    target.rlShareLiveImage = finder.findRequiredViewAsType(source, R.id.rl_share_live_image, "field 'rlShareLiveImage'", RelativeLayout.class);
    target.tvShareLiveName = finder.findRequiredViewAsType(source, R.id.tv_share_live_name, "field 'tvShareLiveName'", TextView.class);
    target.ivShareLiveHead = finder.findRequiredViewAsType(source, R.id.iv_share_live_head, "field 'ivShareLiveHead'", ImageView.class);
    target.ivShareInsteadBg = finder.findRequiredViewAsType(source, R.id.ivShareInsteadBg, "field 'ivShareInsteadBg'", ImageView.class);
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
    target.flShareXcxBg = null;
    target.llBottom = null;
    target.ivShareLiveImage = null;
    target.ivShareLiveImageTip = null;
    target.ivShareLiveQrcode = null;
    target.ivShareXcxBg = null;
    target.tvShareLiveTitle = null;
    target.vShareXcxBg = null;
    target.rlShareLiveLayout = null;
    target.rlShareLiveImage = null;
    target.tvShareLiveName = null;
    target.ivShareLiveHead = null;
    target.ivShareInsteadBg = null;
    target.flShareLoad = null;
    target.ivLiveConfigBg = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}

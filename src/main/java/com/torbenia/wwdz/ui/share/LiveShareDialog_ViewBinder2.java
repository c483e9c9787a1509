/*
 * Binds the live-stream share dialog's views into a LiveShareDialog target and wires a debounced
 * tap on rlShareLayout to target.click. The constructor fills twenty-one target fields from source
 * through the Finder, and each must exist with the named type. It then attaches the single
 * listener. Only the clicked view is held by the binder; unbind removes its listener and clears
 * that reference, leaving the target's view fields assigned.
 */
package com.torbenia.wwdz.ui.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

/**
 * The bound on T lets the constructor assign LiveShareDialog fields and call its click method
 * directly.
 */
public class LiveShareDialog_ViewBinder2<T extends LiveShareDialog> implements Unbinder {
  /**
   * Kept solely for unbind; null once unbind has run.
   */
  private View view2131300143;

  public LiveShareDialog_ViewBinder2(final T target, Finder finder, Object source) {
    target.flShareLoad = finder.findRequiredViewAsType(source, R.id.flShareLoad, "field 'flShareLoad'", FrameLayout.class);
    target.rlShareLiveLayout = finder.findRequiredViewAsType(source, R.id.rl_share_live_layout, "field 'rlShareLiveLayout'", RelativeLayout.class);
    target.ivLiveConfigBg = finder.findRequiredViewAsType(source, R.id.ivLiveConfigBg, "field 'ivLiveConfigBg'", ImageView.class);
    target.ivShareInsteadBg = finder.findRequiredViewAsType(source, R.id.ivShareInsteadBg, "field 'ivShareInsteadBg'", ImageView.class);
    target.ivShareLiveHead = finder.findRequiredViewAsType(source, R.id.iv_share_live_head, "field 'ivShareLiveHead'", ImageView.class);
    target.tvShareLiveName = finder.findRequiredViewAsType(source, R.id.tv_share_live_name, "field 'tvShareLiveName'", TextView.class);
    target.tvShareLiveFans = finder.findRequiredViewAsType(source, R.id.tv_share_live_fans, "field 'tvShareLiveFans'", TextView.class);
    target.ivShareLiveQrcode = finder.findRequiredViewAsType(source, R.id.iv_share_live_qrcode, "field 'ivShareLiveQrcode'", ImageView.class);
    target.ivShareLiveImage = finder.findRequiredViewAsType(source, R.id.iv_share_live_image, "field 'ivShareLiveImage'", ImageView.class);
    target.tvShareLiveTitle = finder.findRequiredViewAsType(source, R.id.tv_share_live_title, "field 'tvShareLiveTitle'", TextView.class);
    target.tvShareLiveState = finder.findRequiredViewAsType(source, R.id.tv_share_live_state, "field 'tvShareLiveState'", TextView.class);
    target.tvShareLiveLookCount = finder.findRequiredViewAsType(source, R.id.tv_share_live_look_count, "field 'tvShareLiveLookCount'", TextView.class);
    target.ivShareUserHead = finder.findRequiredViewAsType(source, R.id.ivShareUserHead, "field 'ivShareUserHead'", ImageView.class);
    target.tvShareUserName = finder.findRequiredViewAsType(source, R.id.tvShareUserName, "field 'tvShareUserName'", TextView.class);
    target.tvShareCommission = finder.findRequiredViewAsType(source, R.id.tvShareCommission, "field 'tvShareCommission'", TextView.class);
    target.flShareXcxBg = finder.findRequiredViewAsType(source, R.id.flShareXcxBg, "field 'flShareXcxBg'", FrameLayout.class);
    target.ivShareXcxBg = finder.findRequiredViewAsType(source, R.id.ivShareXcxBg, "field 'ivShareXcxBg'", ImageView.class);
    // vShareXcxBg is bound as a plain View, so only View methods are available on it without a
    // cast.
    target.vShareXcxBg = finder.findRequiredViewAsType(source, R.id.v_share_xcx_bg, "field 'vShareXcxBg'", View.class);
    // Here ll_bottom is bound as a plain View named llBottom, while the ShareBottomView comes from
    // ll_share_bottom on the next line. The common share binder maps ll_bottom to a
    // ShareBottomView instead, so the two layouts differ under the same id.
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", View.class);
    target.tvShareTip = finder.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
    target.llShareBottom = finder.findRequiredViewAsType(source, R.id.ll_share_bottom, "field 'llShareBottom'", ShareBottomView.class);

    // The tap target is looked up untyped and never stored on the target, since it is needed here
    // only to receive the click listener.
    View view = finder.findRequiredView(source, R.id.rlShareLayout, "field '2131300143' and method 'click'");
    view2131300143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listener releases the anonymous class that captures target, so the view stops
    // referencing the dialog.
    view2131300143.setOnClickListener(null);
    view2131300143 = null;
  }
}

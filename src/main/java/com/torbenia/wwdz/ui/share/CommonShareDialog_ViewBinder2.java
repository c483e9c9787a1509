/*
 * Binds a CommonShareDialog's views and its one click handler. The constructor looks up each view
 * in source through the Finder and writes it straight into the target's fields. It then attaches a
 * debouncing click listener to the rlShareLayout view that forwards to target.click. Only that
 * clicked view is kept in this binder, so unbind detaches its listener and drops the reference,
 * while the view fields already assigned on the target stay as they are.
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
 * T is bounded by CommonShareDialog so the constructor can write that class's view fields and call
 * its click method without casts.
 */
public class CommonShareDialog_ViewBinder2<T extends CommonShareDialog> implements Unbinder {
  /**
   * Holds the rlShareLayout view only so unbind can remove the listener set on it; it is null
   * after unbind.
   */
  private View view2131300143;

  public CommonShareDialog_ViewBinder2(final T target, Finder finder, Object source) {
    // Each findRequiredViewAsType call throws if the id is absent from source or the view cannot
    // be cast to the given class, and the quoted text names the field in that error. Twenty-eight
    // fields are filled this way before any listener is attached.
    target.ivShareInsteadBg = finder.findRequiredViewAsType(source, R.id.ivShareInsteadBg, "field 'ivShareInsteadBg'", ImageView.class);
    // The ll_bottom id is bound here as a ShareBottomView, so the layout behind it must use that
    // view class.
    target.llShareBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llShareBottom'", ShareBottomView.class);
    target.rlShareCommonLayout = finder.findRequiredViewAsType(source, R.id.rlShareCommonLayout, "field 'rlShareCommonLayout'", RelativeLayout.class);
    target.vShareCommonLayout = finder.findRequiredViewAsType(source, R.id.v_share_common_layout, "field 'vShareCommonLayout'", ImageView.class);
    target.ivShareCommonHead = finder.findRequiredViewAsType(source, R.id.ivShareCommonHead, "field 'ivShareCommonHead'", ImageView.class);
    target.tvShareCommonName = finder.findRequiredViewAsType(source, R.id.tvShareCommonName, "field 'tvShareCommonName'", TextView.class);
    target.ivShareCommonQrcode = finder.findRequiredViewAsType(source, R.id.ivShareCommonQrcode, "field 'ivShareCommonQrcode'", ImageView.class);
    target.rlShareTwoClassifyLayout = finder.findRequiredViewAsType(source, R.id.rlShareTwoClassifyLayout, "field 'rlShareTwoClassifyLayout'", RelativeLayout.class);
    target.vShareTwoClassifyLayout = finder.findRequiredViewAsType(source, R.id.v_share_two_classify_layout, "field 'vShareTwoClassifyLayout'", ImageView.class);
    target.ivShareTwoClassifyPic = finder.findRequiredViewAsType(source, R.id.ivShareTwoClassifyPic, "field 'ivShareTwoClassifyPic'", ImageView.class);
    target.ivShareTwoClassifyHead = finder.findRequiredViewAsType(source, R.id.ivShareTwoClassifyHead, "field 'ivShareTwoClassifyHead'", ImageView.class);
    target.tvShareTwoClassifyName = finder.findRequiredViewAsType(source, R.id.tvShareTwoClassifyName, "field 'tvShareTwoClassifyName'", TextView.class);
    target.ivShareTwoClassifyQrcode = finder.findRequiredViewAsType(source, R.id.ivShareTwoClassifyQrcode, "field 'ivShareTwoClassifyQrcode'", ImageView.class);
    target.tvShareTwoClassifyHint = finder.findRequiredViewAsType(source, R.id.tv_share_two_classify_hint, "field 'tvShareTwoClassifyHint'", TextView.class);
    target.rlShareActivityLayout = finder.findRequiredViewAsType(source, R.id.rlShareActivityLayout, "field 'rlShareActivityLayout'", RelativeLayout.class);
    target.ivShareActivityLayout = finder.findRequiredViewAsType(source, R.id.iv_share_activity_layout, "field 'ivShareActivityLayout'", ImageView.class);
    target.ivShareActivityImage = finder.findRequiredViewAsType(source, R.id.ivShareActivityImage, "field 'ivShareActivityImage'", ImageView.class);
    target.ivShareActivityHead = finder.findRequiredViewAsType(source, R.id.ivShareActivityHead, "field 'ivShareActivityHead'", ImageView.class);
    target.tvShareActivityName = finder.findRequiredViewAsType(source, R.id.tvShareActivityName, "field 'tvShareActivityName'", TextView.class);
    target.ivShareActivityQrcode = finder.findRequiredViewAsType(source, R.id.ivShareActivityQrcode, "field 'ivShareActivityQrcode'", ImageView.class);
    target.tvShareActivityTitle = finder.findRequiredViewAsType(source, R.id.tvShareActivityTitle, "field 'tvShareActivityTitle'", TextView.class);
    target.rlSharePlayerLayout = finder.findRequiredViewAsType(source, R.id.rlSharePlayerLayout, "field 'rlSharePlayerLayout'", RelativeLayout.class);
    target.ivSharePlayerLayout = finder.findRequiredViewAsType(source, R.id.iv_share_player_layout, "field 'ivSharePlayerLayout'", ImageView.class);
    target.ivSharePlayerHead = finder.findRequiredViewAsType(source, R.id.ivSharePlayerHead, "field 'ivSharePlayerHead'", ImageView.class);
    target.tvSharePlayerName = finder.findRequiredViewAsType(source, R.id.tvSharePlayerName, "field 'tvSharePlayerName'", TextView.class);
    target.ivSharePlayerQrcode = finder.findRequiredViewAsType(source, R.id.ivSharePlayerQrcode, "field 'ivSharePlayerQrcode'", ImageView.class);
    target.flShareLoad = finder.findRequiredViewAsType(source, R.id.flShareLoad, "field 'flShareLoad'", FrameLayout.class);
    target.tvShareContent = finder.findRequiredViewAsType(source, R.id.tvShareContent, "field 'tvShareContent'", TextView.class);
    // This view is fetched untyped with findRequiredView because the target keeps no field for it;
    // it is needed only as a click source.
    View view = finder.findRequiredView(source, R.id.rlShareLayout, "field '2131300143' and method 'click'");
    view2131300143 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been reset on the main thread, which filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so target.click can tell by its id which view fired.
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener removes the anonymous class that captures target, so the view no
    // longer holds the dialog after unbind.
    view2131300143.setOnClickListener(null);
    view2131300143 = null;
  }
}

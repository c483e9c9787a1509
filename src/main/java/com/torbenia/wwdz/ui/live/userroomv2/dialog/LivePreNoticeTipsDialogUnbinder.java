/*
 * Binds the live pre-notice tips dialog. Seven required views are looked up and stored in the
 * target, and the reserve text view also forwards debounced clicks to the target's onViewClick.
 * Unbind detaches that one listener.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.SpecialAvatarView;

public class LivePreNoticeTipsDialogUnbinder<T extends LivePreNoticeTipsDialog> implements Unbinder {
  /**
   * The same view object as target.mTvReserve, kept so unbind can clear its listener.
   */
  private View reserveView;

  public LivePreNoticeTipsDialogUnbinder(T target, Finder finder, Object source) {
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SpecialAvatarView.class);
    target.mIvImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvLiveTitle = finder.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvLiveTime = finder.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvReserve = finder.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mTvReserve'", TextView.class);
    target.mTvAutoCancelTips = finder.findRequiredViewAsType(source, R.id.tv_auto_cancel_tips, "field 'mTvAutoCancelTips'", TextView.class);
    target.mTvTitleTop = finder.findRequiredViewAsType(source, R.id.tv_title_top, "field 'mTvTitleTop'", TextView.class);
    reserveView = target.mTvReserve;
    // The debouncing listener drops rapid repeat taps before doClick runs, so a quick double tap
    // on reserve reaches onViewClick only once.
    reserveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    reserveView.setOnClickListener(null);
    reserveView = null;
  }
}

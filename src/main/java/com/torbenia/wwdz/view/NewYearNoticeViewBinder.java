/*
 * Binds the notice icon, content text and close button into the target and forwards close-button
 * clicks to target.onViewClicked. Butter Knife's DebouncingOnClickListener drops clicks that
 * follow too closely.
 */
package com.torbenia.wwdz.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class NewYearNoticeViewBinder<T extends NewYearNoticeView> implements Unbinder {
  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View closeView;

  public NewYearNoticeViewBinder(final T target, Finder finder, Object object) {
    target.ivNoticeIcon = finder.findRequiredViewAsType(object, R.id.iv_notice_icon, "field 'ivNoticeIcon'", ImageView.class);
    target.tvNoticeContent = finder.findRequiredViewAsType(object, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    ImageView noticeClose = finder.findRequiredViewAsType(object, R.id.iv_notice_close, "field 'ivNoticeClose'", ImageView.class);
    target.ivNoticeClose = noticeClose;
    closeView = noticeClose;
    noticeClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the listener and the reference; a second call would throw NullPointerException, so
    // unbind only once.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

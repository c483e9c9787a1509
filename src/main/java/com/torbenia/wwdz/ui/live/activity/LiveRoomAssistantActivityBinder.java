/*
 * Extends the live room binding for the assistant screen. After the parent has bound every view,
 * it looks up the video surface and the close icon again by the same ids and installs fresh
 * debouncing listeners on them. Because setOnClickListener replaces the listener, these take the
 * place of the parent's, and both versions still call target.click.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveRoomAssistantActivityBinder<T extends LiveRoomAssistantActivity> extends LiveRoomActivityBinder<T> {
  private View assistantCloseView;

  private View assistantVideoView;

  public LiveRoomAssistantActivityBinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // findRequiredView returns a plain View without a type check, since only a listener is
    // attached here.
    assistantVideoView = finder.findRequiredView(source, R.id.video_view, "field '2131303266' and method 'click'");
    assistantVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    assistantCloseView = finder.findRequiredView(source, 2131298283, "field '2131298283' and method 'click'");
    assistantCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The parent is cleared first, then this class's references. Both point at the same two views,
    // so their listeners end up null either way.
    super.unbind();
    assistantVideoView.setOnClickListener(null);
    assistantVideoView = null;
    assistantCloseView.setOnClickListener(null);
    assistantCloseView = null;
  }
}

/*
 * Binds the views of a C2CChatRoomFragment target. The parent constructor binds the chat layout
 * first. This constructor then looks up the required live float view and guide relative layout and
 * assigns them to the target's fields.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.order.view.LiveFloatView;

public class C2CChatRoomFragmentUnbinder<T extends C2CChatRoomFragment> extends ChatRoomFragmentUnbinder<T> {
  public C2CChatRoomFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.liveFloatView = finder.findRequiredViewAsType(source, 2131298867, "field 'liveFloatView'", LiveFloatView.class);
    target.rlGuideForceTransfer = finder.findRequiredViewAsType(source, 2131300005, "field 'rlGuideForceTransfer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    super.unbind();
  }
}

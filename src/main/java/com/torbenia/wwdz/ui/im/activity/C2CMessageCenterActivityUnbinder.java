package com.torbenia.wwdz.ui.im.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationLayout;

/**
 * Assigns both view fields at construction. No listeners are attached, so unbind does nothing and
 * the fields keep their views.
 */
public class C2CMessageCenterActivityUnbinder<T extends C2CMessageCenterActivity> implements Unbinder {
  public C2CMessageCenterActivityUnbinder(T target, Finder finder, Object source) {
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.conversationLayout = finder.findRequiredViewAsType(source, 2131296972, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
  }
}

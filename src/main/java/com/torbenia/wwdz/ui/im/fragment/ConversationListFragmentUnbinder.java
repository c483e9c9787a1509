/*
 * Binds three required views from the source onto a ConversionListFragment target: the
 * status-height spacer, the tab title text and the conversation layout. The spacer's id comes from
 * the R class and the other two ids are literals. unbind leaves all three fields set.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationLayout;

public class ConversationListFragmentUnbinder<T extends ConversionListFragment> implements Unbinder {
  public ConversationListFragmentUnbinder(final T target, Finder finder, Object source) {
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.tvTabTitle = finder.findRequiredViewAsType(source, 2131302824, "field 'tvTabTitle'", TextView.class);
    target.conversationLayout = finder.findRequiredViewAsType(source, 2131296972, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
  }
}

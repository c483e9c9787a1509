/*
 * Looks up the quick-reply RecyclerView in the bound view tree and stores it on the target
 * LiveQuickReplyListView. The lookup is required and typed, so a missing view fails at bind time
 * rather than leaving the field null.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveQuickReplyListViewBinding<T extends LiveQuickReplyListView> implements Unbinder {
  public LiveQuickReplyListViewBinding(T target, Finder finder, Object source) {
    target.rv_quick_reply_list = finder.findRequiredViewAsType(source, R.id.rv_quick_reply_list, "field 'rv_quick_reply_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

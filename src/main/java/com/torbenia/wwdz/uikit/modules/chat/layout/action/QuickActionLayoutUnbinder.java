/*
 * Fills a QuickActionLayout's rvActionList field at construction by asking the Finder for the
 * required RecyclerView with id rv_action_list in the source.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.action;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class QuickActionLayoutUnbinder<T extends QuickActionLayout> implements Unbinder {
  public QuickActionLayoutUnbinder(T target, Finder finder, Object source) {
    target.rvActionList = finder.findRequiredViewAsType(source, R.id.rv_action_list, "field 'rvActionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Looks up three required views in one clarity list row and stores them into the fields of a
 * LiveClarityAdapter.ClarityHolder; unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ClarityHolderBinding<T extends LiveClarityAdapter.ClarityHolder> implements Unbinder {
  /**
   * ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong view type,
   * using the quoted field name in the message. The row layout must therefore hold all three ids.
   */
  public ClarityHolderBinding(T target, Finder finder, Object source) {
    target.tvClarity = finder.findRequiredViewAsType(source, R.id.tvClarity, "field 'tvClarity'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", View.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * ButterKnife binding that finds the RecyclerView with one literal id in a SudoKuImageView's
 * source and assigns it to rvImageOrVideo; unbind does nothing.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SudoKuImageViewBinding<T extends SudoKuImageView> implements Unbinder {
  public SudoKuImageViewBinding(T target, Finder finder, Object source) {
    target.rvImageOrVideo = finder.findRequiredViewAsType(source, 2131300276, "field 'rvImageOrVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

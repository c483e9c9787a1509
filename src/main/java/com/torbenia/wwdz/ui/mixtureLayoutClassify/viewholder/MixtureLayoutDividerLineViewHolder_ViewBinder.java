package com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding to MixtureLayoutDividerLineViewHolderBinder, which fills the holder's view field
 * from source.
 */
public class MixtureLayoutDividerLineViewHolder_ViewBinder implements ViewBinder<MixtureLayoutDividerLineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MixtureLayoutDividerLineViewHolder target, Object source) {
    return new MixtureLayoutDividerLineViewHolderBinder<>(target, finder, source);
  }
}

/*
 * ButterKnife view binder for ChatManagerActivity; bind returns a new unbinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatManagerActivity_ViewBinder implements ViewBinder<ChatManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatManagerActivity target, Object source) {
    return new ChatManagerActivityUnbinder<>(target, finder, source);
  }
}

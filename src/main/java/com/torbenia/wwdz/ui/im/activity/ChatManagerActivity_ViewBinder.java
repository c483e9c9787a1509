package com.torbenia.wwdz.ui.im.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding and unbinding of the activity's views is handed to ChatManagerActivityUnbinder.
 */
public class ChatManagerActivity_ViewBinder implements ViewBinder<ChatManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatManagerActivity target, Object source) {
    return new ChatManagerActivityUnbinder<>(target, finder, source);
  }
}

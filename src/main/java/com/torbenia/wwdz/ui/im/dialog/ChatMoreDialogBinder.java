/*
 * Binds the four text rows of a ChatMoreDialog and routes a tap on any of them to the single
 * onViewClicked method, which receives the tapped view and so must tell the rows apart from that
 * argument. Each row is stored in its own binder field so unbind can clear exactly the four
 * listeners it set.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ChatMoreDialogBinder<T extends ChatMoreDialog> implements Unbinder {
  private View chatAccusationView;

  private View chatTransferView;

  private View chatAddBlackView;

  private View cancelView;

  public ChatMoreDialogBinder(final T target, Finder finder, Object source) {
    target.tvChatAccusation = finder.findRequiredViewAsType(source, R.id.tv_chat_accusation, "field 'tvChatAccusation'", TextView.class);
    target.tvChatTransfer = finder.findRequiredViewAsType(source, R.id.tv_chat_transfer, "field 'tvChatTransfer'", TextView.class);
    target.tvChatAddBlack = finder.findRequiredViewAsType(source, R.id.tv_chat_add_black, "field 'tvChatAddBlack'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // One local is reused for each row in turn; unbind relies on the binder fields, not on this
    // local.
    View view;
    view = target.tvChatAccusation;
    this.chatAccusationView = view;
    // Wrapping the handler in DebouncingOnClickListener filters rapid repeat taps before they
    // reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvChatTransfer;
    this.chatTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvChatAddBlack;
    this.chatAddBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvCancel;
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the rows in the same order they were wired, removing each listener before its field
    // is nulled.
    this.chatAccusationView.setOnClickListener(null);
    this.chatAccusationView = null;
    this.chatTransferView.setOnClickListener(null);
    this.chatTransferView = null;
    this.chatAddBlackView.setOnClickListener(null);
    this.chatAddBlackView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}

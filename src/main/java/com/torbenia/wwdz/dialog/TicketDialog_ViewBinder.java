/*
 * Hands binding of a TicketDialog to a new TicketDialogUnbinder built from the target, finder and
 * source, and returns it.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TicketDialog_ViewBinder implements ViewBinder<TicketDialog> {
  @Override
  public Unbinder bind(Finder finder, TicketDialog target, Object source) {
    return new TicketDialogUnbinder<TicketDialog>(target, finder, source);
  }
}

/*
 * Binds the lucky-bag dialog's views and click handling. The constructor resolves fourteen
 * required views into the target's fields. It then routes taps on four of them (the rule image,
 * the open-detail text, the share text and the open image) to one click method on the target.
 * References to those four views are held in this object's fields, and unbind relies on them to
 * remove the listeners again.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveCenterLuckyBagDialogUnbinder<T extends LiveCenterLuckyBagDialog> implements Unbinder {
  /**
   * These four fields hold only the views that received a click listener, so unbind can reach them
   * without going back to the target.
   */
  private View ruleView;

  private View openDetailView;

  private View shareView;

  private View openView;

  /**
   * A missing id or a view of the wrong class makes its lookup fail before any listener is
   * attached.
   */
  public LiveCenterLuckyBagDialogUnbinder(final T target, Finder finder, Object source) {
    target.ivLuckyBagBg = finder.findRequiredViewAsType(source, 2131298340, "field 'ivLuckyBagBg'", ImageView.class);
    target.ivLuckyBagRule = finder.findRequiredViewAsType(source, 2131298351, "field 'ivLuckyBagRule'", ImageView.class);
    target.tvLuckyBagOpenText = finder.findRequiredViewAsType(source, 2131301983, "field 'tvLuckyBagOpenText'", TextView.class);
    target.llLuckyBagOpenPrice = finder.findRequiredViewAsType(source, 2131299218, "field 'llLuckyBagOpenPrice'", LinearLayout.class);
    target.tvLuckyBagOpenPrice = finder.findRequiredViewAsType(source, 2131301982, "field 'tvLuckyBagOpenPrice'", TextView.class);
    target.tvLuckyBagOpenDetail = finder.findRequiredViewAsType(source, 2131301981, "field 'tvLuckyBagOpenDetail'", TextView.class);
    target.ivLuckyBagHead = finder.findRequiredViewAsType(source, 2131298343, "field 'ivLuckyBagHead'", ImageView.class);
    target.tvLuckyBagName = finder.findRequiredViewAsType(source, 2131301980, "field 'tvLuckyBagName'", TextView.class);
    target.tvLuckyBagContent = finder.findRequiredViewAsType(source, 2131301976, "field 'tvLuckyBagContent'", TextView.class);
    target.tvLuckyBagTime = finder.findRequiredViewAsType(source, 2131301995, "field 'tvLuckyBagTime'", TextView.class);
    target.tvLuckyBagShareHint = finder.findRequiredViewAsType(source, 2131301994, "field 'tvLuckyBagShareHint'", TextView.class);
    target.rlLuckyBagShareOrOpen = finder.findRequiredViewAsType(source, 2131300069, "field 'rlLuckyBagShareOrOpen'", RelativeLayout.class);
    target.tvLuckyBagShare = finder.findRequiredViewAsType(source, 2131301993, "field 'tvLuckyBagShare'", TextView.class);
    target.ivLuckyBagOpen = finder.findRequiredViewAsType(source, 2131298347, "field 'ivLuckyBagOpen'", ImageView.class);
    // One local is reused for each clicked view: it is read from the target field just set, saved
    // in the matching field here, and then given its listener.
    View view;
    view = target.ivLuckyBagRule;
    ruleView = view;
    // Every listener passes the tapped view to target.click, so the dialog's click method has to
    // branch on the view's id for all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = target.tvLuckyBagOpenDetail;
    openDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = target.tvLuckyBagShare;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = target.ivLuckyBagOpen;
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the listeners in the order they were set and drops the saved views. The target's own
   * view fields stay set, and a second call would hit the nulled fields.
   */
  @Override
  public void unbind() {
    ruleView.setOnClickListener(null);
    ruleView = null;
    openDetailView.setOnClickListener(null);
    openDetailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}

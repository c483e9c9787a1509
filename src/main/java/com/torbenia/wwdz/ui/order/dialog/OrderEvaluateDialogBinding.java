/*
 * Binds the order-evaluation dialog: two layout sections, a description, three star rating views
 * with matching score labels, and a commit text are assigned to the OrderEvaluateDialog target.
 * Two more text views forward their clicks to the target's click method, which must branch on view
 * id to tell them apart. unbind clears only those two listeners; the view fields assigned on the
 * target stay set.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.view.OrderEvaluateStarView;

public class OrderEvaluateDialogBinding<T extends OrderEvaluateDialog> implements Unbinder {
  private View btnSubmit;
  private View btnClose;

  public OrderEvaluateDialogBinding(final T target, Finder finder, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids, or declaring another type,
    // fails during binding rather than later.
    target.rlEvaluateKnow = finder.findRequiredViewAsType(source, R.id.rl_evaluate_know, "field 'rlEvaluateKnow'", RelativeLayout.class);
    target.rlEvaluateScore = finder.findRequiredViewAsType(source, R.id.rl_evaluate_score, "field 'rlEvaluateScore'", RelativeLayout.class);
    target.tvEvaluateDesc = finder.findRequiredViewAsType(source, R.id.tv_evaluate_desc, "field 'tvEvaluateDesc'", TextView.class);
    // The three star views pair with the three score labels below by matching suffix: bbxf, fwtd
    // and wlfw.
    target.viewEvaluateBbxf = finder.findRequiredViewAsType(source, R.id.view_evaluate_bbxf, "field 'viewEvaluateBbxf'", OrderEvaluateStarView.class);
    target.viewEvaluateFwtd = finder.findRequiredViewAsType(source, R.id.view_evaluate_fwtd, "field 'viewEvaluateFwtd'", OrderEvaluateStarView.class);
    target.viewEvaluateWlfw = finder.findRequiredViewAsType(source, R.id.view_evaluate_wlfw, "field 'viewEvaluateWlfw'", OrderEvaluateStarView.class);
    target.tvEvaluateBbxfScore = finder.findRequiredViewAsType(source, R.id.tv_evaluate_bbxf_score, "field 'tvEvaluateBbxfScore'", TextView.class);
    target.tvEvaluateFwtdScore = finder.findRequiredViewAsType(source, R.id.tv_evaluate_fwtd_score, "field 'tvEvaluateFwtdScore'", TextView.class);
    target.tvEvaluateWlfwScore = finder.findRequiredViewAsType(source, R.id.tv_evaluate_wlfw_score, "field 'tvEvaluateWlfwScore'", TextView.class);
    target.tvEvaluateCommit = finder.findRequiredViewAsType(source, R.id.tv_evaluate_commit, "field 'tvEvaluateCommit'", TextView.class);
    // Kept as btnSubmit only so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.tv_evaluate_dialog_got_it, "field 'tv_evaluate_dialog_got_it' and method 'click'");
    btnSubmit = view;
    // Debouncing drops rapid repeat taps, so one tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_detail_evaluate_dialog_know, "field 'tv_goods_detail_evaluate_dialog_know' and method 'click'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects the constructor to have run; both references are null afterwards, so call it once.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}

package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds 5 view fields of InvitationManagerActivity and wires 3 click listeners to it.
 * Created by InvitationManagerActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class InvitationManagerActivityUnbinder<T extends InvitationManagerActivity> implements Unbinder {
  protected T target;

  private View viewRbtExclusiveFansCount;

  private View viewRbtShopFansCount;

  private View viewTvInvitationCodeCopy;

  public InvitationManagerActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.invitationManagerLayout = finder.findRequiredView(source, R.id.invitation_manager_layout, "field 'invitationManagerLayout'");
    target.nvpInvitationManager = finder.findRequiredViewAsType(source, R.id.nvp_invitation_manager, "field 'nvpInvitationManager'", NoScrollViewPager.class);
    target.rbtExclusiveFansCount = finder.findRequiredViewAsType(source, R.id.rbt_exclusive_fans_count, "field 'rbtExclusiveFansCount'", RadioButton.class);
    target.rbtShopFansCount = finder.findRequiredViewAsType(source, R.id.rbt_shop_fans_count, "field 'rbtShopFansCount'", RadioButton.class);
    target.tvInvitationCode = finder.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    viewRbtExclusiveFansCount = finder.findRequiredView(source, R.id.rbt_exclusive_fans_count, "method 'click'");
    viewRbtExclusiveFansCount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewRbtShopFansCount = finder.findRequiredView(source, R.id.rbt_shop_fans_count, "method 'click'");
    viewRbtShopFansCount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvInvitationCodeCopy = finder.findRequiredView(source, R.id.tv_invitation_code_copy, "method 'click'");
    viewTvInvitationCodeCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.invitationManagerLayout = null;
    target.nvpInvitationManager = null;
    target.rbtExclusiveFansCount = null;
    target.rbtShopFansCount = null;
    target.tvInvitationCode = null;
    viewRbtExclusiveFansCount.setOnClickListener(null);
    viewRbtExclusiveFansCount = null;
    viewRbtShopFansCount.setOnClickListener(null);
    viewRbtShopFansCount = null;
    viewTvInvitationCodeCopy.setOnClickListener(null);
    viewTvInvitationCodeCopy = null;
    this.target = null;
  }
}

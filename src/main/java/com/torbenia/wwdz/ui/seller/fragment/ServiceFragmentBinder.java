/*
 * Connects the service fragment's layout to its fields. The constructor resolves thirteen required
 * views by id into the target, then gives only the exit-service icon a debounced click listener,
 * which forwards to target.onViewClicked. unbind removes that single listener and drops the
 * binder's reference to the view.
 */
package com.torbenia.wwdz.ui.seller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.seller.view.ServiceOrderView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.UnreadMsgTextNum;
import com.torbenia.wwdz.view.banner.WheelBannerView;

public class ServiceFragmentBinder<T extends ServiceFragment> implements Unbinder {
  /**
   * Keeps the exit-service icon so unbind can clear its listener; it is set in the constructor and
   * nulled in unbind.
   */
  private View exitServiceView;

  /**
   * Any id missing from source, or bound to a view of the wrong class, makes
   * findRequiredViewAsType throw IllegalStateException naming the quoted field.
   */
  public ServiceFragmentBinder(final T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.srlContainer = finder.findRequiredViewAsType(source, R.id.srl_container, "field 'srlContainer'", VerticalSwipeRefreshLayout.class);
    // The header id must resolve to a RelativeLayout when binding, or the type check throws.
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.CL_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivExitService = finder.findRequiredViewAsType(source, R.id.iv_exit_service, "field 'ivExitService'", ImageView.class);
    target.ivMessage = finder.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMsgUnreadNum = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_num, "field 'tvMsgUnreadNum'", UnreadMsgTextNum.class);
    target.bannerView = finder.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", WheelBannerView.class);
    target.serviceOrderView = finder.findRequiredViewAsType(source, R.id.service_order_view, "field 'serviceOrderView'", ServiceOrderView.class);
    target.llTool = finder.findRequiredViewAsType(source, R.id.ll_tool, "field 'llTool'", LinearLayout.class);
    target.rlMessage = finder.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    View view;
    view = target.ivExitService;
    exitServiceView = view;
    // The icon is the only clickable view wired here, and a rapid double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the reference after clearing the listener, so this must be called only once.
   */
  @Override
  public void unbind() {
    exitServiceView.setOnClickListener(null);
    exitServiceView = null;
  }
}

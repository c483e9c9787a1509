package com.torbenia.wwdz.uikit.wedgit;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.OpenMessageNoticeView;
import com.torbenia.wwdz.view.loading.WwdzLoadingView;

public class MessageCenterHeadViewUnbinder<T extends MessageCenterHeadView> implements Unbinder {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail here.
   */
  public MessageCenterHeadViewUnbinder(T target, Finder finder, Object source) {
    target.rvHeadAccountList = finder.findRequiredViewAsType(source, R.id.rv_head_account_list, "field 'rvHeadAccountList'", RecyclerView.class);
    target.itemHeadAccountService = finder.findRequiredViewAsType(source, R.id.item_head_account_service, "field 'itemHeadAccountService'", ConversationItemView.class);
    target.openMessageNotice = finder.findRequiredViewAsType(source, R.id.open_message_notice, "field 'openMessageNotice'", OpenMessageNoticeView.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.loadingImage = finder.findRequiredViewAsType(source, R.id.loading_image, "field 'loadingImage'", WwdzLoadingView.class);
    target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvRetry = finder.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
  }

  /**
   * Nothing is released. The bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}

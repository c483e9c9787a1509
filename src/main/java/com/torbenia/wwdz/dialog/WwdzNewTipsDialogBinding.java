/*
 * Assigns twelve required views of the tips dialog, all looked up through the shared module's R
 * ids, to the target's fields. No listeners are attached here, so click handling is left to the
 * target and unbind has nothing to clear.
 */
package com.torbenia.wwdz.dialog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.MaxHeightScrollView;
import com.torbenia.wwdz.view.base.TextView_;

public class WwdzNewTipsDialogBinding<T extends com.torbenia.wwdz.dialog.WwdzNewTipsDialog> implements Unbinder {
  public WwdzNewTipsDialogBinding(T target, Finder finder, Object source) {
    // Any missing id or wrong view type throws during binding, before the target can use its
    // fields.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView_.class);
    // Typed as MaxHeightScrollView, so the lookup fails if the layout holds a plain ScrollView at
    // this id.
    target.msvContainer = finder.findRequiredViewAsType(source, R.id.msv_container, "field 'msvContainer'", MaxHeightScrollView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This id is an R constant, so it follows the resource id of the layout actually inflated.
    target.tvContentClick = finder.findRequiredViewAsType(source, R.id.tv_content_click, "field 'tvContentClick'", TextView.class);
    target.cbNoTips = finder.findRequiredViewAsType(source, R.id.cb_no_tips, "field 'cbNoTips'", CheckBox.class);
    // Both the single-action and double-action rows are required lookups, so the layout must
    // contain both of them.
    target.llActionSingle = finder.findRequiredViewAsType(source, R.id.ll_action_single, "field 'llActionSingle'", LinearLayout.class);
    target.tvActionSingle = finder.findRequiredViewAsType(source, R.id.tv_action_single, "field 'tvActionSingle'", TextView.class);
    target.llActionDouble = finder.findRequiredViewAsType(source, R.id.ll_action_double, "field 'llActionDouble'", LinearLayout.class);
    target.tvActionLeft = finder.findRequiredViewAsType(source, R.id.tv_action_left, "field 'tvActionLeft'", TextView.class);
    target.tvActionCommon = finder.findRequiredViewAsType(source, R.id.tv_action_common, "field 'tvActionCommon'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

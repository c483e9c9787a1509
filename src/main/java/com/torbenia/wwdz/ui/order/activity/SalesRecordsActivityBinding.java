/*
 * Fills twenty-one view fields of the sales-records screen from source. They cover order number,
 * status and pay-time text, three images, a radio group with its two buttons, a reason editor, a
 * confirm view, a plain RecyclerView and two CustomRecyclerView lists. No listeners are set, so
 * click or check handling has to be installed by the activity itself, and unbind has nothing to
 * undo. Lookups run in order, and each is required: a missing ID or wrong type throws, leaving the
 * fields assigned before it set and the rest unset.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.CustomRecyclerView;
import com.torbenia.wwdz.R;

public class SalesRecordsActivityBinding<T extends SalesRecordsActivity> implements Unbinder {
  public SalesRecordsActivityBinding(T target, Finder finder, Object source) {
    // Field name and resource ID differ here; the quoted field name is what the library puts in
    // its error text if the view is missing, so keep it in step when renaming.
    target.orderNum = finder.findRequiredViewAsType(source, R.id.tv_salles_order_num, "field 'orderNum'", TextView.class);
    target.copyOrderNum = finder.findRequiredViewAsType(source, R.id.copy_order_num, "field 'copyOrderNum'", TextView.class);
    target.sallesStates = finder.findRequiredViewAsType(source, R.id.tv_salles_status, "field 'sallesStates'", TextView.class);
    target.payTime = finder.findRequiredViewAsType(source, R.id.tv_salles_pay_time, "field 'payTime'", TextView.class);
    target.salesImage1 = finder.findRequiredViewAsType(source, R.id.iv_salles_image1, "field 'salesImage1'", ImageView.class);
    target.salesImage2 = finder.findRequiredViewAsType(source, R.id.iv_salles_image2, "field 'salesImage2'", ImageView.class);
    target.salesImage3 = finder.findRequiredViewAsType(source, R.id.iv_salles_image3, "field 'salesImage3'", ImageView.class);
    target.applyTitle = finder.findRequiredViewAsType(source, R.id.apply_title, "field 'applyTitle'", TextView.class);
    target.llApplyTitle = finder.findRequiredViewAsType(source, R.id.ll_apply_title, "field 'llApplyTitle'", LinearLayout.class);
    target.applyLine = finder.findRequiredViewAsType(source, R.id.apply_line, "field 'applyLine'", View.class);
    // The group is bound to checkView and its two buttons separately to refundNo and refundYes,
    // giving the activity both the group and each option.
    target.checkView = finder.findRequiredViewAsType(source, R.id.radio_group_sale, "field 'checkView'", RadioGroup.class);
    target.refundNo = finder.findRequiredViewAsType(source, R.id.refundNo, "field 'refundNo'", RadioButton.class);
    target.refundYes = finder.findRequiredViewAsType(source, R.id.refundYes, "field 'refundYes'", RadioButton.class);
    // Requested as TextView, so the view under this ID may be any TextView subclass, such as a
    // Button.
    target.confirmBtn = finder.findRequiredViewAsType(source, R.id.btn_salles_confim, "field 'confirmBtn'", TextView.class);
    target.resonEdit = finder.findRequiredViewAsType(source, R.id.et_sales_reson, "field 'resonEdit'", EditText.class);
    target.viewRefundReasonEditDivider = finder.findRequiredViewAsType(source, R.id.view_refund_reason_edit_divider, "field 'viewRefundReasonEditDivider'", View.class);
    // Bound as a plain RecyclerView while two other lists use CustomRecyclerView; the cast only
    // requires the view to be at least the requested class.
    target.releaseRvImgVideo = finder.findRequiredViewAsType(source, R.id.releaseRvImgVideo, "field 'releaseRvImgVideo'", RecyclerView.class);
    target.crv_progress = finder.findRequiredViewAsType(source, R.id.crv_progress, "field 'crv_progress'", CustomRecyclerView.class);
    target.imageLayout = finder.findRequiredViewAsType(source, R.id.ll_sales_image_container, "field 'imageLayout'", LinearLayout.class);
    target.rvRefundReason = finder.findRequiredViewAsType(source, R.id.rv_refund_reason, "field 'rvRefundReason'", CustomRecyclerView.class);
    target.viewRefundDivider = finder.findRequiredViewAsType(source, R.id.view_refund_divider, "field 'viewRefundDivider'", View.class);
  }

  /**
   * Empty because the constructor keeps no references of its own and registers no listeners.
   */
  @Override
  public void unbind() {
  }
}

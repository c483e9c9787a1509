/*
 * Builds the order shipping notice: a text with one highlighted phrase, a two-button CommonDialog
 * around it, and a helper that builds and shows it in one call. Each call creates a new dialog, so
 * nothing is shared between showings.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.url.WebUrls;

public class DeliveryNoticeDialogs {
  public static SpannableString createNoticeText() {
    SpannableString ss = new SpannableString("订单需发货至平台鉴定，商家要在每件商品的包装写上用户ID与货品价格，方便平台人员分拣！");
    // Colors indices 24 through 32 (the end 33 is exclusive), the phrase about the user ID and
    // goods price; the offsets must change if the text does.
    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0076FF")), 24, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return ss;
  }

  public static CommonDialog createNoticeDialog() {
    CommonDialog dialog = CommonDialog.newInstance();
    dialog.setLeftButtonText("查看说明");
    dialog.setLeftColor(Color.parseColor("#0076FF"));
    dialog.setRightColor(Color.parseColor("#0076FF"));
    dialog.setRightButtonText("我知道了");
    dialog.setTitle("订单发货说明");
    dialog.setBodyText(createNoticeText());
    dialog.setAlwaysShowClose(true);
    // Both listeners capture the local dialog; the left one closes it before opening the
    // explanatory web page through the router.
    dialog.setLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        WWDZRouterJump.toWebH5(dialog.getContext(), WebUrls.getActivity98Url());
      }
    });
    dialog.setRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The right button only closes the dialog.
        dialog.dismiss();
      }
    });
    return dialog;
  }

  public static void showNoticeDialog(Context context) {
    CommonDialog dialog = createNoticeDialog();
    dialog.showDialog(context);
  }
}

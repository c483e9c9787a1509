package com.torbenia.wwdz.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet with "拍照" and "从相册选择". A choice closes the sheet and sends the host's handler
 * message 110 (camera) or 111 (gallery); the host does the rest. It wraps a PopupWindow rather than
 * extending it, so showAtLocation has the single View form the hosts call with findViewById.
 */
public class ChoosePhotoPopup {
    public static final int MSG_CAMERA = 110;
    public static final int MSG_GALLERY = 111;

    private final Handler handler;
    private final PopupWindow popupWindow;

    public ChoosePhotoPopup(Activity activity, Handler handler) {
        this.handler = handler;
        popupWindow = new PopupWindow(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(createItem(activity, "拍照", MSG_CAMERA));
        content.addView(createDivider(activity));
        content.addView(createItem(activity, "从相册选择", MSG_GALLERY));
        content.addView(createDivider(activity));
        content.addView(createItem(activity, "取消", -1));
        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * what -1 only closes the sheet.
     */
    private TextView createItem(Activity activity, String text, final int what) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#1A1A1A"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (what != -1 && handler != null) {
                    handler.sendEmptyMessage(what);
                }
            }
        });
        return item;
    }

    private View createDivider(Activity activity) {
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }
}

package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbenia.wwdz.R;

/**
 * Tip bubble for the platform-identify option on the order confirm sheet: the
 * ic_platform_identify_tips image in a popup dropped below the anchor. A tap on the bubble or
 * outside it closes it; the host also closes it when identification gets checked.
 */
public class TipPopUtils {
    private final PopupWindow popupWindow;

    private TipPopUtils(Context context) {
        ImageView tipImage = new ImageView(context);
        tipImage.setImageResource(R.mipmap.ic_platform_identify_tips);
        tipImage.setAdjustViewBounds(true);
        popupWindow = new PopupWindow(tipImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        tipImage.setOnClickListener(v -> dismiss());
    }

    public static TipPopUtils create(Context context) {
        return new TipPopUtils(context);
    }

    /**
     * Shows the bubble below the anchor, moved by xOff/yOff pixels.
     */
    public void show(View anchor, int xOff, int yOff) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}

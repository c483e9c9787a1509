package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line tip bubble shown under an anchor (showAsDropDown). Tapping it or outside it closes
 * it.
 */
public class CorrelateTipPopup extends PopupWindow {

    public static CorrelateTipPopup create(Context context, String text) {
        return new CorrelateTipPopup(context, text);
    }

    private CorrelateTipPopup(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView tipView = new TextView(context);
        tipView.setText(text);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padH = (int) (10 * density);
        int padV = (int) (6 * density);
        tipView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(4 * density);
        tipView.setBackground(background);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(tipView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}

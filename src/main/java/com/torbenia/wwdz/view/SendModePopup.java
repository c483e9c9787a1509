/*
 * Full-width popup with two selectable items and confirm and cancel buttons. Tapping an item
 * records mode 112 or 113 and shows only that item's check icon, and confirm sends the recorded
 * mode to the caller's handler as an empty message. The context must be an Activity, whose window
 * alpha is lowered when the popup is shown through the overridden show methods and restored in
 * dismiss.
 */
package com.torbenia.wwdz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class SendModePopup extends PopupWindow implements View.OnClickListener {
    private final Context context;
    private final ImageView firstIcon;
    private final ImageView secondIcon;
    private final TextView confirmText;
    private final TextView cancelText;
    private final Handler handler;
    /**
     * Starts at 112 while both icons are hidden, so confirming without a tap still sends 112.
     */
    int selectedMode = 112;

    public SendModePopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_send_mode, new LinearLayout(context), false);
        setContentView(contentView);

        View firstItem = contentView.findViewById(R.id.ll_item1);
        View secondItem = contentView.findViewById(R.id.ll_item2);

        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);

        firstIcon = contentView.findViewById(R.id.iv_icon1);
        secondIcon = contentView.findViewById(R.id.iv_icon2);

        cancelText = contentView.findViewById(R.id.tv_cancel);
        confirmText = contentView.findViewById(R.id.tv_confirm);

        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        setWidth(ScreenUtils2.getScreenSize(context).x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // The activity is dimmed each time the popup is shown; dismiss() sets the
        // alpha back to 1.

        firstIcon.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps each icon's space in the layout while nothing is selected yet.
        secondIcon.setVisibility(View.INVISIBLE);

    }

    public void setWindowAlpha(Float f) {
        // Throws ClassCastException unless the context is an Activity; FLAG_DIM_BEHIND stays set
        // after the first call, and only alpha changes.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Alpha drops only after the superclass call returns, so a show that throws leaves the
        // activity as it was.
        setWindowAlpha(0.2f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(0.2f);
    }

    @Override
    public void dismiss() {
        // Restoring alpha first means every dismiss call, whether from confirm, cancel or
        // elsewhere, brings the activity back to full alpha.
        setWindowAlpha(1f);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item1: {
                // Selecting an item only updates state and icons; nothing is sent until confirm.
                selectedMode = 112;
                firstIcon.setVisibility(View.VISIBLE);
                secondIcon.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.ll_item2: {
                selectedMode = 113;
                firstIcon.setVisibility(View.INVISIBLE);
                secondIcon.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_confirm: {
                // The mode itself is the message's what value, with no data attached.
                handler.sendEmptyMessage(selectedMode);
                dismiss();
                break;
            }
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
        }
    }
}

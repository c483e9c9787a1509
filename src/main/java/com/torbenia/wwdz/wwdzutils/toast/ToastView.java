/*
 * Holds the toast content and rebuilds it for every message by inflating one of two layouts,
 * text-only when the icon id is zero or less, or icon plus text otherwise. Each inflate clears
 * earlier children, so the frame holds a single content view at a time. messageView tracks the
 * text view of the latest layout so that setText can change the message without inflating again.
 */
package com.torbenia.wwdz.wwdzutils.toast;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.wwdzutils.R;

public class ToastView extends FrameLayout {

    private TextView messageView;

    public ToastView(@NonNull Context context) {
        super(context);
        init();
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    private View inflateLayout(int layout) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gives the content a 5 dp gap on every side.
        int margin = (int) dpToPx(5);
        lp.setMargins(margin, margin, margin, margin);
        lp.gravity = Gravity.CENTER;
        addView(view, lp);
        return view;
    }

    public float dpToPx(float dp) {
        Resources resource = getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
        // Adds 0.5 so the cast rounds to nearest; at density 2.75, 5 dp gives 13.75 + 0.5 = 14.25,
        // returned as 14.
        float px = (dp * metrics.density + 0.5f);
        return (int) px;
    }

    public void showWithIcon(String text, int icon) {
        if (icon <= 0) {
            setData(text);
        } else {
            View root = inflateLayout(R.layout.item_toast_msg_icon);
            ImageView iconView = root.findViewById(R.id.item_toast_iv_icon);
            // The icon resource is applied as the view's background, not as its image source.
            iconView.setBackgroundResource(icon);
            messageView = root.findViewById(R.id.item_toast_tv_text);
            messageView.setText(text);
        }
    }

    public void setData(String text) {
        View root = inflateLayout(R.layout.item_toast_msg);
        messageView = root.findViewById(R.id.item_toast_tv_text);
        messageView.setText(text);
    }

    public void setText(String msg) {
        if (messageView != null) {
            // Concatenating with an empty string turns a null message into the text "null".
            messageView.setText(msg + "");
        }
    }
}

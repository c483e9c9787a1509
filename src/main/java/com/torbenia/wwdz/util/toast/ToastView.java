/*
 * FrameLayout that holds one toast item at a time. showMessage and setData clear it and inflate
 * either the icon-and-text layout or the text-only layout, then keep that item's text view in
 * messageView for later setText calls.
 */
package com.torbenia.wwdz.util.toast;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;

public class ToastView extends FrameLayout {
    private TextView messageView;

    public ToastView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    /**
     * 创建子view
     */
    private View addItemView(int layoutId) {
        // Clearing first means each call replaces the previous item instead of stacking a new one
        // on it.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5 dp margin on each side; at density 2.75 that is 13.75 px, which rounds to 14.
        int margin = (int) dpToPx(5);
        imageParams.setMargins(margin, margin, margin, margin);
        imageParams.gravity = Gravity.CENTER;
        this.addView(view, imageParams);
        return view;
    }

    public float dpToPx(float dp) {
        Resources r = getResources();
        float px = dp * r.getDisplayMetrics().density;
        //add 0.5f for rounding
        return (int) (px + 0.5f);
    }

    public void showMessage(String message, int resId) {
        // Any positive resId selects the icon layout and becomes the icon's background; 0 or a
        // negative value falls back to text only.
        if (resId > 0) {
            View view = addItemView(R.layout.item_toast_msg_icon);
            ImageView iv_icon = view.findViewById(R.id.item_toast_iv_icon);
            iv_icon.setBackgroundResource(resId);
            messageView = view.findViewById(R.id.item_toast_tv_text);
            messageView.setText(message);
        } else {
            setData(message);
        }
    }

    public void setData(String message) {
        View view = addItemView(R.layout.item_toast_msg);
        messageView = view.findViewById(R.id.item_toast_tv_text);
        messageView.setText(message);
    }

    public void setText(String text) {
        if (messageView != null) {
            // Concatenating with an empty string shows a null text as the word null; nothing
            // happens until showMessage or setData has set messageView.
            messageView.setText("" + text);
        }
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}

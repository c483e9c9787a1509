/*
 * Small toast-style view that shows a received value with a leading plus sign; both constructors
 * inflate the layout and find the value text.
 */
package com.torbenia.wwdz.ui.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

public class ReceiveToastView extends RelativeLayout {
    private TextView valueText;

    public ReceiveToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_bottom_live_receive_toast, this);
        valueText = view.findViewById(R.id.tv_value);
    }

    @SuppressLint("SetTextI18n")
    public void setData(int value) {
        // The value is prefixed with "+", for example 5 shows as "+5".
        valueText.setText("+" + value);
    }

    public ReceiveToastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}

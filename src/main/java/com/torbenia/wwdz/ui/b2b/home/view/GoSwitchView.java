/*
 * Builds a refresh control in code: an icon, with a label to its right, laid out through a
 * ConstraintSet. A tap anywhere on the view spins the icon once and then notifies the registered
 * listener, if there is one. The icon and label can be replaced after construction through the
 * setters.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.R;

public class GoSwitchView extends ConstraintLayout {

    private ImageView iconView;
    private TextView textView;
    private SwitchListener switchListener;

    public GoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        iconView = new ImageView(getContext());
        textView = new TextView(getContext());
        // The click listener covers the whole layout, not just the icon.
        setOnClickListener(v -> handleClick(v));
        iconView.setImageResource(R.drawable.ic_refresh_circle);
        textView.setText("换一批");
        textView.setTextColor(Color.parseColor("#262626"));
        textView.setTextSize(12);
        // ConstraintSet addresses children by id, so both ids must be set before clone reads the
        // children.
        iconView.setId(R.id.go_swtch_view_icon);
        textView.setId(R.id.go_swtch_view_text);
        addView(iconView);
        addView(textView);

        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the constraints of the children already added, so both addView calls have
        // to come first.
        constraintSet.clone(this);
        // The numeric sides are ConstraintSet.LEFT (1), RIGHT (2), TOP (3) and BOTTOM (4). The
        // icon is pinned to this view's left, top and bottom. The text starts 4dp to the right of
        // the icon and is centred on the icon's top and bottom.
        constraintSet.connect(iconView.getId(), 1, getId(), 1);
        constraintSet.connect(iconView.getId(), 3, getId(), 3);
        constraintSet.connect(iconView.getId(), 4, getId(), 4);
        constraintSet.connect(textView.getId(), 1, iconView.getId(), 2, SizeUtils.dp2px(4));
        constraintSet.connect(textView.getId(), 3, iconView.getId(), 3);
        constraintSet.connect(textView.getId(), 4, iconView.getId(), 4);
        constraintSet.applyTo(this);

    }


    private void handleClick(View v) {
        rotateIcon();
        // The spin starts before the callback and runs whether or not a listener is set.
        if (switchListener != null) {
            switchListener.onSwitch();
        }
    }

    private void rotateIcon() {
        // Each tap creates a new animator. A tap during a spin starts another spin from 0 degrees,
        // so the icon jumps back.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }


    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }


    public void setOnSwitchInterface( SwitchListener switchInterface) {
        this.switchListener = switchInterface;
    }


    public interface SwitchListener {
        void onSwitch();
    }




}

/*
 * Hosts an inflated bubble that holds a text view, a close image and a BubbleLayout. Callers set
 * its text, width mode and the arrow's direction and placement, and each value is passed straight
 * to those child views. Construction inflates the layout into this frame and then binds the child
 * fields, so the setters work only after the constructor returns. Taps that reach the frame, and
 * taps on the close image, hide the whole view with GONE; nothing here shows it again.
 */
package com.torbenia.wwdz.view.base.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.sign.view.BubbleLayout;
import com.torbenia.wwdz.util.ClickFilter;

public class WwdzBubbleLayout extends FrameLayout {

    @BindView(2131296689)
    ImageView iv_close;

    @BindView(2131301069)
    TextView tvBubble;

    @BindView(2131303317)
    BubbleLayout viewBubble;

    public WwdzBubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494747, this);
        // Binding must follow inflate, because the children it looks up exist only after the
        // layout is added to this frame.
        ButterKnife.bind(this);
        // Any click that reaches the frame itself also dismisses the bubble, so the close image is
        // not the only way to hide it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }


    public void wrapTextWidth() {
        //自适应宽度
        ViewGroup.LayoutParams layoutParams = tvBubble.getLayoutParams();
        // The existing params object is changed and passed back, because setLayoutParams is what
        // requests a new layout pass.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvBubble.setLayoutParams(layoutParams);
    }

    @OnClick(2131296689)
    public void onViewClick(View view) {
        // ClickFilter rejects a tap that comes too soon after the previous one; this check runs on
        // top of the debouncing the binder adds.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == R.id.iv_close_wwdz_bubble_layout) {
            setVisibility(GONE);
        }
    }

    public void setBubbleInfo(String content) {
        tvBubble.setText(content);
    }

    public void setDirection(int direction) {
        // Forwarded unchanged to viewBubble; these arrow setters store nothing here.
        viewBubble.setDirection(direction);
    }

    /**
     * 三角形的x位置
     */
    public void setTriangleLocation(int locationX) {
        viewBubble.setTriangleLocation(locationX);
    }

    /**
     * 三角形的偏移位置
     */
    public void setTriangleOffset(int offset){
        viewBubble.setTriangleOffset(offset);
    }
}

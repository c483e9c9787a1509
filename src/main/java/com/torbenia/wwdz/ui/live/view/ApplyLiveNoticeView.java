/*
 * A notice banner that shows one line of text and hides itself when its cancel icon is tapped.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class ApplyLiveNoticeView extends RelativeLayout {

    private TextView noticeText;

    public ApplyLiveNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyLiveNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), 2131494151, this);
        noticeText = view.findViewById(R.id.apply_live_notice_text);
        ImageView cancelImage = view.findViewById(R.id.cancel_icon);
        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole banner; nothing in this class shows it again, so the caller must
                // set it VISIBLE.
                setVisibility(GONE);
            }
        });
    }

    public void setTextValue(CharSequence cs) {
        noticeText.setText(cs);
        // A TextView only runs a marquee ellipsize while selected, so this starts scrolling for
        // long text when the layout uses marquee.
        noticeText.setSelected(true);
    }
}

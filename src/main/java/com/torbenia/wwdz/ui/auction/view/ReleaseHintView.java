/*
 * A frame that inflates a hint layout into itself and shows text taken from the ReleaseHintStyle
 * attributes in XML; setData can replace that text later.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class ReleaseHintView extends FrameLayout {
    private TextView contentTv;

    /**
     * The only constructor takes attributes, so instances come from layout XML or explicit
     * attributes.
     */
    public ReleaseHintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.module_view_release_hint, this);

        contentTv = findViewById(R.id.tv_hint_content);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReleaseHintStyle);
        // Index 0 is the first attribute of ReleaseHintStyle. If it is not set, the text is null.
        String content = a.getString(0);
        contentTv.setText(content);
        // The TypedArray must be recycled after reading so the framework can reuse it.
        a.recycle();
    }

    public void setData(String data) {
        contentTv.setText(data);
    }
}

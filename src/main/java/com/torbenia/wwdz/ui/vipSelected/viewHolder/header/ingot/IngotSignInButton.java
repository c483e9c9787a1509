/*
 * A small text button that styles itself in code: both constructors run the same setup, which
 * applies a fixed background drawable, dp-based padding, white 11sp text and a fixed label.
 * Because this runs after the super constructor, it overrides any matching attributes given in the
 * layout.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class IngotSignInButton extends AppCompatTextView {

    public IngotSignInButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IngotSignInButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(2131231476);
        // Padding is 7dp left and right and 1dp top and bottom. Each value is converted to pixels
        // for the current display, so at density 3 that is 21px and 3px.
        setPadding(ScreenUtils2.dpToPxInt(getContext(), 7), ScreenUtils2.dpToPxInt(getContext(), 1),
                ScreenUtils2.dpToPxInt(getContext(), 7), ScreenUtils2.dpToPxInt(getContext(), 1));
        setTextColor(getContext().getResources().getColor(R.color.white));
        setTextSize(11);
        setText("签到");
    }
}

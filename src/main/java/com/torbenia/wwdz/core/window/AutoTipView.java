/*
 * A passive overlay that only displays the tip layout. It keeps no state and registers no
 * listeners, so any change to its content or visibility is made from outside. Each of the four
 * constructors passes its arguments to FrameLayout and then inflates the layout into itself.
 */
package com.torbenia.wwdz.core.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

public class AutoTipView extends FrameLayout {

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.func_auction_tip_view, this);
    }

    public AutoTipView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AutoTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AutoTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}

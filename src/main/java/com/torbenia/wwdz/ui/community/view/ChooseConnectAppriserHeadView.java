package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * Header of the appraiser picker shown while no appraiser is live: a centred hint above the
 * upcoming and closed sections. Built in code; the picker only toggles its visibility.
 */
public class ChooseConnectAppriserHeadView extends FrameLayout {

    public ChooseConnectAppriserHeadView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView hint = new TextView(context);
        hint.setText("暂无正在直播的鉴别师");
        hint.setTextSize(13);
        hint.setTextColor(Color.parseColor("#FF989CA8"));
        hint.setGravity(Gravity.CENTER);
        int padding = ScreenUtils2.dp2px(24);
        hint.setPadding(0, padding, 0, padding);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

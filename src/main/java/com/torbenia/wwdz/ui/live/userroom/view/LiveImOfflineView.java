/*
 * Inflates an offline tips layout and binds its text view; setData writes the given text, and any
 * exception is printed rather than thrown.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class LiveImOfflineView extends LinearLayout {
    @BindView(R.id.tv_offline_tips)
    TextView tv_offline_tips;

    public LiveImOfflineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveImOfflineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.layout_live_im_offline_view,this);
        ButterKnife.bind(this);

    }


    public void setData(String desc) {
        try {
            // A null desc is passed straight to setText.
            tv_offline_tips.setText(desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

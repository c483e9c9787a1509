/*
 * Shows a live room's title, address and description from an inflated layout; each setter writes
 * straight into a TextView found once in the constructor.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class LiveDescView extends RelativeLayout {

    private TextView titleView;
    private TextView addressView;
    private TextView descView;

    public LiveDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final View view = inflate(getContext(), R.layout.view_live_desc, this);
        titleView = view.findViewById(R.id.tvLiveName);
        addressView = view.findViewById(R.id.tvLiveAddress);
        descView = view.findViewById(R.id.tvLiveDesc);
    }

    public void setMaxLines(int maxLines) {
        // Limits only the description; the title and address are unaffected.
        descView.setMaxLines(maxLines);
    }

    public void setTvLiveAddress(String address) {
        // A null or empty address uses INVISIBLE rather than GONE, so the address keeps its space
        // and neighbouring views do not shift.
        if (!TextUtils.isEmpty(address)) {
            addressView.setText(address);
            addressView.setVisibility(VISIBLE);
        } else {
            addressView.setVisibility(INVISIBLE);
        }
    }

    public void setTvLiveDesc(String desc) {
        descView.setText(desc);
    }

    public void setTvLiveTitle(String title) {
        titleView.setText(title);
    }
}

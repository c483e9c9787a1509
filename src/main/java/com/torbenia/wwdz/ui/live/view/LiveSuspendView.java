/*
 * Shows a suspend message in an inflated layout. When the given message is null or empty, it falls
 * back to a string resource. The two-argument constructor delegates so that initViews runs once.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 暂停
 */
public class LiveSuspendView extends RelativeLayout {
    private TextView suspendText;

    public LiveSuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        View view = View.inflate(getContext(), 2131494090, this);
        suspendText = view.findViewById(2131302812);
    }

    public void setSuspendInfo(String message) {
        // If the layout lacks the text view, the lookup returns null and this call does nothing.
        if (suspendText != null) {
            suspendText.setText(TextUtils.isEmpty(message) ? getResources().getString(2131821136) : message);
        }
    }

    public LiveSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}

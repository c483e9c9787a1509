/*
 * A Tencent cloud video view that switches off its logging when constructed and overrides
 * resetLogView with an empty body.
 */
package com.torbenia.wwdz.ui.live.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveTXVideoView extends TXCloudVideoView {
    public LiveTXVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableLog(true);
    }

    @Override
    protected void resetLogView() {

    }
}

/*
 * Displays the weak-network layout by inflating it into itself; it holds no state or logic, so
 * when to show or hide it is up to the code that places it.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;

public class LiveWeakNetworkView extends RelativeLayout {
    public LiveWeakNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWeakNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.layout_weak_network, this);
    }
}

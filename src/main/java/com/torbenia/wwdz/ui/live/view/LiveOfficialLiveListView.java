/*
 * Container that only inflates its fixed layout and has no data binding or behavior of its own.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

public class LiveOfficialLiveListView extends FrameLayout {

    public LiveOfficialLiveListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOfficialLiveListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as root, so its children become this view's
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_official_live_list, this);
    }

}

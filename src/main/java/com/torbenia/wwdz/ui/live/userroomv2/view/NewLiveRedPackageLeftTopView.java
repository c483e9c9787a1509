/*
 * Shows a clickable red-packet entry in a RelativeLayout. Clicking the whole view passes the bound
 * LiveResource's business id to the OnViewClickListener set by the caller.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.listener.OnViewClickListener;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;

public class NewLiveRedPackageLeftTopView extends RelativeLayout implements View.OnClickListener {
    private LiveResource resource;
    private OnViewClickListener clickListener;

    @Override
    public void onClick(View v) {
        OnViewClickListener onViewClickListener = this.clickListener;
        if (onViewClickListener == null || this.resource == null) {
            return;
        }
        onViewClickListener.onClick(v, this.resource.getResourceBizId());
    }

    public NewLiveRedPackageLeftTopView(Context context) {
        this(context, null);
    }

    public NewLiveRedPackageLeftTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLiveRedPackageLeftTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.live_new_user_room_red_packet_left_top, this);
        // The view registers itself as its own click listener, so a tap anywhere on the inflated
        // layout reaches onClick.
        setOnClickListener(this);
    }

    public void setOnClickLiveResourceListener(OnViewClickListener onViewClickListener) {
        this.clickListener = onViewClickListener;
    }

    public void setLiveResource(LiveResource liveResource) {
        this.resource = liveResource;
    }
}

/*
 * A horizontal-layout wrapper that inflates the activity-selection row and keeps the chosen
 * ApplyActivity. It starts with a placeholder activity whose id is 0 and lets callers hide or
 * reveal the row through setNeedShow.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class ReleaseGoodSelectActivityView extends LinearLayout {
    private View rootView;
    private TextView activityTv;
    private List<ApplyActivity> activities = new ArrayList<>();
    /**
     * This initializer runs before the constructor body, so a placeholder is always present until
     * setSelectedActivity replaces it.
     */
    private ApplyActivity selectedActivity = getNormalSelectActivity();

    private OnActivitySelectListener listener;
    private boolean needShow = true;
    private boolean shown = false;

    /**
     * Passing false hides the view at once. Passing true makes it visible only when shown is
     * already true, otherwise the visibility is left unchanged.
     */
    public void setNeedShow(boolean show) {
        this.needShow = show;
        if (!show) {
            setVisibility(GONE);
        } else if (shown) {
            setVisibility(VISIBLE);
        }
    }

    public OnActivitySelectListener getListener() {
        return listener;
    }

    private ApplyActivity getNormalSelectActivity() {
        ApplyActivity activity = new ApplyActivity();
        activity.activityId = 0;
        activity.name = "不参与";
        return activity;
    }

    public void setListener(OnActivitySelectListener listener) {
        this.listener = listener;
    }

    public ReleaseGoodSelectActivityView(Context context) {
        this(context, null);
    }

    public ReleaseGoodSelectActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // Inflating with this as parent but without attaching gives the row its layout params;
        // addView then attaches it once.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_release_select_activity, this, false);

        activityTv = rootView.findViewById(R.id.tv_select_activity);

        addView(rootView);
    }

    public ApplyActivity getSelectedActivity() {
        return selectedActivity;
    }

    public void setSelectedActivity(ApplyActivity activity) {
        this.selectedActivity = activity;
    }

    public interface OnActivitySelectListener {

    }
}

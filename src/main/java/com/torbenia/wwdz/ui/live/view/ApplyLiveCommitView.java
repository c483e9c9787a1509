/*
 * A compound view that inflates its layout into itself and forwards taps on its commit button to a
 * single OnApplyCompleteListener. setCommitVisible toggles that button between VISIBLE and GONE,
 * so hiding it also frees its layout space.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class ApplyLiveCommitView extends RelativeLayout {

    private TextView commitButton;
    private OnApplyCompleteListener completeListener;

    /**
     * Constructor used for XML inflation; passes a default style attribute of 0.
     */
    public ApplyLiveCommitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyLiveCommitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), 2131494107, this);
        TextView startTimeView = view.findViewById(R.id.start_time);
        TextView endTimeView = view.findViewById(R.id.end_time);
        commitButton = view.findViewById(R.id.commit_button);
        // The listener is read at click time, so it can be set after construction; taps before
        // that are ignored.
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so surrounding views reflow when the button is hidden.
     */
    public void setCommitVisible(boolean isVisible) {
        if(isVisible) {
            if (commitButton != null) {
                commitButton.setVisibility(VISIBLE);
            }
        } else {
            if (commitButton != null) {
                commitButton.setVisibility(GONE);
            }
        }
    }

    public void setOnApplyLiveCompleteInterface(OnApplyCompleteListener completeInterface) {
        this.completeListener = completeInterface;
    }

    public interface OnApplyCompleteListener {

        void onComplete();
    }
}

/*
 * Wraps a vertical range seek bar spanning 100 to 500 and a reset button, and turns slider moves
 * and reset taps into calls on one ZoomProgressListener. The percentage value is reduced to a
 * whole factor before it is passed on.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.seekbar.RangeChangeListener;
import com.torbenia.wwdz.ui.live.view.seekbar.RangeSeekBar;
import com.torbenia.wwdz.ui.live.view.seekbar.VerticalRangeSeekBar;
import com.torbenia.wwdz.util.LogConfig;

public class LiveSeekBarZoomView extends RelativeLayout {
    private VerticalRangeSeekBar rangeSeekBar;
    private ImageView resetButton;
    private ZoomProgressListener progressListener;

    public LiveSeekBarZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSeekBarZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_live_seekbar_zoom, this);
        rangeSeekBar = view.findViewById(R.id.seek_bar_live_zoom);
        resetButton = view.findViewById(R.id.image_live_reset_zoom);

        // The indicator shows whole numbers followed by a percent sign, so 250.0 reads as 250%.
        rangeSeekBar.setIndicatorTextDecimalFormat("0");
        rangeSeekBar.setIndicatorTextStringFormat("%s%%");
        rangeSeekBar.setRange(100.0F, 500.0F);
        rangeSeekBar.setOnRangeChangedListener(new RangeChangeListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left value is used. The int cast and integer division map 100 to 199 to
                // 1, 250 to 2 and 500 to 5, so the listener gets steps from 1 to 5 and may receive
                // the same value repeatedly.
                int progress = (int) leftValue;
                LogConfig.logInfo("LiveSeekBarZoomViewleftValue " + leftValue + " ;rightValue " + rightValue + " ;progress " + progress);
                int value = progress / 100;
                if (null != progressListener) {
                    progressListener.onProgressChanged(value);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // Reset only notifies the listener; the slider position is not changed here.
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != progressListener) {
                    progressListener.onResetClicked();
                }
            }
        });
    }

    /**
     * With no listener set, slider changes and reset taps are dropped.
     */
    public void setOnProgressChanged(ZoomProgressListener listener){
        this.progressListener = listener;
    }


    public interface ZoomProgressListener{
        void onProgressChanged(int value);
        void onResetClicked();
    }
}

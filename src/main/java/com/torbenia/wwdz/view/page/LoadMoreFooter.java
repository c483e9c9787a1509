/*
 * Acts as the load-more footer for a SmartRefreshLayout, with a progress bar above a status line.
 * The layout drives it only through callbacks. onStateChanged sets the prompt for the pull,
 * release and loading states, and onStartAnimator shows the progress bar. onFinish hides the bar
 * again, clears the text on success or shows a no-more message on failure, and returns 500 as the
 * milliseconds the layout keeps that result before closing. The footer translates with the content
 * and ignores colors, drag progress, horizontal drags and initialization.
 */
package com.torbenia.wwdz.view.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.torbenia.wwdz.R;

public class LoadMoreFooter extends FrameLayout implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView statusText;

    public LoadMoreFooter(Context context) {
        super(context);
        // With a null parent, the root layout params from the XML are dropped. addView sets them
        // instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.page_indicator_load_more_footer, null);
        progressBar = contentView.findViewById(R.id.progress);
        statusText = contentView.findViewById(R.id.status_text);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int offset, int height) {
        // This is the only place the progress bar becomes visible, and onFinish is the only place
        // that hides it again.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int offset, int height) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Not handled here: the refresh layout opens the component itself.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        progressBar.setVisibility(GONE);
        // A failed load shows the same "没有更多了" (no more) message as running out of data, so the
        // two cases look alike to the user.
        if(success) {
            statusText.setText("");
        }else {
            statusText.setText("没有更多了");
        }
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // PullUpToLoad and None share the idle prompt. States not listed leave the text
        // unchanged.
        switch (newState) {
            case Loading:
                statusText.setText("正在加载");
                break;
            case PullUpToLoad:
            case None:
                statusText.setText("上拉加载");
                break;
            case ReleaseToLoad:
                statusText.setText("释放立即加载");
                break;
            default:
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer does not take on a no-more-data display of
        // its own.
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
}

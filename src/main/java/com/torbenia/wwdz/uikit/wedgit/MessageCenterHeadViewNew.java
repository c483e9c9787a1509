package com.torbenia.wwdz.uikit.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Head of the new message center (IMConfigHelper.isNewMessageCenterEnabled): the MessageTitleView
 * rows (notices, logistics, interactions, system, service) with its own spinner and error line,
 * driven through MessageCenterHeadContract. A retry on the error line goes to the RetryListener
 * with the error code.
 */
public class MessageCenterHeadViewNew extends LinearLayout implements MessageCenterHeadContract {

    private MessageTitleView titleView;
    private RetryListener retryListener;

    public MessageCenterHeadViewNew(Context context) {
        this(context, null);
    }

    public MessageCenterHeadViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new MessageTitleView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setErrorClickListener(code -> {
            if (retryListener != null) {
                retryListener.onRetry(code);
            }
        });
    }

    @Override
    public void showLoading() {
        titleView.setProgress(View.VISIBLE);
    }

    @Override
    public void showContent() {
        titleView.setProgress(View.GONE);
        titleView.showError(View.GONE, 0);
    }

    @Override
    public void showError(int code) {
        titleView.showError(View.VISIBLE, code);
    }

    @Override
    public void showEmpty() {
        titleView.setProgress(View.GONE);
        titleView.showError(View.GONE, 0);
    }

    /**
     * The new head has no notice strip; its rows are re-read instead so the counts are current.
     */
    @Override
    public void showNotice() {
        titleView.refreshList();
    }

    @Override
    public void loadPreviewData() {
        titleView.refreshList();
    }

    @Override
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}

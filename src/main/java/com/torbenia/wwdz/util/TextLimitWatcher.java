/*
 * Text watcher that, on every change, writes "length/max" into a counter view, clamping the shown
 * length to the maximum and showing a toast when the text is longer. It also tells an optional
 * listener whether the text is non-empty. The constructor shows the initial count.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the current text length against a maximum ("n/max") and warns when the maximum is exceeded.
 */
public class TextLimitWatcher implements TextWatcher {
    private int mMaxLength;
    private TextView mTvContentCount;
    private OnTextPresenceListener mOnTextPresenceListener;

    /**
     * beginningCount is displayed as given, without clamping to maxCount.
     */
    public TextLimitWatcher(Context context, TextView tvContentCount, int beginningCount, int maxCount) {
        mTvContentCount = tvContentCount;
        mMaxLength = maxCount;
        setContentCount(tvContentCount, beginningCount);
    }

    @SuppressLint("SetTextI18n")
    private void setContentCount(TextView tvContentCount, int currentsize) {
        // A null counter view only skips the display; the toast and the listener still work.
        if (tvContentCount == null) {
            return;
        }
        tvContentCount.setText(currentsize + "/" + mMaxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: with max 100, a 103-character text shows the toast and displays 100/100. The
        // text itself is not trimmed here.
        int contentCount = s.length();
        if (contentCount > mMaxLength) {
            ToastUtil.showToastMessage("输入的内容不能超过" + mMaxLength +"字符哟");
            contentCount = mMaxLength;
        }
        setContentCount(mTvContentCount, contentCount);
        if (mOnTextPresenceListener != null) {
            // Uses the clamped count, which is zero only for empty text.
            mOnTextPresenceListener.onTextPresenceChanged(contentCount > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public interface OnTextPresenceListener {
        /**
         * @param isHasContent false 内容为空；true 内容不为空
         */
        void onTextPresenceChanged(boolean isHasContent);
    }
}

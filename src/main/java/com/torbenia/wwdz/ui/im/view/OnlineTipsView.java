/*
 * Shows an online-status label from an integer code and optional text. Codes 1 and 2 each set
 * their own start icon, and when there is text also their own text color, background and padding;
 * other codes hide the view. Both shown branches set text, background and padding every time, so
 * none of these carries over from an earlier call.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.wwdz.util.ViewUtil;

public class OnlineTipsView extends androidx.appcompat.widget.AppCompatTextView {

    public OnlineTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(int onlineStatus, String status) {
        try {
            if (onlineStatus == 1) {
                setVisibility(VISIBLE);
                ViewUtil.setStartDrawableRes(this, 2131231805);
                // TextUtils.isEmpty treats null and "" alike, so either gives the icon-only form.
                if (!TextUtils.isEmpty(status)) {
                    setText(status);
                    setTextColor(Color.parseColor("#07C160"));
                    setBackgroundResource(2131231104);
                    setPadding(ViewUtil.dpToPx(5), ViewUtil.dpToPx(2), ViewUtil.dpToPx(5), ViewUtil.dpToPx(2));
                }else {
                    // Icon-only form: clears text and background and drops horizontal padding to
                    // 0, keeping 2dp top and bottom, against 5dp and 2dp when text is shown.
                    setText(null);
                    setBackground(null);
                    setPadding(ViewUtil.dpToPx(0), ViewUtil.dpToPx(2), ViewUtil.dpToPx(0), ViewUtil.dpToPx(2));
                }
            } else if (onlineStatus == 2) {
                setVisibility(VISIBLE);
                ViewUtil.setStartDrawableRes(this, 2131231804);
                if (!TextUtils.isEmpty(status)) {
                    setText(status);
                    setTextColor(Color.parseColor("#989CA8"));
                    setBackgroundResource(2131231102);
                    setPadding(ViewUtil.dpToPx(5), ViewUtil.dpToPx(2), ViewUtil.dpToPx(5), ViewUtil.dpToPx(2));
                }else {
                    setText(null);
                    setBackground(null);
                    setPadding(ViewUtil.dpToPx(0), ViewUtil.dpToPx(2), ViewUtil.dpToPx(0), ViewUtil.dpToPx(2));
                }
            } else {
                // A hidden view keeps its last text and drawable; the next call with code 1 or 2
                // overwrites them.
                setVisibility(GONE);
            }
        } catch (Exception e) {
            // A failure part-way through is only printed, so the view can be left partly updated.
            e.printStackTrace();
        }
    }
}

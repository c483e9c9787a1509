/*
 * Builds styled text for the sign-in screen: a price with a yen sign in front of enlarged digits,
 * and a status line giving the day count followed by a phrase chosen by the sign status. Span
 * ranges are found in the text just built, so the order of appends matters.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.signin.model.SignStatus;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class SignInTextUtils {

    public static SpannableString makePriceSpan(String price) {
        if (!TextUtils.isEmpty(price)) {
            SpannableString priceSpan = new SpannableString("\u00A5" + price);
            // The span starts at 1 to skip the yen sign and runs to the end; true makes 32 a dip
            // size. Example: "12.5" becomes "¥12.5" with the span over indices 1 to 5. An empty or
            // null price returns null, so callers must handle null.
            priceSpan.setSpan(new AbsoluteSizeSpan(32, true), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return priceSpan;
        }
        return null;
    }

    public static void buildSignStatusText(Context context, SpannableStringBuilder ssb, SignStatus signStatus, int signCount, Long remainTime) {

        // The caller's builder is reused; clear removes both the old text and its spans before
        // rebuilding.
        ssb.clear();
        ssb.append("已签到").append(String.valueOf(signCount)).append("天");
        final String raw = ssb.toString();
        // Example: signCount 12 gives "已签到12天", so colorStart is 3 and colorEnd is 5, covering
        // exactly the digits, which never contain either marker character.
        int colorStart = raw.indexOf("到") + 1;
        int colorEnd = raw.indexOf("天");

        AbsoluteSizeSpan numberSpan = new AbsoluteSizeSpan(26, true);
        ssb.setSpan(numberSpan, colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)), colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // signStatus must be non-null, because a switch on a null enum throws
        // NullPointerException; statuses without a case keep only the count text.
        switch (signStatus) {
            case SIGNED:
                ssb.append("，").append("今日已签到");
                break;
            case SIGN_NOT:
                ssb.append("，");
                // remainTime is a boxed Long that is unboxed here, so null throws. A value of 0 or
                // less skips the countdown and the line reads "，今日可签到".
                if (remainTime > 0) {
                    String remainText = WwdzDateUtils.formatClockHms(remainTime);
                    ssb.append("再看").append(remainText);
                }
                ssb.append("今日可签到");
                if (remainTime > 0) {
                    String content = ssb.toString();
                    // The first "看" is the one just appended, so the red span covers only the
                    // formatted countdown between it and the trailing phrase.
                    int start = content.indexOf("看") + 1;
                    int end = content.indexOf("今日可签到");
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#D82A2B")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                break;
            case SIGN_STEP_FINISH:
                ssb.append("，").append("本阶段已完成");
                break;
            default:
                break;
        }
    }
}

package com.torbenia.wwdz.view;

import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

/**
 * 保留两位小数输入框
 */
public final class DecimalInputFilter extends NumberKeyListener {
    /**
     * Super's filter drops every other character, including '-' and ','.
     */
    private static final char[] DIGITS_AND_DOT = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'
    };
    @Override
    @NonNull
    protected char[] getAcceptedChars() {
        return DIGITS_AND_DOT;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    private static final String DECIMAL_POINT = ".";

    private boolean isDecimalPoint(char c) {
        return DECIMAL_POINT.indexOf(c) != -1;

    }

    /**
     * Keeps only one '.' in the text and at most two digits after it.
     *
     * @param source The new text entered by the user
     * @param start  The index in "source" where the new text begins
     * @param end    The index in "source" where the new text ends
     * @param dest   The text which has already existed in the TextView and is going to be modified by the new text.
     * @param dstart The index in "dest" where we want to insert or delete the new text.
     * @param dend   The index in "dest" where the inserted or deleted text ends.
     * @return the replacement text, or null to keep the new text unchanged
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // If super dropped characters, the checks below work on its result.
        final CharSequence superResult = super.filter(source, start, end, dest, dstart, dend);
        if (superResult != null) {
            source = superResult;
            start = 0;
            end = superResult.length();
        }

        final int destLen = dest.length();
        int firstDotIndex = -1;
        int lastIndexDotIndex = -1;

        // Scans dest outside the replaced range [dstart, dend), so replacing an existing '.' frees
        // the slot for a new one.
        for (int i = 0; i < dstart; i++) {
            if (isDecimalPoint(dest.charAt(i))) {
                firstDotIndex = i;
                lastIndexDotIndex = firstDotIndex;
            }
        }
        for (int i = dend; i < destLen; i++) {
            if (isDecimalPoint(dest.charAt(i))) {
                firstDotIndex = i;
                lastIndexDotIndex = firstDotIndex;
            }
        }

        if (firstDotIndex >= 0) {
            // Worked: dest "1.23" gives 4 - 1 = 3 > 2, so an insertion after the dot is refused;
            // the replaced range is not counted, and an empty source lets deletions through.
            if (dstart > firstDotIndex
                    && dest.length() - (dend - dstart) - firstDotIndex > 2 && source.length() > 0) {
                return "";
            }
        }

        SpannableStringBuilder stripped = null;

        // Walks backwards so deleting at i leaves the indexes of earlier characters valid; when
        // dest has no '.', the rightmost one in source is kept.
        for (int i = end - 1; i >= start; i--) {
            char c = source.charAt(i);
            boolean strip =false;

            if (isDecimalPoint(c)) {
                if (firstDotIndex < 0) {
                    firstDotIndex = i;
                } else {
                    strip = true;
                }
            }

            if (strip) {
                // A lone extra '.' is refused outright.
                if (end == start + 1) {
                    // 如果仅仅只输入了一个'.'
                    return "";
                }

                if (stripped == null) {
                    stripped = new SpannableStringBuilder(source, start, end);
                }

                stripped.delete(i - start, i + 1 - start);
                if (lastIndexDotIndex < 0) {
                    // The kept dot lies to the right, so it moves left by one.
                    firstDotIndex--;
                }
            }
        }

        if (stripped != null) {
            end = stripped.length();
            source = stripped;
            start = 0;
        }

        if (lastIndexDotIndex >= 0) {
            // Room left after the dot for an edit after it, without the replaced range. Worked:
            // dest "12.5" typed at the end gives 2 + 3 - 4 = 1 character.
            int precision =   lastIndexDotIndex + 2 -  (dest.length() - (dend - dstart)) + 1;
            if (dstart > lastIndexDotIndex && end > precision) {
                stripped = new SpannableStringBuilder(source, start, precision);
            }

        } else if (firstDotIndex > 0){
            // The dot came from source: keep it plus two digits. Worked: "3.14159" becomes "3.14".
            int precision = firstDotIndex + 2 + 1;
            if (end > precision) {
                stripped = new SpannableStringBuilder(source, start, precision);
            }
        } else if (destLen == 0 && firstDotIndex == 0) {
            // dest为空且输入以'.'开头
            if (end == start + 1) {
                return "";
            }
            stripped = new SpannableStringBuilder(source, start + 1, end);
        }

        // Returning null accepts the input as typed.
        if (stripped != null) {
            return stripped;
        } else if (superResult != null) {
            return superResult;
        }
        return null;
    }
}

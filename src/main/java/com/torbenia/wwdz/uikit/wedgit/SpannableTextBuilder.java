/*
 * Builds styled text by appending plain or spanned pieces. Appends go through replace at the end,
 * and null input is skipped. appendSpan records the start before appending, so the span covers
 * only the new text.
 */
package com.torbenia.wwdz.uikit.wedgit;

import android.text.SpannableStringBuilder;

public class SpannableTextBuilder extends SpannableStringBuilder {
    public SpannableTextBuilder() {
        super("");
    }

    @Override
    public SpannableTextBuilder append(CharSequence text) {
        if (text == null) {
            return this;
        }

        int start = length();
        replace(start, start, text, 0, text.length());

        return this;
    }

    public SpannableTextBuilder appendSpan(CharSequence text, Object what, int flags) {
        if (text == null) {
            return this;
        }

        int start = length();
        append(text);
        // Empty text adds nothing, so no zero-length span is set.
        if (length() > start) {
            setSpan(what, start, length(), flags);
        }

        return this;
    }

    public SpannableTextBuilder(CharSequence text) {
        super(text, 0, text.length());
    }

    @Override
    public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
        return appendSpan(text, what, flags);
    }
}

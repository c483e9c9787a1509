/*
 * Colours one substring of its own text. addHighlight finds the first occurrence of a snippet and
 * stores its start and end, and applyColor then resolves a colour resource and puts a foreground
 * span over each stored range. addHighlight has to run before applyColor, because applyColor only
 * walks the stored ranges. Both methods return this so the calls can chain.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public class HighlightSpannable extends SpannableString {
    private final Context context;
    private final ArrayList<Pair<Integer, Integer>> ranges = new ArrayList();
    private int color;

    public HighlightSpannable(Context context, CharSequence charSequence) {
        super(charSequence);
        this.context = context;
    }

    public HighlightSpannable addHighlight(String snippet) {
        try {
            // Only the latest snippet is kept, so two addHighlight calls before applyColor colour
            // only the second one. For example, with the text "Hello world" and the snippet
            // "world", indexOf gives 6 and the range stored is (6, 11).
            this.ranges.clear();
            int index = toString().indexOf(snippet);
            Pair<Integer, Integer> pair = new Pair<>(Integer.valueOf(index), Integer.valueOf(snippet.length() + index));
            this.ranges.add(pair);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public HighlightSpannable applyColor(@ColorRes int color) {
        try {
            // The resolved colour int is kept in the field. An unknown resource id throws here,
            // and the catch then skips every span.
            this.color = ContextCompat.getColor(this.context, color);
            Iterator<Pair<Integer, Integer>> it = this.ranges.iterator();
            while (it.hasNext()) {
                Pair<Integer, Integer> range = it.next();
                // Text inserted at either edge stays
                // uncoloured. An absent snippet stores (-1, len-1), which setSpan rejects, and the
                // catch leaves the text plain.
                setSpan(new ForegroundColorSpan(this.color), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}

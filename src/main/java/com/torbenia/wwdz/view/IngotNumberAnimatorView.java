/*
 * Shows a number as one TextView per character and animates a change from an old number to a new
 * one. setNumbers rebuilds both rows and places each new character one text height below its slot.
 * animateAll then slides the old characters up while fading them out, and slides the new ones up
 * into place. setNumbers must run first, since animateAll only moves the views it built and uses
 * the offset it measured.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

import org.apache.commons.lang3.StringUtils;

public class IngotNumberAnimatorView extends LinearLayout {
    View rootView;
    private LinearLayout oldNumbersLayout;
    private LinearLayout newNumbersLayout;
    /**
     * Measured height of a new character, set in setNumbers and used as the upward distance for
     * the old characters.
     */
    int translationOffset = 0;
    /**
     * The number the view was last set to show, as returned by getLastNumber.
     */
    private String lastNumber = "";
    private final Context context;

    public IngotNumberAnimatorView(Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }

    private void initViews(){
        rootView = LayoutInflater.from(context).inflate( R.layout.ingot_number_group, this);
        oldNumbersLayout= (LinearLayout)rootView.findViewById(R.id.old_numbers_layout);
        newNumbersLayout=(LinearLayout)rootView.findViewById(R.id.new_numbers_layout);
    }

    /**
     * The delay counts down with the index: with 3 characters and a 50 ms step, indexes 0, 1 and 2
     * start after 150, 100 and 50 ms, so the last character moves first.
     */
    private void animateInItem(int index, long duration, long startDelayDraft) {
        if (newNumbersLayout.getChildCount() <= 0 || newNumbersLayout.getChildAt(index) == null){
            return;
        }
        View view = newNumbersLayout.getChildAt(index);

        view.animate()
                .setDuration(duration)
                .translationY(0)
                .alpha(255)
                .setStartDelay(newNumbersLayout.getChildCount() * startDelayDraft - index * startDelayDraft)
                .start();
    }

    /**
     * Uses the same countdown delay as animateInItem, so an old and a new character at the same
     * index start together when both rows have the same length.
     */
    private void animateOutItem(int index, long duration, long startDelayDraft) {
        if (oldNumbersLayout.getChildCount() <= 0 || oldNumbersLayout.getChildAt(index) == null){
            return;
        }
        View view = oldNumbersLayout.getChildAt(index);
        view.animate()
                .setDuration(duration)
                .translationY(-translationOffset)
                .alpha(0.0f)
                .setStartDelay(oldNumbersLayout.getChildCount() * startDelayDraft - index * startDelayDraft)
                .start();
    }

    public void setNumbers(String oldNumber, String newNumber, int numberColor, int numberSize) {
        if (rootView == null){
            return;
        }

        // Nothing is rebuilt when the old number is blank, so the previous rows and lastNumber
        // stay as they were.
        if (StringUtils.isBlank(oldNumber)){
            return;
        }

        // 没有新数字时沿用旧数字
        if (StringUtils.isBlank(newNumber)){
            newNumber = oldNumber;
        }
        lastNumber = newNumber;

        // Both rows are cleared so that repeated calls do not add characters to the previous ones.
        oldNumbersLayout.removeAllViews();
        newNumbersLayout.removeAllViews();

        for (int i = 0; i < oldNumber.length(); i++) {
            TextView tv = new TextView(rootView.getContext());
            tv.setText(String.valueOf(oldNumber.charAt(i)));
            // numberColor is a color resource id, resolved here; numberSize is in dip.
            tv.setTextColor(ContextCompat.getColor(context, numberColor));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberSize);
            tv.setTypeface(ViewUtil.getBrownRegularTypeface());
            oldNumbersLayout.addView(tv);
        }

        for (int i = 0; i < newNumber.length(); i++) {
            TextView tv = new TextView(rootView.getContext());
            tv.setText(String.valueOf(newNumber.charAt(i)));
            tv.setTextColor(ContextCompat.getColor(context, numberColor));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberSize);
            tv.setTypeface(ViewUtil.getBrownRegularTypeface());
            // Measuring with an unspecified size gives the text's natural height without a layout
            // pass. Each new character overwrites translationOffset, so the last one's height is
            // used for all.
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            translationOffset = tv.getMeasuredHeight();
            tv.setTranslationY(translationOffset);
            newNumbersLayout.addView(tv);
        }
    }

    public void animateAll(long duration, long startDelayDraft) {
        if (oldNumbersLayout.getChildCount() > 0){
            for (int i = 0; i < oldNumbersLayout.getChildCount(); i++) {
                animateOutItem(i, duration, startDelayDraft);
            }
        }

        if (newNumbersLayout.getChildCount() > 0){
            for (int i = 0; i < newNumbersLayout.getChildCount(); i++) {
                animateInItem(i, duration, startDelayDraft);
            }
        }

    }

    public String getLastNumber() {
        return lastNumber;
    }
}

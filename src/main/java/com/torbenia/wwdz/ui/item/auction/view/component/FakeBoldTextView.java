/*
 * A TextView whose text is drawn with the paint's fake-bold flag; the flag comes from the isBold
 * XML attribute when the view is built and can be changed later through setBold.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.wwdz.R;

public class FakeBoldTextView extends AppCompatTextView {
    public FakeBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBold(boolean isBold) {
        try {
            if (this.getPaint() != null) {
                this.getPaint().setFakeBoldText(isBold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FakeBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.FakeBoldTextView,defStyleAttr,0);
        // Without the attribute the default is true, so the text is fake-bold unless the XML turns
        // it off.
        boolean isBold = a.getBoolean(R.styleable.FakeBoldTextView_isBold, true);
        setBold(isBold);
        // The TypedArray is recycled only after the attribute has been read.
        a.recycle();
    }
}

/*
 * A text badge styled once at construction with a fixed background, white text and 9dp by 2dp
 * padding. After that, callers only set its text or change its padding.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.R;

public class ImageCountView extends AppCompatTextView {

    public ImageCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public ImageCountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    private void initStyle() {
        setBackgroundResource(R.drawable.bg_small_image_num);
        setTextColor(Color.parseColor("#FFFFFF"));
        // Horizontal padding is 9dp and vertical padding is 2dp; at density 3 that is 27px and
        // 6px.
        setPaddings(SizeUtils.dp2px(9), SizeUtils.dp2px(2), SizeUtils.dp2px(9), SizeUtils.dp2px(2));
    }

    /** 设置内边距 px */
    public void setPaddings(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** 设置数量 */
    public void setCount(String text) {
        setText(text);
    }
}

/*
 * ClearEditText preset for search boxes in dialogs. Both constructors apply a fixed background, a
 * leading search icon, text and hint colors, 13sp text and 14dp horizontal padding.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;

public class DialogSearchView extends ClearEditText {
    public DialogSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupStyle();
    }

    public DialogSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupStyle();
    }

    private void setupStyle() {
        setBackgroundResource(R.drawable.b2b_search_bg);
        Drawable drawable = App.getInstance().getDrawable(R.drawable.icon_b2b_search);
        // setCompoundDrawables does not size the drawable, so its bounds are set from its minimum
        // size first; without them the icon would not draw.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Fills only the start slot. ClearEditText keeps slot 0 when it toggles its clear icon, so
        // the search icon stays.
        setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(SizeUtils.dp2px(4.0F));
        setTextColor(Color.parseColor("#262626"));
        setHighlightColor(Color.parseColor("#858585"));
        setHintTextColor(Color.parseColor("#50262626"));
        setTextSize(13);
        setPadding(SizeUtils.dp2px(14.0F), SizeUtils.dp2px(0.0F), SizeUtils.dp2px(14.0F) ,SizeUtils.dp2px(0.0F));
    }
}

/*
 * Turns a list of strings into a row of single-line tags, each a 10 sp red TextView with a
 * drawable background, replacing any tags shown before.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

import java.util.List;

public class HomeLabelView extends LinearLayout {

    private String[] labelNames = {"新品","保真"};
    public HomeLabelView(Context context) {
        this(context,null);
    }

    public HomeLabelView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HomeLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){

    }

    /**
     * Null or empty input returns early and leaves the current tags in place; otherwise all
     * children are removed and one tag is added per string in order, duplicates included.
     */
    public void setData(List<String> nameList){
        if (null == nameList || nameList.size() <= 0){
            return;
        }
        this.removeAllViews();
        Context context = this.getContext();
        for (String v : nameList) {
            // Each tag is 15 dp tall and as wide as its text, with margins of 3 dp left and 2 dp
            // right, so adjacent tags sit 5 dp apart.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ScreenUtils2.dp2px(context,15));
            params.setMargins(ScreenUtils2.dp2px(context,3),0,ScreenUtils2.dp2px(context,2),0);
            TextView tv = new TextView(context);
            tv.setPadding(ScreenUtils2.dp2px(context,5), 0, ScreenUtils2.dp2px(context,5), 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setText(v);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLines(1);
            tv.setTextColor(Color.parseColor("#FFEA3131"));
            tv.setBackgroundResource(R.drawable.module_label_bg);
            this.addView(tv, params);
        }
    }


}

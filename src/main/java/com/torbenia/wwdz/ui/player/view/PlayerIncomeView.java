/*
 * Compact row of an icon, a title and a content text, inflated into this view by each of the three
 * constructors. setIncomeInfo fills all three at once, and calling it again replaces the previous
 * values.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class PlayerIncomeView extends LinearLayout{

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    public PlayerIncomeView(Context context) {
        super(context);
        initView();
    }

    public PlayerIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerIncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_player_income1, this);
        iconView = view.findViewById(R.id.iv_view_income_image);
        titleView = view.findViewById(R.id.tv_view_income_title);
        contentView = view.findViewById(R.id.tv_view_income_content);

    }

    /**
     * resId must name a drawable resource. A null title or content shows as empty text, since
     * TextView treats null as an empty string.
     */
    public void setIncomeInfo(int resId, String title, String content) {
        iconView.setImageResource(resId);
        titleView.setText(title);
        contentView.setText(content);
    }


}

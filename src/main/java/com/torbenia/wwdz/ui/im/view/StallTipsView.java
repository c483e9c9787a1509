/*
 * A LinearLayout that inflates its own layout into itself and binds eight child views, among them
 * an OnlineTipsView and two LinearLayout groups. It has no data methods, and its fields are
 * package-private, so any class in this package can reach them.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;

public class StallTipsView extends LinearLayout {

    @BindView(2131298706)
    ImageView iv_user_avatar;
    @BindView(2131302118)
    OnlineTipsView tv_online_tips;
    @BindView(2131299246)
    LinearLayout ll_online;
    @BindView(2131301971)
    TextView tv_lost_tips;
    @BindView(2131302123)
    TextView tv_open_stall;
    @BindView(2131299244)
    LinearLayout ll_offline;
    @BindView(2131301435)
    TextView tv_enter_tips;
    @BindView(2131302463)
    TextView tv_reply_tips;

    public StallTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this after super, so the children exist and the fields are set as
     * soon as the view is constructed.
     */
    private void initView() {
        inflate(getContext(), 2131494552, this);
        ButterKnife.bind(this);
    }

    public StallTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}

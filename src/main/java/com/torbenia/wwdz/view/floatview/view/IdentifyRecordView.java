package com.torbenia.wwdz.view.floatview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbenia.wwdz.R;

/**
 * 鉴定记录浮标. Only holds its views; UserAnchorFloatView places it but sets no data on it.
 */
public class IdentifyRecordView extends RelativeLayout {
    @BindView(R.id.ll_user_identify)
    RelativeLayout llUserIdentify;
    @BindView(R.id.view_user_identify_new)
    View viewUserIdentifyNew;
    @BindView(R.id.tv_user_identify_tip)
    TextView tvUserIdentifyTip;

    public IdentifyRecordView(Context context) {
        super(context);
        initView();
    }

    public IdentifyRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IdentifyRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_identify_record, this);
        ButterKnife.bind(this);
    }
}

/*
 * Shows a "more" row. It inflates a layout holding a text and a clickable view; setData puts the
 * model's more-title into the text and makes the view open the model's more-URL.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSpecialSessionModel;
import com.torbenia.wwdz.util.SchemeUtil;

public class NirvanaSpecialSessionBottomChildView extends RelativeLayout {
    public NirvanaSpecialSessionBottomChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NirvanaSpecialSessionBottomChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Set by ButterKnife.bind in initView, which each constructor calls after super.
     */
    @BindView(R.id.more_txt)
    TextView moreTxt;
    @BindView(R.id.view)
    View view;

    private void initView() {
        inflate(getContext(), R.layout.new_home_special_session_bottom_layout_model, this);
        ButterKnife.bind(this);
    }

    public void setData(NirvanaSpecialSessionModel model) {
        moreTxt.setText(model.getMoreTitle());
        // Each call replaces the earlier listener, so a tap opens the more-URL of the model from
        // the latest call.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeUtil.openUrl(getContext(), model.getMoreUrl());
            }
        });
    }
}

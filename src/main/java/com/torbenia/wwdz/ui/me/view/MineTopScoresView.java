package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.view.base.TextView_;

/**
 * The three shop scores in the mine header: credit score, refund rate and default rate. Fields are
 * bound by MineTopScoresViewBinder. Clicks are handled by the enclosing MineTopInfoCardView.
 */
public class MineTopScoresView extends LinearLayout {
    TextView_ tv_credit_score;
    TextView_ tv_refund_rate;
    TextView_ tv_default_rate;

    public MineTopScoresView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MineTopScoresView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MineTopScoresView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_mine_top_scores, this);
        ButterKnife.bind(this);
    }

    /**
     * Empty values are shown as "--".
     */
    public void setScores(MineIndexModel model) {
        if (model == null) {
            return;
        }
        tv_credit_score.setText(orDash(model.getCreditScore().getText()));
        tv_refund_rate.setText(orDash(model.getRefundRate()));
        tv_default_rate.setText(orDash(model.getDefaultRate()));
    }

    private static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}

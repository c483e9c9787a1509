/*
 * A minus/number/plus stepper whose value is kept in the tv_num text. Each tap re-reads that text,
 * computes the next value against minNum and maxNum, writes it back and reports it to the
 * listener. Increases are also gated by the shared static LiveConfig.currentCount.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.config.LiveConfig;
import com.torbenia.wwdz.util.ValueUtils;

public class BlindBoxDigitalSubtractionView extends ConstraintLayout {

    /**
     * Starts at 1 and is shown by initView; only changeNum assigns it, so setNum alone does not
     * change what getCurNum returns.
     */
    private int currentNum = 1;

    private int maxNum = 20;

    private int minNum = 1;

    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    private OnDigitalSubtractionListener listener;

    public BlindBoxDigitalSubtractionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxDigitalSubtractionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Example with min 1 and max 20: text 3 with currentCount 5 gives 4; text 3 with currentCount
     * 20 stays 3; minus on text 1 stays 1 and calls onMinReached. onNumChanged fires after every
     * tap, even when the value did not move.
     */
    private void changeNum(boolean isJia) {
        int num = ValueUtils.parseIntSafe(tvNum.getText().toString());
        currentNum = num;
        if (isJia) {
            // 只有当前总数未达到上限时才允许增加
            if (LiveConfig.currentCount < maxNum) {
                if (num >= maxNum) {
                    num = maxNum;
                } else {
                    num += 1;
                }
                currentNum = num;
            }
        } else {
            if (num <= minNum) {
                currentNum = minNum;
                if (listener != null) {
                    listener.onMinReached();
                }
            } else {
                num -= 1;
                currentNum = num;
            }
        }
        setNum(currentNum);
        if (listener != null) {
            listener.onNumChanged(isJia, currentNum);
        }
    }

    private void onMinusClick(View view) {
        changeNum(false);
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.include_blind_digital_subtraction_view, this);
        ButterKnife.bind(this, root);
        tvJian.setOnClickListener(v -> onMinusClick(v));
        tvJia.setOnClickListener(v -> onPlusClick(v));
        setNum(currentNum);
    }

    private void onPlusClick(View view) {
        changeNum(true);
    }

    public int getCurNum() {
        return currentNum;
    }

    /**
     * Takes effect from the next tap; the number already shown is not adjusted.
     */
    public void setMaxNum(int number) {
        maxNum = number;
    }

    public void setMixNum(int number) {
        minNum = number;
    }

    /**
     * Writes only the label; the next tap starts from whatever is shown here.
     */
    public void setNum(int num) {
        tvNum.setText(String.valueOf(num));
    }

    public void setOnDigitalSubtractionInterface(OnDigitalSubtractionListener digitalSubtractionListener) {
        this.listener = digitalSubtractionListener;
    }

    public interface OnDigitalSubtractionListener {
        void onNumChanged(boolean isJia, int number);

        void onMinReached();
    }
}

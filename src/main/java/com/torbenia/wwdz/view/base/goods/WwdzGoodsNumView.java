/*
 * A quantity stepper with minus and plus buttons around an editable number, keeping the count in
 * num within the range 1 to maxNum. A TextWatcher clamps typed text. Button clicks step num and
 * write it back to the field, and both paths notify the NumChangeListener. Writing the field
 * re-enters the watcher, so the watcher has the final say on num whenever text is set.
 */
package com.torbenia.wwdz.view.base.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.example.modelcommon.R2;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;

public class WwdzGoodsNumView extends LinearLayout {
    private int num = 1;
    private boolean enableEdit = true;
    /**
     * Upper bound; it stays 999 unless setStock supplies a stock between 1 and 999.
     */
    private int maxNum = 999;
    /**
     * When the limit is hit, selects the first toast message instead of the 999-limit one.
     */
    private boolean hasStock = false;
    private boolean fastClick = false;
    @BindView(R2.id.tv_sub)
    TextView tv_sub;
    @BindView(R2.id.et_num)
    EditText et_num;
    @BindView(R2.id.tv_add)
    TextView tv_add;

    private NumChangeListener numChangeListener;

    public WwdzGoodsNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_goodsnumber_view, this);
        ButterKnife.bind(this);
        et_num.setTypeface(ViewUtil.getBrownRegularTypeface());
        et_num.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or zero text is reset to 1; setText runs this watcher again, and on that
                // pass "1" takes the final branch and notifies the listener as well.
                if (TextUtils.isEmpty(s) || ValueUtils.parseIntSafe(s.toString()) == 0) {
                    et_num.setText(String.valueOf(1));
                    EditTextUtil.moveCursorToEnd(et_num);
                    num = 1;
                } else if (ValueUtils.parseIntSafe(s.toString()) > maxNum) {
                    et_num.setText(String.valueOf(maxNum));
                    EditTextUtil.moveCursorToEnd(et_num);
                    ToastUtil.showToastMessage(hasStock ? "库存不足" : "最多只能一次加999件");
                    num = maxNum;
                } else {
                    num = ValueUtils.parseIntSafe(s.toString());
                }
                if (numChangeListener != null) {
                    numChangeListener.onNumChanged();
                }
            }
        });
    }

    public int getNum() {
        return num;
    }


    @OnClick({R2.id.tv_sub, R2.id.tv_add})
    public void onViewClicked(View view) {
        // Rapid clicks are filtered through ClickFilter only after setFastClick(true) has been
        // called.
        if (fastClick && ClickFilter.isQuickClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_sub) {
            if (!enableEdit) {
                ToastUtil.showToastMessage("当前商品不支持修改数量");
                return;
            }
            // The count never steps below 1.
            if (num > 1) {
                num--;
                // setText also runs the watcher, which re-reads num from the text and notifies the
                // listener before the call below does.
                et_num.setText(String.valueOf(num));
                et_num.clearFocus();
                if (numChangeListener != null) {
                    numChangeListener.onNumChanged();
                }
            }
        } else if (i == R.id.tv_add) {
            if (!enableEdit) {
                ToastUtil.showToastMessage("当前商品不支持修改数量");
                return;
            }
            if (num < maxNum) {
                num++;
                et_num.setText(String.valueOf(num));
                et_num.clearFocus();
                if (numChangeListener != null) {
                    numChangeListener.onNumChanged();
                }
            } else {
                ToastUtil.showToastMessage(hasStock ? "库存不足" : "最多只能一次加999件");
            }

        }
    }

    public void setEditable(boolean editable) {
        et_num.setEnabled(editable);
    }

    /**
     * Disabling also stops typing, but passing true does not re-enable the field;
     * setEditable(true) does that.
     */
    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
        if (!enableEdit) {
            setEditable(false);
        }
    }

    public void setFastClick(boolean fastClick) {
        this.fastClick = fastClick;
    }

    public void setNum(int num) {
        try {
            // num is set before setText, so the watcher's clamping wins: setNum(0) ends at 1 and
            // setNum(5000) ends at maxNum.
            this.num = num;
            et_num.setText(String.valueOf(num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNumChangeListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    public void setStock(int stock) {
      // Only a stock from 1 to 999 changes the limit; any other value keeps the previous maxNum
      // and message, and lowering maxNum does not clamp a num already above it.
      if(stock > 0 && stock <= 999) {
            maxNum = stock;
            hasStock = true;
        }
    }

    public WwdzGoodsNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface NumChangeListener {
        void onNumChanged();
    }
}

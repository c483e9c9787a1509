/*
 * A quantity stepper made of a minus image, an editable number field and a plus image, all
 * inflated from one layout. Button taps go through onClick to stepNumber, and typed edits go
 * through the TextWatcher. Both paths end in setGoodsNumber, which writes the text, refreshes the
 * two button images and reports the value to the listener. The updating flag, and detaching the
 * watcher around setGoodsNumber, keep those writes from being clamped a second time by the
 * watcher.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class GoodsNumberView extends RelativeLayout implements View.OnClickListener {

    private OnNumberChangedListener numberChangedListener;
    private ImageView reduceButton, addButton;
    private EditText numberInput;
    /**
     * When false, the watcher writes typed text back without clamping, and with no purchase limit
     * the plus step caps at 99 instead of 10000.
     */
    private boolean editable;
    /**
     * Raised by stepNumber and lowered at the end of setGoodsNumber; while it is true the watcher
     * ignores text changes, so a button step is not clamped again.
     */
    private boolean updating = false; // 使用标志位防止重复更新

    /**
     * 当前商品数量
     */
    private int goodsNumber = 1;

    /**
     * 商品限购数量，0代表不限购；最小可购数量
     */
    private int goodsLimit = 0, goodsMinLimit = 1;

    public GoodsNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The first setGoodsNumber runs before the watcher is attached, so the starting 1 is shown
     * without clamping, and no listener is set yet to hear it; the field starts disabled.
     */
    private void initView() {
        // 转化View
        View v = View.inflate(getContext(), R.layout.layout_goods_number, this);
        reduceButton = v.findViewById(R.id.goods_reduce);
        addButton = v.findViewById(R.id.goods_add);
        numberInput = v.findViewById(R.id.goods_number);

        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        setGoodsNumber(goodsNumber);
        setEditable(false);
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Any exception from the clamping is printed and not rethrown, so the text change
                // itself does not fail.
                try {
                    if (!updating) { // 避免重复更新
                        String s = e.toString();
                        // An emptied field is refilled with the minimum; the watcher stays
                        // attached here, so that setText re-enters this method with the new text.
                        if (editable && s.length() == 0) {
                            setGoodsNumber(goodsMinLimit);
                            return;
                        }
                        // With a purchase limit, values at or below zero become goodsMinLimit and
                        // values above goodsLimit become goodsLimit; with limit 5, typing 8 shows
                        // a toast and the field becomes 5.
                        if (goodsLimit > 0) {
                            if (editable && ValueUtils.parseIntSafe(s) <= 0) {
                                setGoodsNumber(goodsMinLimit);
                            } else if (editable && ValueUtils.parseIntSafe(s) > goodsLimit) {
                                ToastUtil.showToastMessage("数量不能超过" + goodsLimit);
                                // The watcher is detached while its own replacement text is
                                // written, so that setText does not call back into this method; it
                                // is re-attached right after.
                                numberInput.removeTextChangedListener(this);
                                setGoodsNumber(goodsLimit);
                                numberInput.addTextChangedListener(this);
                            } else {
                                numberInput.removeTextChangedListener(this);
                                setGoodsNumber(ValueUtils.parseIntSafe(s));
                                numberInput.addTextChangedListener(this);
                            }
                        } else {
                            // Without a limit the ceiling is fixed at 10000, so typing 12000 shows
                            // a toast and writes 10000.
                            if (editable && ValueUtils.parseIntSafe(s) <= 0) {
                                setGoodsNumber(goodsMinLimit);
                            } else if (editable && ValueUtils.parseIntSafe(s) > 10000) {
                                ToastUtil.showToastMessage("数量不能超过10000");
                                numberInput.removeTextChangedListener(this);
                                setGoodsNumber(10000);
                                numberInput.addTextChangedListener(this);
                            } else {
                                // Values already in range, and every value when the field is not
                                // editable, go back through setGoodsNumber so the images and
                                // listener follow the typed text.
                                numberInput.removeTextChangedListener(this);
                                setGoodsNumber(ValueUtils.parseIntSafe(s));
                                numberInput.addTextChangedListener(this);
                            }
                        }
                        // The text is read again because setGoodsNumber may have replaced it; the
                        // cursor then goes to its end.
                        s = numberInput.getText().toString();
                        numberInput.setSelection(s.length());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the next value from the text currently shown, not from goodsNumber, and hands it to
     * setGoodsNumber. updating is raised first so the watcher skips the resulting setText;
     * setGoodsNumber lowers it again.
     */
    private void stepNumber(boolean add){
        updating = true;  // 设置标志位，避免递归
        String result;
        goodsNumber = ValueUtils.parseIntSafe(this.numberInput.getText().toString());
        String current = String.valueOf(goodsNumber).trim();
        if (add) {
            // 加法
            if (goodsLimit > 0) {
                // With a limit, both editable states cap at goodsLimit: with limit 5 and 4 shown,
                // 4+1 >= 5 gives 5, and pressing again at 5 keeps 5.
                if (!editable && ValueUtils.parseIntSafe(current) + 1 >= goodsLimit) {
                    result = "" + goodsLimit;
                } else if (editable && ValueUtils.parseIntSafe(current) + 1 >= goodsLimit) {
                    result = "" + goodsLimit;
                } else {
                    result = String.valueOf(ValueUtils.parseIntSafe(current) + 1);
                }
            } else {
                // Without a limit the cap is 99 for a non-editable field and 10000 for an editable
                // one; 98 steps to 99 in the first case and stays there.
                if (!editable && ValueUtils.parseIntSafe(current) + 1 >= 99) {
                    result = "" + 99;
                } else if (editable && ValueUtils.parseIntSafe(current) + 1 >= 10000) {
                    result = "" + 10000;
                } else {
                    result = String.valueOf(ValueUtils.parseIntSafe(current) + 1);
                }
            }
        } else {
            // 减法
            if (ValueUtils.parseIntSafe(current) > goodsMinLimit) {
                // The decrement never goes below goodsMinLimit: with minimum 1, 3 becomes 2 and 1
                // stays 1.
                result = String.valueOf(ValueUtils.parseIntSafe(current) - 1);
            } else {
                result = String.valueOf(goodsMinLimit);
            }
        }

        setGoodsNumber(ValueUtils.parseIntSafe(result));
    }

    /**
     * 加载限购数量+增加按钮的状态
     */
    private void setAddBgColor(int currentNumber) {
        // The plus image shows as disabled once the value reaches the ceiling the watcher uses,
        // which is goodsLimit when one is set and 10000 otherwise.
        if (goodsLimit > 0) {
            // 限购显示图片
            if (currentNumber >= goodsLimit) {
                addButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_add_disable));
            } else {
                addButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_add_enable));
            }
        } else {
            if (currentNumber >= 10000) {
                addButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_add_disable));
            } else {
                addButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_add_enable));
            }
        }
    }

    /**
     * 设置减按钮的状态
     */
    private void setReduceBgColor(int currentNumber) {
        // The minus image shows as disabled at or below goodsMinLimit, the same floor stepNumber
        // uses.
        if (currentNumber <= goodsMinLimit) {
            reduceButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_reduce_disable));
        } else {
            reduceButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_reduce_enable));
        }
    }

    public int getGoodsNumber() {
        // Reads the field rather than goodsNumber, so it reflects typed text as well as steps; an
        // empty field reports 1 whatever goodsMinLimit is.
        String numberInputText = numberInput.getText().toString().trim();
        if (!TextUtils.isEmpty(numberInputText)) {
            return ValueUtils.parseIntSafe(numberInputText);
        }
        else {
            return 1;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Disabling the EditText blocks typing only; the plus and minus images still step the
        // value through onClick.
        numberInput.setEnabled(editable);
    }

    @Override
    public void onClick(View view) {
        // Both images share this listener and are told apart by their view id.
        switch (view.getId()) {
            case R.id.goods_add:
                stepNumber(true);
                break;
            case R.id.goods_reduce:
                stepNumber(false);
                break;
        }
    }

    /**
     * 设置限购数量,小于等于0代表不限购   PS:最好在setGoodsNumber前调用
     */
    public void setGoodsLimit(int limit) {
        // Only stored; the shown value and images are not re-clamped until the next
        // setGoodsNumber, step or edit.
        this.goodsLimit = limit;
    }

    /**
     * 设置最小可购数量  PS:最好在setGoodsNumber前调用
     */
    public void setGoodsMinLimit(int minLimit) {
        this.goodsMinLimit = minLimit;
    }

    /**
     * 对外接口，设置商品数量
     */
    public void setGoodsNumber(int num) {
        // 设置数字
        numberInput.setText(String.valueOf(num));
        // setText above has already run the watcher unless the caller detached it. When the
        // watcher replaced the text, it has already set the images and reported the shown value.
        if (!String.valueOf(num).equals(numberInput.getText().toString())) {
            return;
        }
        setReduceBgColor(num);
        setAddBgColor(num);
        // 回调
        if (numberChangedListener != null && numberInput != null) {
            numberChangedListener.onNumberChanged(numberInput, num);
        }
        // Every button step ends here, so this is where the flag raised in stepNumber is lowered.
        updating = false;  // 更新完成后重置标志位
    }

    /**
     * 对外数字被点击监听
     */
    public void setOnClickNumberInterface(OnNumberChangedListener l) {
        // One listener is held; a later call replaces it, and null stops reporting.
        this.numberChangedListener = l;
    }

    /**
     * Receives the EditText that shows the value and the number written to it.
     */
    public interface OnNumberChangedListener {
        void onNumberChanged(TextView v, int number);
    }

}

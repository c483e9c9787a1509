/*
 * Lets the user pick a commission percentage from 0 to maxNumber, either by typing into an
 * EditText or by tapping the reduce and add icons. Every change goes through setGoodsNumber, which
 * stores the value, writes it back into the input, greys out an icon at either limit and tells the
 * registered ScaleListener. A TextWatcher clamps typed text. Because setGoodsNumber rewrites the
 * text, that watcher also runs after each button tap or outside call.
 */
package com.torbenia.wwdz.ui.shop.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;

/*
 * 佣金比例选择器
 * */
public class CommissionScaleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Current value, 20 at first and written into the input by initView. maxNumber is the upper
     * limit used for typed input, the add button and the add icon.
     */
    private int goodsNumber = 20;
    private int maxNumber = 80;

    private EditText numberInput;
    private ImageView reduceImage, addImage;

    private ScaleListener scaleListener;

    public CommissionScaleView(Context context) {
        this(context, null);
    }

    public CommissionScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommissionScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.commission_scale_view, this);
        reduceImage = (ImageView) view.findViewById(R.id.ivViewReduce);
        addImage = (ImageView) view.findViewById(R.id.ivViewAdd);
        numberInput = (EditText) view.findViewById(R.id.tvViewNum);

        reduceImage.setOnClickListener(this);
        addImage.setOnClickListener(this);
        // Runs before the TextWatcher is attached and before any ScaleListener can be set, so the
        // starting 20 is shown but not reported.
        setGoodsNumber(goodsNumber);

        numberInput.setEnabled(true);
        numberInput.setLongClickable(false);
        numberInput.setTextIsSelectable(false);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dots and spaces are stripped rather than rejected, so typing "1.5" becomes 15.
                String content = s.toString().trim().replace(".", "").replace(" ", "");
                // The watcher detaches itself while it rewrites the text, otherwise setText inside
                // setGoodsNumber would call afterTextChanged again and loop.
                numberInput.removeTextChangedListener(this);
                if (TextUtils.isEmpty(content)) {
                    setGoodsNumber(0);
                    // Puts the cursor back at the end of the rewritten text so typing continues
                    // after the digits.
                    numberInput.setSelection(numberInput.getText().length());
                    numberInput.addTextChangedListener(this);
                    return;
                }
                int number = ValueUtils.toInt(content);
                // Clamp example: typing 95 with maxNumber 80 rewrites the field to 80.
                if (number > maxNumber) {
                    setGoodsNumber(maxNumber);
                } else if (number < 0) {
                    setGoodsNumber(0);
                } else {
                    setGoodsNumber(number);
                }
                numberInput.setSelection(numberInput.getText().length());
                numberInput.addTextChangedListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivViewReduce:
                adjustNumber(false);
                break;
            case R.id.ivViewAdd:
                adjustNumber(true);
                break;
        }
    }

    private void adjustNumber(boolean ifAdd) {
        // Re-reads the value from the input with any "%" removed instead of relying on the stored
        // goodsNumber.
        goodsNumber = ValueUtils.toInt(numberInput.getText().toString().replace("%", ""));
        String number = String.valueOf(goodsNumber).trim();
        String initNumber = "0";
        if (ifAdd) {
            // At 79 or 80 a tap on add gives 80; below that it adds one.
            if ((ValueUtils.toInt(number) + 1) >= maxNumber) {
                initNumber = "" + maxNumber;
            } else {
                initNumber = String.valueOf(ValueUtils.toInt(number) + 1);
            }
        } else {
            int original = ValueUtils.toInt(number);
            // Reduce gives original minus one when above 1, otherwise 0, so both 1 and 0 give 0.
            if (original > 1) {
                initNumber = String.valueOf(original - 1);
            }
        }
        setGoodsNumber(ValueUtils.toInt(initNumber));
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    /**
     * When called from a button or from outside, setText triggers the watcher, which calls this
     * again with the same value, so the listener hears each such change twice.
     */
    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
        numberInput.setText(goodsNumber + "");
        setReduceBgColor(goodsNumber);
        setAddBgColor(goodsNumber);
        if (scaleListener != null) {
            scaleListener.getScale(goodsNumber);
        }
    }

    public void setOnCommissionScaleInterface(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface ScaleListener {
        void getScale(int scale);
    }

    /**
     * The reduce icon is greyed at 0 and the add icon at maxNumber or above, matching the limits
     * the buttons enforce.
     */
    private void setReduceBgColor(int count) {
        if (count < 1) {
            reduceImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_number_reduce_no));
        } else {
            reduceImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_number_reduce));
        }
    }

    private void setAddBgColor(int count) {
        if (count >= maxNumber) {
            addImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_number_add_no));
        } else {
            addImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_number_add));
        }
    }
}

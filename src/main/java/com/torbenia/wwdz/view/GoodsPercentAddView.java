/*
 * A percent stepper built on the same layout as the quantity stepper; its field shows an integer
 * followed by "%". Button taps in onClick and typed edits in the watcher both parse the part
 * before "%", clamp it to 0..100 and write it back through setGoodsNumber. setGoodsNumber also
 * sets the button images and notifies the listener. The settingNumber flag is raised only around
 * setText inside setGoodsNumber, and it keeps the watcher from handling the view's own writes.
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

public class GoodsPercentAddView extends RelativeLayout implements View.OnClickListener {

    private OnPercentChangedListener percentChangedListener;
    private ImageView reduceButton, addButton;
    private EditText numberInput;
    private boolean editable;
    /**
     * True only while setGoodsNumber calls setText, so the watcher returns at once for that
     * change.
     */
    private boolean settingNumber;

    /**
     * 当前百分比
     */
    private int percent=0;

    public GoodsPercentAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPercentAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The starting "0%" is written before the watcher is attached and before any listener is set;
     * unlike the quantity stepper, the field starts enabled.
     */
    private void initView() {
        // 装配View
        View v = View.inflate(getContext(), R.layout.layout_goods_number, this);
        reduceButton = v.findViewById(R.id.goods_reduce);
        addButton = v.findViewById(R.id.goods_add);
        numberInput = v.findViewById(R.id.goods_number);

        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        setGoodsNumber(percent);
        setEditable(true);
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                if (settingNumber) {
                    return;
                }
                // If the "%" is deleted, the value resets to 0. setGoodsNumber writes "0%" without
                // passing through this method again.
                if (!e.toString().contains("%")) {
                    setGoodsNumber(0);
                    return;
                }
                // Only the text before the first "%" counts: typing into "12%" to get "12%5" keeps
                // 12 and rewrites the field as "12%".
                String s = e.toString().substring(0, e.toString().indexOf("%"));
                // An empty number, as in a bare "%", becomes 0.
                if (editable && s.length() == 0) {
                    setGoodsNumber(0);
                    return;
                }
                // Values over 100 show a toast and become 100, so typing "250%" ends as "100%";
                // this cap applies only while the field is editable.
                if (editable && ValueUtils.parseIntSafe(s) > 100) {
                    ToastUtil.showToastMessage("佣金百分比不能超过100%");
                    // Detaching the watcher comes on top of settingNumber; either one alone keeps
                    // this rewrite from re-entering the method.
                    numberInput.removeTextChangedListener(this);
                    setGoodsNumber(100);
                    numberInput.addTextChangedListener(this);
                } else {
                    // A number below zero becomes 0; any other value is written back as parsed.
                    if (ValueUtils.parseIntSafe(s) < 0) {
                        numberInput.removeTextChangedListener(this);
                        setGoodsNumber(0);
                        numberInput.addTextChangedListener(this);
                    } else {
                        numberInput.removeTextChangedListener(this);
                        setGoodsNumber(ValueUtils.parseIntSafe(s));
                        numberInput.addTextChangedListener(this);
                    }
                }
                // The index comes from the shown text minus its "%". For "25%" it is 2, which puts
                // the cursor before the "%" so typing edits the number.
                numberInput.setSelection(numberInput.getText().length() - 1);
            }
        });
    }

    /**
     * 设置加按钮的状态
     */
    private void setAddBgColor(int currentNumber) {
        // The plus image shows as disabled at 100, the ceiling that both the buttons and the
        // watcher use.
        if (currentNumber >= 100) {
            addButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_add_disable));
        } else {
            addButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_add_enable));
        }
    }

    /**
     * 设置减按钮的状态
     */
    private void setReduceBgColor(int currentNumber) {
        // The minus image shows as disabled at 0 and below.
        if (currentNumber <= 0) {
            reduceButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_reduce_disable));
        } else {
            reduceButton.setImageDrawable(getResources().getDrawable(R.drawable.shape_reduce_enable));
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Disabling the EditText blocks typing but not the two buttons, which parse whatever text
        // is shown.
        numberInput.setEnabled(editable);
    }

    @Override
    public void onClick(View view) {
        // Both buttons parse the number before "%" and step it by one within 0..100. For example,
        // "40%" becomes "41%" or "39%", "100%" stays "100%" on plus, and "0%" stays "0%" on minus.
        // An empty field is left as it is.
        switch (view.getId()) {
            case R.id.goods_add:
                String result;
                String inputText = numberInput.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    String[] arr = inputText.split("%");
                    percent = ValueUtils.parseIntSafe(arr[0]);
                    String current = String.valueOf(percent).trim();
                    // Both branches apply the same cap of 100, whatever the value of editable.
                    if (!editable) {
                        if (ValueUtils.parseIntSafe(current) + 1 < 100) {
                            result = String.valueOf(ValueUtils.parseIntSafe(current) + 1);
                        } else {
                            result = "" + 100;
                        }
                    } else {
                        if (ValueUtils.parseIntSafe(current) + 1 < 100) {
                            result = String.valueOf(ValueUtils.parseIntSafe(current) + 1);
                        } else {
                            result = "" + 100;
                        }
                    }
                    setGoodsNumber(ValueUtils.parseIntSafe(result));
                }
                break;
            case R.id.goods_reduce:
                String r;
                String s = numberInput.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    String[] arr = s.split("%");
                    percent = ValueUtils.parseIntSafe(arr[0]);
                    String current = String.valueOf(percent).trim();
                    if (ValueUtils.parseIntSafe(current) > 0) {
                        r = String.valueOf(ValueUtils.parseIntSafe(current) - 1);
                    } else {
                        r = "" + 0;
                    }
                    setGoodsNumber(ValueUtils.parseIntSafe(r));
                }
                break;
        }
    }

    /**
     * 对外接口，设置百分比
     */
    public void setGoodsNumber(int num) {
        // 设置数字
        settingNumber = true;
        // num is written as given with a "%" after it; clamping to 0..100 is done by the callers
        // in this class, not here.
        numberInput.setText(num + "%");
        settingNumber = false;
        numberInput.setSelection(numberInput.getText().length() - 1);
        // The flag keeps the watcher from handling this setText, so the listener is called once.
        setReduceBgColor(num);
        setAddBgColor(num);
        // 回调
        if (percentChangedListener != null && numberInput != null) {
            // Called on every write, including ones that leave the value unchanged, such as plus
            // at 100.
            percentChangedListener.onPercentChanged(numberInput, num);
        }
    }

    /**
     * 对外数字被点击监听
     */
    public void setOnClickNumberInterface(OnPercentChangedListener percentChangedListener) {
        // One listener is held; a later call replaces it.
        this.percentChangedListener = percentChangedListener;
    }

    /**
     * Receives the EditText and the percent as an int, without the "%".
     */
    public interface OnPercentChangedListener {
        void onPercentChanged(TextView v, int number);
    }

}

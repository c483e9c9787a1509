package com.torbenia.wwdz.ui.shop.coupon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class CouponNumView extends RelativeLayout {

    @BindView(2131297995)
    ImageView ivCouponNumReduce;
    @BindView(2131301276)
    EditText tvCouponNum;
    @BindView(2131297994)
    ImageView ivCouponNumAdd;

    /**
     * Defaults before attributes are max 10, min 1, not editable. Attribute indices are 0
     * editable, 1 maxNum, 2 minNum.
     */
    int maxNum;
    int minNum;
    boolean editable;

    int num;

    public CouponNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxNum = 10;
        minNum = 1;
        editable = false;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CouponNumView, 0, 0);
        editable = typedArray.getBoolean(0, editable);
        maxNum = typedArray.getInteger(1, maxNum);
        minNum = typedArray.getInteger(2, minNum);
        typedArray.recycle();

        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494489, this);
        ButterKnife.bind(this);
        // When not editable the text field is disabled, so the count changes only through the
        // buttons.
        tvCouponNum.setEnabled(editable);
        // Starts at minNum. The icons keep their layout images until the first click.
        setCouponNum(minNum);
    }

    @OnClick({2131297995, 2131297994})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_coupon_num_add:
                changeNum(true);
                break;
            case R.id.iv_coupon_num_reduce:
                changeNum(false);
                break;
            default:
                break;
        }
    }

    // Steps the count up or down and shows the disabled icons at the limits.
    private void changeNum(boolean add) {
        readTypedNum();
        int num;
        int res1 = 2131624106;
        int res2 = 2131624108;
        if (add) {
            // Adding clamps at maxNum and switches the add icon once the result reaches it. With
            // max 10, 9 becomes 10 with the limit icon, and 10 stays 10.
            if (this.num + 1 >= maxNum) {
                res1 = 2131624107;
            }
            num = this.num + 1 >= maxNum ? maxNum : this.num + 1;
        } else {
            // Reducing above minNum steps down by one, and the icon switches when the result is
            // minNum (with min 1, 2 becomes 1). At or below minNum the value is set to minNum.
            if (this.num > minNum) {
                if (this.num - 1 == minNum) {
                    res2 = 2131624109;
                }
                num = this.num - 1;
            } else {
                res2 = 2131624109;
                num = minNum;
            }
        }
        // Both icons are set on every click, so leaving a limit restores the normal icon on the
        // other button.
        ivCouponNumAdd.setImageResource(res1);
        ivCouponNumReduce.setImageResource(res2);
        setCouponNum(num);
    }

    /**
     * Stores and shows the value without clamping to minNum or maxNum and without updating the
     * icons.
     */
    public void setCouponNum(int num) {
        this.num = num;
        tvCouponNum.setText(String.valueOf(num));
    }

    public int getCurNum() {
        readTypedNum();
        return num;
    }

    // Takes a number typed into the text field within minNum..maxNum as the current count; other
    // text keeps the count.
    private void readTypedNum() {
        try {
            int typed = Integer.parseInt(tvCouponNum.getText().toString().trim());
            if (typed >= minNum && typed <= maxNum) {
                num = typed;
            }
        } catch (NumberFormatException e) {
            // not a number, keep the current count
        }
    }

}

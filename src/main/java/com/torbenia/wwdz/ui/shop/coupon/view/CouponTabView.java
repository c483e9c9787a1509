/*
 * A three-option tab bar whose button labels come from XML attributes. The constructor reads the
 * labels, inflates and binds the radio group, then attaches one check listener. That listener maps
 * the checked button id to the matching OnSelectTabListener callback. A listener set later through
 * setOnSelectTabInterface receives only checks made after it is set.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class CouponTabView extends LinearLayout {

    /**
     * Labels read from attribute indices 0, 1 and 2 of the CouponTabView styleable; each is null
     * when its attribute is absent.
     */
    String reductionText;
    String thresholdText;
    String discountText;

    @BindView(2131299839)
    RadioButton rbtCouponTabReduction;
    @BindView(2131299840)
    RadioButton rbtCouponTabThreshold;
    @BindView(2131299838)
    RadioButton rbtCouponTabDiscount;
    @BindView(2131299837)
    RadioGroup rbpCouponTab;

    private OnSelectTabListener listener;

    public interface OnSelectTabListener {
        void onReductionSelected();

        void onThresholdSelected();

        void onDiscountSelected();
    }

    public CouponTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CouponTabView, 0, 0);
        reductionText = typedArray.getString(0);
        thresholdText = typedArray.getString(1);
        discountText = typedArray.getString(2);
        typedArray.recycle();

        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494490, this);
        // Binding must follow inflation so that the radio buttons exist when the labels and
        // listener are applied.
        ButterKnife.bind(this);
        rbtCouponTabReduction.setText(reductionText);
        rbtCouponTabThreshold.setText(thresholdText);
        rbtCouponTabDiscount.setText(discountText);
        rbpCouponTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as the -1 that RadioGroup reports when the check is cleared,
                // matches no branch and calls nothing.
                if (checkedId == R.id.rbt_coupon_tab_reduction) {
                    if (null != listener) {
                        listener.onReductionSelected();
                    }
                } else if (checkedId == R.id.rbt_coupon_tab_threshold) {
                    if (null != listener) {
                        listener.onThresholdSelected();
                    }
                } else if (checkedId == R.id.rbt_coupon_tab_discount) {
                    if (null != listener) {
                        listener.onDiscountSelected();
                    }
                }
            }
        });
    }

    public void setOnSelectTabInterface(OnSelectTabListener listener) {
        this.listener = listener;
    }

}

/*
 * A labeled row whose name and three visibility flags come from XML. The constructor reads them,
 * then inflates the child layout, binds its children and applies the values once. Callers later
 * set the description text and color, and read the chosen count from the embedded number picker.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtils;

public class CouponHorizontalView extends RelativeLayout {

    @BindView(2131301272)
    TextView tvCouponHorizontalName;
    @BindView(2131301271)
    TextView tvCouponHorizontalDesc;
    @BindView(2131297991)
    ImageView ivCouponHorizontalMore;
    @BindView(2131303129)
    View vCouponHorizontalLine;
    @BindView(2131303351)
    CouponNumView viewCouponNum;

    private final String couponName;
    /**
     * Defaults when an attribute is absent: the line and the more icon are shown, and the number
     * picker is hidden.
     */
    private boolean lineVisible = true;
    private boolean moreVisible = true;
    private boolean numVisible = false;

    public CouponHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 to 3 follow the attribute order of the CouponHorizontalView styleable. A
        // missing name gives null, which leaves the name text empty.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CouponHorizontalView, 0, 0);
        couponName = typedArray.getString(3);
        lineVisible = typedArray.getBoolean(0, lineVisible);
        moreVisible = typedArray.getBoolean(1, moreVisible);
        numVisible = typedArray.getBoolean(2, numVisible);
        typedArray.recycle();

        initView();
    }

    private void initView() {
        // Inflation must come before binding, because binding looks up the children that this
        // layout adds.
        inflate(getContext(), 2131494488, this);
        ButterKnife.bind(this);
        tvCouponHorizontalName.setText(couponName);
        ViewUtils.setVisible(vCouponHorizontalLine, lineVisible);

        ViewUtils.setVisible(viewCouponNum, numVisible);

        if (moreVisible) {
            ivCouponHorizontalMore.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // change when the icon is hidden.
            ivCouponHorizontalMore.setVisibility(INVISIBLE);
        }
    }

    public void setDesc(String desc) {
        tvCouponHorizontalDesc.setText(desc);
    }

    public void setDescFontColor(int color) {
        tvCouponHorizontalDesc.setTextColor(color);
    }

    public int getCouponNum() {
        if (viewCouponNum != null) {
            return viewCouponNum.getCurNum();
        }else {
            // Fallback when the picker field is null. Otherwise getCurNum first takes any in-range
            // number typed into the field, so a typed edit counts even without a button press.
            return 1;
        }
    }
}

/*
 * A coupon row that shows the state of the chosen coupon and opens a coupon picker when tapped.
 * setCouponInfo maps a status code to the price label and its colour, and setUIStyle sets the row
 * height, text sizes and base colours. Because setUIStyle resets the price colour, status has to
 * be applied after style, as initView does. When clickable is false a tap shows a locked notice
 * instead of the picker.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.goods.fragment.CouponSelectDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 优惠券识别View
 */
public class CouponIdentifyView extends BaseCouponView implements View.OnClickListener {

    /**
     * These are filled in initView, which the base constructor calls, so they must have no
     * initializers or they would be reset to null afterwards.
     */
    private TextView tvCouponTitle, tvCouponPrice;
    private LinearLayout identifyLayout;

    public CouponIdentifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponIdentifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        View view = View.inflate(getContext(), 2131494222, this);

        identifyLayout = view.findViewById(2131299168);
        tvCouponTitle = view.findViewById(2131301684);
        tvCouponPrice = view.findViewById(2131301683);

        identifyLayout.setOnClickListener(this);

        // Style 1 comes first and the status after it, because setUIStyle resets the price colour
        // and setCouponInfo then sets it for status 111.
        setUIStyle(1);
        setClickStatus(true);
        setCouponInfo(111, "", "");
    }

    @Override
    public void setCouponInfo(int status, String couponPrice, String couponId) {
        super.setCouponInfo(status, couponPrice, couponId);
        // Status 444 shows the discount, for example "20" becomes "- ¥20". Statuses 111 and 333
        // clear couponPrice to "". Any other code leaves the label text as it was.
        switch (status) {
            case 111:
                tvCouponPrice.setText("查看优惠券");
                this.couponPrice = "";
                break;
            case 333:
                tvCouponPrice.setText("不使用优惠券");
                this.couponPrice = "";
                break;
            case 444:
                tvCouponPrice.setText("- ¥" + couponPrice);
                this.couponPrice = couponPrice;
                break;
        }

        // The price is red for 111 and 444 in either style. Every other status gets the style's
        // neutral colour. An unknown style leaves the colour as it was.
        switch (uiStyle) {
            case 1:
                tvCouponPrice.setTextColor(status == 111 || status == 444 ? Color.parseColor("#EA3131") : Color.parseColor("#1E1E1E"));
                break;
            case 2:
                tvCouponPrice.setTextColor(status == 111 || status == 444 ? Color.parseColor("#EA3131") : Color.parseColor("#5A5A5A"));
                break;
        }
    }

    public LinearLayout getLlIdentityCoupon(){
        return identifyLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131299168) {
            // A locked coupon gets a notice dialog, and the picker never opens.
            if (!clickable) {
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setBodyText("优惠券已锁定，本单不可修改哦！");
                commonDialog.setRightButtonText("确定");
                commonDialog.showDialog(getContext());
                return;
            }

            // The picker is added only when the context resolves to an Activity that is not
            // finishing. Otherwise the tap is ignored.
            Activity activity = ActivityUtil.getActivity(getContext());
            if (null != activity && !activity.isFinishing()) {
                CouponSelectDialog couponSelectDialog = CouponSelectDialog
                        .newInstance(sourceId, sourceName, sourceType, "2", sourceExtra, couponId, activityContent, extraInfo);
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(couponSelectDialog, "CouponSelectDialog");
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Style 1 makes the row 50dp high with 14sp text, and style 2 makes it 40dp with 13sp text.
     * Both set the title and price to the same neutral colour, so a status colour must be
     * reapplied afterwards.
     */
    @Override
    public void setUIStyle(int uiStyle) {
        super.setUIStyle(uiStyle);
        switch (uiStyle) {
            case 1:
                ((LayoutParams) identifyLayout.getLayoutParams()).height = ViewUtil.dpToPx(50.0F);
                identifyLayout.requestLayout();
                tvCouponTitle.setTextSize(14);
                tvCouponTitle.setTextColor(Color.parseColor("#1E1E1E"));
                tvCouponPrice.setTextSize(14);
                tvCouponPrice.setTextColor(Color.parseColor("#1E1E1E"));
                break;
            case 2:
                ((LayoutParams) identifyLayout.getLayoutParams()).height = ViewUtil.dpToPx(40.0F);
                identifyLayout.requestLayout();
                tvCouponTitle.setTextSize(13);
                tvCouponTitle.setTextColor(Color.parseColor("#5A5A5A"));
                tvCouponPrice.setTextSize(13);
                tvCouponPrice.setTextColor(Color.parseColor("#5A5A5A"));
                break;
        }
    }
}

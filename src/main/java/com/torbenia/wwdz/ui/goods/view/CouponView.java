/*
 * Renders one coupon row: it inflates its layout into itself, shows either a prompt or a discount,
 * and on tap shows either a locked notice or a coupon picker dialog. initView wires the container
 * click, then applies style 1, the clickable flag and status 111, in that order. setUIStyle resets
 * the value text to the style's neutral color, so setCouponInfo must run after any style change to
 * restore the red used for statuses 111 and 444. The overrides and the click handler share fields
 * inherited from BaseCouponView, such as uiStyle, clickable, couponId and the source fields.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.goods.fragment.CouponSelectDialog;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class CouponView extends BaseCouponView implements View.OnClickListener {
    private LinearLayout container;
    private ImageView icon;
    private TextView titleText;
    private TextView valueText;

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Inflating with this as root attaches the layout directly under this view, so the lookups
        // below search its own children.
        View rootView = View.inflate(getContext(), R.layout.layout_coupon, this);
        container = rootView.findViewById(R.id.ll_coupon_container);
        icon = rootView.findViewById(R.id.iv_ticket_view);
        titleText = rootView.findViewById(R.id.tv_coupon_title);
        valueText = rootView.findViewById(R.id.tv_coupon_value);
        container.setOnClickListener(this);

        // Order matters here: setUIStyle paints the value text neutral, and the following
        // setCouponInfo repaints it red for status 111.
        setUIStyle(1);
        setClickStatus(true);
        setCouponInfo(111, "", "");
    }

    @Override
    public void setCouponInfo(int status, String couponPrice, String couponId) {
        // The base call runs first, and the switch below then overwrites couponPrice, so for
        // statuses 111, 222 and 333 the stored price is empty whatever was passed. An unlisted
        // status leaves the text and the price as the base call left them.
        super.setCouponInfo(status, couponPrice, couponId);

        switch (status) {
            case 111:
                valueText.setText("查看优惠券");
                this.couponPrice = "";
                break;
            case 222:
                valueText.setText("暂无可用优惠券");
                this.couponPrice = "";
                break;
            case 333:
                valueText.setText("不使用优惠券");
                this.couponPrice = "";
                break;
            case 444:
                // For example, couponPrice "20" shows as "-20元" and is stored unchanged.
                valueText.setText("-" + couponPrice + "元");
                this.couponPrice = couponPrice;
                break;
        }

        switch (uiStyle) {
            case 1:
                // Only statuses 111 and 444 get the red accent, and the rest use the style's
                // neutral color; a uiStyle other than 1 or 2 leaves the color as it was.
                valueText.setTextColor(status == 111 || status == 444 ? Color.parseColor("#EA3131") : Color.parseColor("#1E1E1E"));
                break;
            case 2:
                valueText.setTextColor(status == 111 || status == 444 ? Color.parseColor("#EA3131") : Color.parseColor("#5A5A5A"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coupon_container:
                // When the coupon is locked, a notice with a single confirm button is shown
                // instead of the picker.
                if (!clickable) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText("优惠券已锁定，本单不可修改哦！");
                    dialog.setRightButtonText("确定");
                    dialog.showDialog(getContext());
                } else {
                    Activity activity = ActivityUtil.getActivity(getContext());
                    // The picker is added only to a live activity; commitAllowingStateLoss lets
                    // the add go through after the activity has saved its state instead of
                    // throwing.
                    if (activity != null && !activity.isFinishing()) {
                        CouponSelectDialog couponSelectDialog = CouponSelectDialog.newInstance(sourceId, sourceName, sourceType, "0", sourceExtra, couponId, activityContent,
                                extraInfo);
                        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                        transaction.add(couponSelectDialog, "CouponSelectDialog");
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
        }
    }

    @Override
    public void setUIStyle(int style) {
        super.setUIStyle(style);

        switch (style) {
            case 1:
                // The cast requires the container's layout params to be LinearLayout params, and
                // requestLayout makes the new height, 50dp here, take effect.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                layoutParams.height = ViewUtil.dpToPx(50);
                container.requestLayout();
                icon.setVisibility(VISIBLE);
                titleText.setTextSize(14);
                titleText.setTextColor(Color.parseColor("#1E1E1E"));
                valueText.setTextSize(14);
                valueText.setTextColor(Color.parseColor("#1E1E1E"));
                break;
            case 2:
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) container.getLayoutParams();
                layoutParams2.height = ViewUtil.dpToPx(45);
                container.requestLayout();
                icon.setVisibility(GONE);
                titleText.setTextSize(13);
                titleText.setTextColor(Color.parseColor("#5A5A5A"));
                valueText.setTextSize(13);
                valueText.setTextColor(Color.parseColor("#5A5A5A"));
                break;
        }
    }
}

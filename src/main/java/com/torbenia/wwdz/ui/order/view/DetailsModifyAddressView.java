/*
 * Shows a buyer's request to change the delivery address on an order detail screen and lets the
 * seller agree or reject it. setData() must run first. It stores the order and its address-modify
 * info, hides the whole view when there is none, and otherwise picks the pending layout for status
 * 0 or the result layout for any other status. In the pending state each button opens a
 * confirmation dialog. The dialog's right button calls submitAddressModify with 1 for agree or 0
 * for reject, which sends the order id and that type to the order service and posts bus events on
 * success.
 */
package com.torbenia.wwdz.ui.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.dialog.ModifyAddressCommonDialog;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class DetailsModifyAddressView extends FrameLayout implements View.OnClickListener {

    private TextView agreeButton;
    private TextView rejectButton;
    private ImageView pendingIcon;
    private TextView pendingText;
    private TextView receiverName;
    private TextView phoneText;
    private TextView addressText;
    private ConstraintLayout pendingLayout;
    private LinearLayout resultLayout;
    private ImageView resultIcon;
    private TextView resultText;

    /**
     * Set only by setData; submitAddressModify reads its order id, so calling submit before
     * setData throws NullPointerException.
     */
    private ShopOrderModel order;
    private ShopOrderModel.AddressModifyInfoBean addressModifyInfo;

    public DetailsModifyAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailsModifyAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this FrameLayout itself and caches every child. The click listeners
     * are attached later, in showPendingInfo, not here.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_detail_modify_address, this);
        agreeButton = findViewById(R.id.agree_button);
        rejectButton = findViewById(R.id.reject_button);
        pendingIcon = findViewById(R.id.pending_icon);
        pendingText = findViewById(R.id.pending_text);
        receiverName = findViewById(R.id.consignee);
        phoneText = findViewById(R.id.phone_text);
        addressText = findViewById(R.id.address_text);
        pendingLayout = findViewById(R.id.pending_info_layout);
        resultLayout = findViewById(R.id.result_info_layout);
        resultIcon = findViewById(R.id.result_icon);
        resultText = findViewById(R.id.result_text);
        phoneText.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * Neither button acts at once: each opens a dialog whose left button cancels, and only the
     * right button calls onAgreeClick or onRejectClick.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.agree_button) {
            ModifyAddressCommonDialog.newInstance()
                    .setTitleContent("同意买家修改地址申请")
                    .setLeftContent("取消")
                    .setRightContent("同意")
                    .setRightClickListener(this::onAgreeClick)
                    .show(getContext());
        } else if (id == R.id.reject_button) {
            ModifyAddressCommonDialog.newInstance()
                    .setTitleContent("拒绝买家修改地址申请")
                    .setLeftContent("取消")
                    .setRightContent("拒绝")
                    .setRightClickListener(this::onRejectClick)
                    .show(getContext());
        }
    }

    private void onAgreeClick(View view) {
        submitAddressModify(1);
    }

    private void onRejectClick(View view) {
        submitAddressModify(0);
    }

    /**
     * type 1 means agree and 0 means reject, as passed by the two dialog handlers. The loading
     * dialog is dismissed on both success and failure, so it never stays up after the call ends.
     */
    public void submitAddressModify(int type) {
        LoadingDialogManager.showDefault(getContext());
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", order.getOrderId());
        params.put("type", type);
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .addressModifyHandle(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Object> response) {
                        LoadingDialogManager.dismissAll();
                        // Posts three event codes on the bus; this view does not redraw itself
                        // here, so any update after a decision depends on subscribers to those
                        // codes.
                        EventBusUtils.postEvent(new EventMessage<>(8037));
                        EventBusUtils.postEvent(new EventMessage<>(1057));
                        EventBusUtils.postEvent(new EventMessage<>(1058));
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Object> response) {
                        LoadingDialogManager.dismissAll();
                    }
                });
    }

    /**
     * Builds a white rounded rectangle with a 0.5dp stroke in the given colour and 4dp corners,
     * used as the border of the two action buttons.
     */
    public GradientDrawable buildButtonBackground(int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setStroke(ScreenUtils2.dpToPx(getContext(), 0.5f), strokeColor);
        gradientDrawable.setCornerRadius(ViewUtil.dpToPx(4.0f));
        return gradientDrawable;
    }

    @SuppressLint("SetTextI18n")
    public void showPendingInfo() {
        ViewUtils.setViewVisible(resultLayout, false);
        ViewUtils.setViewVisible(pendingLayout, true);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), addressModifyInfo.getIcon());
        // Skips the memory cache, so the icon is fetched again each time, even when its URL stays
        // the same.
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), pendingIcon);
        pendingText.setText(addressModifyInfo.getText());
        receiverName.setText(addressModifyInfo.getName());
        phoneText.setText(addressModifyInfo.getPhone());
        // Area and street address are joined with no separator, so any spacing must already be in
        // the data.
        addressText.setText(addressModifyInfo.getArea() + addressModifyInfo.getAddress());
        // The listeners are attached only in the pending state; in the result state the buttons
        // sit in the hidden layout and get no listener from this class.
        rejectButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        rejectButton.setBackground(buildButtonBackground(Color.parseColor("#CBCDD3")));
        agreeButton.setBackground(buildButtonBackground(Color.parseColor("#CF142B")));
    }

    /**
     * A null address-modify info hides the view as GONE and returns early. Any non-null info makes
     * it VISIBLE again, so one view can be reused across orders.
     */
    public void setData(ShopOrderModel order) {
        this.order = order;
        addressModifyInfo = order.getAddressModifyInfo();
        if (addressModifyInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Status 0 is the only value treated as pending; every other status shows the result icon
        // and text with no buttons.
        if (addressModifyInfo.getStatus() == 0) {
            showPendingInfo();
        } else {
            ViewUtils.setViewVisible(resultLayout, true);
            ViewUtils.setViewVisible(pendingLayout, false);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), addressModifyInfo.getIcon());
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), resultIcon);
            resultText.setText(addressModifyInfo.getText());
        }
    }
}

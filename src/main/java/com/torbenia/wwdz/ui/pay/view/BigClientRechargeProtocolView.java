/*
 * Shows the recharge-agreement checkbox with its linked text and sends the signing request when
 * the box is tapped. bindProtocolState sets the initial state: an already signed agreement leaves
 * the box checked and locked. A tap locks the box at once and calls signKaRechargeAgreement. A
 * failed call unchecks and unlocks the box so the user can retry, while a successful call leaves
 * it checked and locked.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.R;

/**
 * 功能描述：大客户充值协议
 */
public class BigClientRechargeProtocolView extends ConstraintLayout {

    @BindView(R.id.cb_big_client_protocol)
    CheckBox cbBigClientProtocol;
    @BindView(R.id.tv_big_client_protocol)
    TextView tvBigClientProtocol;

    public BigClientRechargeProtocolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BigClientRechargeProtocolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view before ButterKnife.bind runs, because binding
        // looks up the checkbox and text among the children that exist at that moment.
        ViewGroup.inflate(getContext(), 2131494469, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this after construction so the bound fields exist; each call replaces both click
     * listeners.
     */
    public void bindProtocolState(boolean isSigned, String navigation) {
        cbBigClientProtocol.setChecked(isSigned);
        setProtocolEnabled(!isSigned);

        cbBigClientProtocol.setOnClickListener(this::onCheckBoxClicked);
        tvBigClientProtocol.setOnClickListener(view -> onProtocolTextClicked(navigation, view));
    }

    private void onCheckBoxClicked(View view) {
        requestSignAgreement();
        // Locking the box right after sending keeps a second tap from sending another request
        // while the first one is pending; only the failure callback unlocks it.
        setProtocolEnabled(false);
    }

    private void onProtocolTextClicked(String navigation, View view) {
        if (!TextUtils.isEmpty(navigation)) {
            // An empty or null route is ignored, so the text does nothing when the caller has no
            // target.
            RouteUtils.route(getContext(), navigation);
        }
    }

    private void setProtocolEnabled(boolean enabled) {
        cbBigClientProtocol.setEnabled(enabled);
    }

    private void requestSignAgreement() {
        WwdzNet.getInstance().createService(PayService.class)
                .signKaRechargeAgreement()
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    // On success nothing changes, so the box stays checked and locked as the tap
                    // left it.
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> result) {

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Object> response) {
                        // On failure the tick added by the tap is removed and the box is unlocked,
                        // so the screen shows the agreement as unsigned again.
                        cbBigClientProtocol.setChecked(false);
                        setProtocolEnabled(true);
                    }
                });
    }
}

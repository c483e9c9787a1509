/*
 * Acts as a shell for the unified checkout screen: initView reads routing parameters from mParams
 * into fields, lays every non-empty one over the launching intent's extras, and hands the
 * resulting Bundle to a UnifyPayFragment that it adds to the container only when none is found.
 * Back-key presses are then routed to that fragment through onKeyDown, which relies on initView
 * having stored payFragment first.
 */
package com.torbenia.wwdz.ui.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.mobile.auth.R;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.pay.fragment.UnifyPayFragment;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一收银台
 */
@IgnorePageTrack
@Route(path = "/pay/unify_pay")
public class UnifyPayActivity extends BaseActivity {
    /**
     * Raw values copied from mParams in initView; each is forwarded to the fragment only when
     * non-empty.
     */
    private String orderNo;
    private String payResultHandle;
    private String operateType;
    private String blindBoxJumpUrl;
    private String targetUrl;
    private String payResultNoOperation;
    /**
     * Parsed from the JSON text of the payWayList parameter; stays null when that text is empty or
     * fails to parse.
     */
    private List<Integer> payWayList;
    @Nullable
    private String detentionTitle;
    @Nullable
    private String detentionContent;
    private String mergePay;
    private String source;
    private String isReturnUrl;
    /**
     * Set in initView and used by onKeyDown to hand back presses to the fragment.
     */
    private UnifyPayFragment payFragment;

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unify_pay;
    }

    @Override
    public void initView() {
        // When mParams is null every field stays null and the fragment receives only the intent
        // extras.
        if (mParams != null) {
            orderNo = mParams.get("orderNo");
            payResultHandle = mParams.get("pay_result_handle");
            operateType = mParams.get("operateType");
            blindBoxJumpUrl = mParams.get("blindBoxJumpUrl");
            targetUrl = mParams.get("targetUrl");
            payResultNoOperation = mParams.get("payResultNoOperation");
            String payWayListStr = mParams.get("payWayList");
            mergePay = mParams.get("mergePay");
            // A malformed list is logged and swallowed, leaving payWayList null, so the payWayList
            // argument is simply left out instead of failing the screen.
            if (!TextUtils.isEmpty(payWayListStr)) {
                try {
                    payWayList = GsonUtil.fromJsonTypedList(payWayListStr, new TypeToken<List<Integer>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            detentionTitle = mParams.get("detentionTitle");
            detentionContent = mParams.get("detentionContent");
            source = mParams.get("source");
            isReturnUrl = mParams.get("isReturnUrl");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Starting from the intent extras keeps any extra not read through mParams; the putString
        // calls below overwrite matching keys only with non-empty values, so an empty parameter
        // leaves the extra's own value in place.
        Bundle arguments = null;
        if (getIntent() != null) {
            arguments = getIntent().getExtras();
        }
        if (arguments == null) {
            arguments = new Bundle();
        }
        if (!TextUtils.isEmpty(orderNo)) {
            arguments.putString("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(payResultHandle)) {
            arguments.putString("pay_result_handle", payResultHandle);
        }
        if (!TextUtils.isEmpty(mergePay)) {
            arguments.putString("mergePay", mergePay);
        }
        // An operateType without an explicit result handle gets a default: with operateType
        // present and pay_result_handle empty, PayResultHandleEnum.DO_NOTHING.getHandle() is
        // stored under pay_result_handle, while a supplied handle is kept unchanged.
        if (!TextUtils.isEmpty(operateType)) {
            if (TextUtils.isEmpty(payResultHandle)) {
                arguments.putString("pay_result_handle", PayResultHandleEnum.DO_NOTHING.getHandle());
            }
            arguments.putString("operateType", operateType);
        }
        if (!TextUtils.isEmpty(blindBoxJumpUrl)) {
            arguments.putString("blindBoxJumpUrl", blindBoxJumpUrl);
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            arguments.putString("targetUrl", targetUrl);
        }
        if (!TextUtils.isEmpty(payResultNoOperation)) {
            arguments.putString("payResultNoOperation", payResultNoOperation);
        }
        if (!ValueUtils.isEmptyCollection(payWayList)) {
            arguments.putIntegerArrayList("payWayList", (ArrayList<Integer>) payWayList);
        }
        if (!TextUtils.isEmpty(detentionTitle)) {
            arguments.putString("detentionTitle", detentionTitle);
        }
        if (!TextUtils.isEmpty(detentionContent)) {
            arguments.putString("detentionContent", detentionContent);
        }
        if (!TextUtils.isEmpty(source)) {
            arguments.putString("source", source);
        }
        if (!TextUtils.isEmpty(isReturnUrl)) {
            arguments.putString("isReturnUrl", isReturnUrl);
        }
        // A fragment already registered under this tag is reused as is, so the freshly built
        // arguments are not applied to it; otherwise a new one is added under UnifyPayFragment.TAG
        // and committed at once, so it is attached before initView returns, with state loss after
        // onSaveInstanceState tolerated.
        payFragment = (UnifyPayFragment) fm.findFragmentByTag("PlayerFragment--->");
        if (payFragment == null) {
            payFragment = UnifyPayFragment.newInstance(arguments);
            ft.add(R.id.container, payFragment, UnifyPayFragment.TAG);
            ft.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is always consumed here, even when payFragment is null, so the default
        // back handling never sees it and the fragment decides what leaving the checkout means;
        // other keys and actions use the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (payFragment != null) {
                payFragment.handleBackPress();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

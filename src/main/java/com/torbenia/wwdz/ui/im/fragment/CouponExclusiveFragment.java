/*
 * Collects an exclusive coupon's threshold, face amount, validity window and usage range, and
 * sends it straight to the current chat partner. initView sets a default window from now to six
 * days later, wires the range rows, and applies any pre-check figure that applyPreCheck stored
 * earlier. The time rows open DateTimeSelectDialog, and each pick is written back through
 * applyDateTime. submitCoupon checks the face amount, multiplies the entered amounts by 100 and
 * posts them to IMApiService; a reply with data closes the hosting CreateCouponDialog.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.im.dialog.CreateCouponDialog;
import com.torbenia.wwdz.ui.im.model.CouponActionModel;
import com.torbenia.wwdz.ui.im.model.CouponPreCheckModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.shop.coupon.diaog.DateTimeSelectDialog;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class CouponExclusiveFragment extends BaseFragment {
    @BindView(R.id.et_quota)
    EditText etQuota;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.cb_range_live)
    CheckBox cbRangeLive;
    @BindView(R.id.cb_range_goods)
    CheckBox cbRangeGoods;
    @BindView(R.id.cb_range_all)
    CheckBox cbRangeAll;
    @BindView(R.id.ll_range_live)
    LinearLayout llRangeLive;
    @BindView(R.id.ll_range_all)
    LinearLayout llRangeAll;
    @BindView(R.id.ll_range_goods)
    LinearLayout llRangeGoods;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_send_coupon)
    TextView tvSendCoupon;
    /**
     * Validity bounds in seconds, since initView divides currentTimeMillis by 1000. They are sent
     * unchanged as useOpenTime and useEndTime.
     */
    private long startTime;
    private long endTime;
    /** The dialog's pre-check can answer before this page's views exist; initView applies it then. */
    private CouponPreCheckModel preCheck;

    public static CouponExclusiveFragment newInstance() {
        return new CouponExclusiveFragment();
    }

    /**
     * The dialog is created before the activity check but is only shown when an activity exists.
     * It uses the platform android.app FragmentManager, and commitAllowingStateLoss avoids an
     * exception if the activity has already saved its state.
     */
    private void showDateTimePicker(boolean start) {
        long defaultTime = start ? startTime : endTime;
        DateTimeSelectDialog dateTimeSelectDialog = DateTimeSelectDialog.newInstance(defaultTime);
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.add(dateTimeSelectDialog, "DateTimeSelectDialog");
        transaction.commitAllowingStateLoss();
        dateTimeSelectDialog.setRange(startTime, endTime, start);
        // The chosen value goes through applyDateTime, which updates only the field for the side
        // that was opened.
        dateTimeSelectDialog.setOnDateTimeSelectedListener((timeStr, timeInt) -> {
            applyDateTime(start, timeStr, timeInt);
        });
    }

    /**
     * The checkboxes are made inert, so taps land on the surrounding rows, whose listeners go
     * through selectRange and keep exactly one box checked. "all" is checked at the start, so
     * getRangeOfUse has a choice before any tap.
     */
    private void initRangeSelector() {
        cbRangeAll.setEnabled(false);
        cbRangeAll.setClickable(false);
        cbRangeGoods.setEnabled(false);
        cbRangeGoods.setClickable(false);
        cbRangeLive.setEnabled(false);
        cbRangeLive.setClickable(false);

        cbRangeAll.setChecked(true);
        llRangeAll.setOnClickListener(this::selectRangeAll);
        llRangeGoods.setOnClickListener(this::selectRangeGoods);
        llRangeLive.setOnClickListener(this::selectRangeLive);
    }

    /**
     * Stores the model first, so a call made before the views are bound is kept and replayed by
     * initView. The quota field is filled only when the model is present, its minQuota is positive
     * and etQuota exists. The division by 100 is an integer division, so both 2000 and 2050 show
     * as 20.
     */
    @SuppressLint("SetTextI18n")
    public void applyPreCheck(CouponPreCheckModel preCheckModel) {
        preCheck = preCheckModel;
        if (preCheckModel != null && preCheckModel.getMinQuota() > 0 && etQuota != null) {
            etQuota.setText(preCheckModel.getMinQuota() / 100 + "");
        }
    }

    private void focusQuota() {
        etQuota.requestFocus();
    }

    private void applyDateTime(boolean start, String timeStr, long timeInt) {
        try {
            if (start) {
                startTime = timeInt;
                tvStartTime.setText(timeStr);
            } else {
                endTime = timeInt;
                tvEndTime.setText(timeStr);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the face amount is checked here; the quota and the times are sent as they stand.
     */
    private void submitCoupon() {
        if (EditTextUtil.isEmpty(etDiscount)) {
            ToastUtil.showToastMessage("请输入券面金额");
            return;
        }
        if (ValueUtils.parseLongSafe(EditTextUtil.getText(etDiscount)) < 1) {
            ToastUtil.showToastMessage("券面金额需大于1元");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Entered whole amounts are multiplied by 100 before sending, so a face amount of 5 goes
        // out as 500 and a quota of 20 as 2000, the same scale that applyPreCheck divides by.
        params.put("quota", ValueUtils.parseLongSafe(EditTextUtil.getText(etQuota)) * 100);
        params.put("discount", ValueUtils.parseLongSafe(EditTextUtil.getText(etDiscount)) * 100);
        params.put("useOpenTime", startTime);
        params.put("useEndTime", endTime);
        params.put("rangeOfUse", getRangeOfUse());
        params.put("receiveUserId", ChatManagerKit.getInstance().getChatId());
        WwdzNet.getInstance().createService(IMApiService.class)
                .sendExclusiveCoupon(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CouponActionModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<CouponActionModel> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CouponActionModel> response) {
                        // A reply with data closes the dialog. Without data the server message is
                        // shown, and the form stays filled for another try.
                        if (response.getData() != null) {
                            closeParentDialog();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Does nothing unless the parent is a CreateCouponDialog; exceptions from close are printed
     * and swallowed.
     */
    private void closeParentDialog() {
        try {
            if (getParentFragment() instanceof CreateCouponDialog) {
                ((CreateCouponDialog) getParentFragment()).close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493475;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Times are kept in seconds: 6 * 24 * 60 * 60 = 518400 seconds puts the default end six
        // days after now. Both values are turned back into milliseconds, as strings, for the date
        // formatter.
        startTime = System.currentTimeMillis() / 1000;
        endTime = startTime + (6 * 24 * 60 * 60);
        tvStartTime.setText(WwdzDateUtils.formatChineseDateString(startTime * 1000 + ""));
        tvEndTime.setText(WwdzDateUtils.formatChineseDateString(endTime * 1000 + ""));

        initRangeSelector();
        // Replays a pre-check that arrived before the views were bound, now that etQuota exists.
        applyPreCheck(preCheck);

        // Posted, so focus is requested once the field is attached and laid out rather than during
        // initView.
        etQuota.post(this::focusQuota);
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.tv_send_coupon})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as quick repeats are dropped for all three targets, the
        // send button included.
        if (ClickFilter.isQuickClick()) return;
        switch (view.getId()) {
            case R.id.rl_start_time:
                showDateTimePicker(true);
                break;
            case R.id.rl_end_time:
                showDateTimePicker(false);
                break;
            case R.id.tv_send_coupon:
                submitCoupon();
                break;
        }
    }

    private void selectRangeAll(View view) {
        selectRange("all");
    }

    private void selectRangeGoods(View view) {
        selectRange("goods");
    }

    private void selectRangeLive(View view) {
        selectRange("live");
    }

    /**
     * Checks exactly the box that matches type and unchecks the other two.
     */
    private void selectRange(String type) {
        cbRangeAll.setChecked("all".equals(type));
        cbRangeGoods.setChecked("goods".equals(type));
        cbRangeLive.setChecked("live".equals(type));
    }

    /**
     * Maps the checked box to the code sent as rangeOfUse: all is 0, goods is 1 and live is 2.
     * With no box checked it also falls back to 0.
     */
    private int getRangeOfUse() {
        if (cbRangeAll.isChecked()) {
            return 0;
        } else if (cbRangeGoods.isChecked()) {
            return 1;
        } else if (cbRangeLive.isChecked()) {
            return 2;
        } else {
            return 0;
        }
    }
}

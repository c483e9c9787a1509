/*
 * A bottom-sheet dialog fragment for entering one custom coupon value, shaped by an integer type
 * read from its arguments. Type 100 shows two amount fields, 200 shows one amount, 400 shows a
 * discount and an amount, and any other value shows an issue count. newInstance packs the
 * arguments. initDialog unpacks them and calls setTotalNum, which runs setupDialogByType to show
 * and hide views, prefill stored values, and wire the watchers and the in-app number keyboard.
 * Keys go to whichever field fullFocused selects, and on confirm onConfirmClick validates per
 * type, passes numbers to PanelCallback and dismisses.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValueModel;
import com.torbenia.wwdz.ui.shop.coupon.view.DialogTitleView;
import com.torbenia.wwdz.ui.warehouse.util.BigDecimalUtil;
import com.torbenia.wwdz.util.DecimalInputWatcher;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.xnumberkeyboard.XNumberKeyboardView;

import java.math.BigDecimal;
import java.math.BigInteger;

public class CouponCustomPanelDialog extends BaseDialogFragment {

    /**
     * 自定义优惠券面板类型
     */
    int couponType;

    /**
     * 优惠券发放数量总数
     */
    String totalNum = "100";
    /**
     * 优惠券发放数量最大值
     */
    int maxIssueCount = 1000;
    @BindView(2131303374)
    DialogTitleView viewDialogTitle;
    @BindView(2131301270)
    TextView tvCouponFullText;
    @BindView(2131297218)
    EditText etCouponFull;
    @BindView(2131301261)
    TextView tvCouponCustomRightText;
    @BindView(2131301260)
    TextView tvCouponCustomLeftText;
    @BindView(2131297217)
    EditText etCouponCustom;
    @BindView(2131303371)
    XNumberKeyboardView viewDialogKeyboard;
    /**
     * initDialog sets only the model matching couponType, so the other two stay null, and
     * setupDialogByType treats a null model as nothing to prefill.
     */
    private CouponValueModel fullReductionValue;
    private CouponValueModel noThresholdValue;
    private CouponValueModel discountValue;

    /**
     * 券使用门槛上限，门槛不得大于该值
     */
    private String limitAmount;

    /**
     * Optional; confirmResult skips the call when this is null.
     */
    private PanelCallback callback;

    /**
     * 无门槛优惠券最大可优惠面值
     */
    String noThresholdMaxValue;

    /**
     * 面板回调
     */
    public interface PanelCallback {
        /**
         * 优惠券编辑完成 点击确认回调
         */
        void onCouponConfirmed(int full, double discount, double totalCount);
    }

    /**
     * Shared by type 200 and the issue-count branch: full is always -100 and discount 0, with the
     * entered integer as the third argument.
     */
    private void submitNoThreshold(int value) {
        confirmResult(-100, 0, value);
    }

    /**
     * The dialog is dismissed whether or not a callback is set, so every successful confirm closes
     * it.
     */
    private void confirmResult(int full, double discount, double totalCount) {
        if (callback != null) {
            callback.onCouponConfirmed(full, discount, totalCount);
        }
        this.dismiss();
    }

    @Override
    protected Dialog createDialog() {
        // Anchors the window to the bottom edge at full screen width, and a touch outside cancels
        // it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493411);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Expects the arguments written by newInstance. The one quota_key entry goes to a model
        // chosen by type, and any type other than 100 or 400 lands in noThresholdValue.
        Bundle bundle = getArguments();
        couponType = bundle.getInt("COUPON_PANEL_TYPE_KEY");
        totalNum = bundle.getString("total_num_key");
        limitAmount = bundle.getString("limit_Amount_key");
        noThresholdMaxValue = bundle.getString("no_threshold_max_face_value_key");
        if (couponType == 100) {
            fullReductionValue = (CouponValueModel) bundle.getSerializable("quota_key");
        } else if (couponType == 400) {
            discountValue = (CouponValueModel) bundle.getSerializable("quota_key");
        } else {
            noThresholdValue = (CouponValueModel) bundle.getSerializable("quota_key");
        }
        // Must run last, because setTotalNum builds the panel from the fields read above.
        setTotalNum(totalNum);
    }

    private void setTextBold(EditText editText, boolean isBold) {
        editText.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Null or empty content leaves the field and its hint as they are. Otherwise the cursor moves
     * to the end, where insertText will append.
     */
    private void setTextIfNotEmpty(EditText editText, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        editText.setText(content);
        editText.setSelection(content.length());
    }

    /**
     * Removes the character before the cursor; with the cursor at 0, or -1 when there is no
     * selection, nothing changes.
     */
    private void deleteLastChar(EditText targetEt) {
        int start = targetEt.getSelectionStart();
        Editable editable = targetEt.getText();
        if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    private String getCouponFullText() {
        return etCouponFull.getText().toString().trim();
    }

    private String getCouponCustomText() {
        return etCouponCustom.getText().toString().trim();
    }

    /**
     * Each call adds a LimitTextWatcher to both fields again, plus the decimal watchers for type
     * 400. Stored amounts are divided by 100 for display, e.g. a quota of 10000 shows as 100.
     */
    private void setupDialogByType() {
        etCouponFull.addTextChangedListener(new LimitTextWatcher(etCouponFull));
        etCouponCustom.addTextChangedListener(new LimitTextWatcher(etCouponCustom));
        String dialogTitleText = "";
        String etCouponCustomText = "输入金额";
        String tvCouponCustomRightTextText = "";
        String tvCouponCustomLeftTextText = "";
        if (couponType == 100) {
            ViewUtils.setVisible(tvCouponFullText, true);
            ViewUtils.setVisible(etCouponFull, true);
            ViewUtils.setVisible(tvCouponCustomRightText, false);
            setTextIfNotEmpty(etCouponFull, fullReductionValue != null ? BigDecimalUtil.divide2(fullReductionValue.getQuota(), "100") : "");
            setTextIfNotEmpty(etCouponCustom, fullReductionValue != null ? BigDecimalUtil.divide2(fullReductionValue.getDiscount(), "100") : "");
            setTextBold(etCouponFull, fullReductionValue != null);
            dialogTitleText = "自定义满减券";
            tvCouponCustomLeftTextText = "减";
        } else if (couponType == 200) {
            ViewUtils.setVisible(tvCouponFullText, false);
            ViewUtils.setVisible(etCouponFull, false);
            ViewUtils.setVisible(tvCouponCustomRightText, true);
            setTextIfNotEmpty(etCouponCustom, noThresholdValue != null ? BigDecimalUtil.divide2(noThresholdValue.getDiscount(), "100") : "");
            setTextBold(etCouponCustom, noThresholdValue != null);
            dialogTitleText = "自定义无门槛券";
            tvCouponCustomLeftTextText = "无门槛";
            tvCouponCustomRightTextText = "元";
        } else if (couponType == 400) {
            ViewUtils.setVisible(tvCouponFullText, false);
            ViewUtils.setVisible(etCouponFull, true);
            ViewUtils.setVisible(tvCouponCustomRightText, true);
            etCouponFull.setHint("输入折扣");
            // The stored discount is divided by 10 for display, so 85 becomes 8.5 before
            // formatOptionalDecimals formats it.
            setTextIfNotEmpty(etCouponFull, discountValue != null ? StringNumberUtil.formatOptionalDecimals(String.valueOf(ValueUtils.parseDoubleSafe(discountValue.getDiscount()) / 10.0)) : "");
            setTextIfNotEmpty(etCouponCustom, discountValue != null ? BigDecimalUtil.divide2(discountValue.getQuota(), "100") : "");
            setTextBold(etCouponCustom, discountValue != null);
            viewDialogKeyboard.setKeyboardType(2);
            viewDialogKeyboard.setSpecialKeyBackground(getContext().getDrawable(2131232847));
            // Both DecimalInputWatchers wrap no-op TextWatchers, so only the watcher's own
            // handling, with arguments (7, 1) here and (7, 2) below, affects the text.
            etCouponFull.addTextChangedListener(new DecimalInputWatcher(etCouponFull, 7, 1, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            }));
            etCouponCustom.addTextChangedListener(new DecimalInputWatcher(etCouponCustom, 7, 2, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            }));
            dialogTitleText = "自定义折扣券";
            tvCouponCustomLeftTextText = "折券，满";
            tvCouponCustomRightTextText = "可用";
        } else {
            ViewUtils.setVisible(tvCouponFullText, false);
            ViewUtils.setVisible(etCouponFull, false);
            ViewUtils.setVisible(tvCouponCustomRightText, true);
            // setTotalNum has already replaced an empty totalNum with "100", so this branch always
            // prefills the field and makes it bold.
            setTextIfNotEmpty(etCouponCustom, "" + totalNum);
            setTextBold(etCouponCustom, !TextUtils.isEmpty("" + totalNum));
            dialogTitleText = "优惠券数量";
            tvCouponCustomLeftTextText = "发放";
            etCouponCustomText = "请输入发放数量";
            tvCouponCustomRightTextText = "张";
        }
        viewDialogTitle.setTvDialogTitle(dialogTitleText);
        viewDialogTitle.setOnDialogTitleInterface(this::dismiss);
        tvCouponCustomLeftText.setText(tvCouponCustomLeftTextText);
        etCouponCustom.setHint(etCouponCustomText);
        tvCouponCustomRightText.setText(tvCouponCustomRightTextText);
        // Focus and key listeners are attached only after every field is prefilled.
        bindFocusListeners();
        viewDialogKeyboard.setOnNumberKeyboardListener((i, s) -> onKeyPressed(i, s));
    }


    /**
     * Attached to both fields, so the cap check in onTextChanged can also fire for etCouponCustom
     * when the type is 100.
     */
    public class LimitTextWatcher implements TextWatcher {
        private final EditText editText;

        public LimitTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * For type 100 with limitAmount present, text above limitAmount/100 shows a toast and is
         * replaced by the floor of that cap. For example, limitAmount 50050 gives 500.5, so typing
         * 600 resets the field to 500. Parse errors are swallowed, and the text is bold whenever
         * it is non-empty.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.length() > 0 && couponType == 100 && !TextUtils.isEmpty(limitAmount) && Double.parseDouble(s.toString()) > Double.parseDouble(BigDecimalUtil.divide2(limitAmount, "100"))) {
                    ToastUtils.showToastText(App.getInstance(), "券使用门槛不得大于店铺商品平均成交价的5倍");
                    setTextIfNotEmpty(editText, (int) Math.floor(Double.parseDouble(BigDecimalUtil.divide2(limitAmount, "100"))) + "");
                }
            } catch (Exception e) {

            }
            setTextBold(editText, s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * etCouponFull 是否为当前输入目标
     */
    private boolean fullFocused = true;

    /**
     * 绑定输入框焦点监听器
     */
    private void bindFocusListeners() {
        etCouponFull.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Follows focus exactly, so when this field loses focus, keys go to
                // etCouponCustom.
                fullFocused = hasFocus;
                //禁止该EidtText调用系统键盘
                ValueUtils.disableSoftInput(etCouponFull, getActivity());
            }
        });
        etCouponCustom.setOnFocusChangeListener((v, hasFocus) -> onCustomFocusChange(v, hasFocus));
    }


    /**
     * Inserts at the cursor when it lies inside the text; a cursor at the end, or -1 with no
     * selection, appends instead.
     */
    private void insertText(EditText targetEt, String text) {
        int start = targetEt.getSelectionStart();
        Editable editable = targetEt.getEditableText();
        if (start >= 0 && start < targetEt.length()) {
            editable.insert(start, text);
        } else {
            editable.append(text);
        }
    }

    /**
     * fullFocused starts true, so keys go to etCouponFull until a focus change clears it.
     */
    private void onKeyPressed(int primaryKeyCode, String keyLabel) {
        LogConfig.logInfo("####" + primaryKeyCode + "/" + keyLabel);
        // -12 为删除键
        if (primaryKeyCode == -12) {
            // Code -12 removes the character before the cursor, and every other code inserts its
            // label, both in the field chosen by fullFocused.
            deleteLastChar(fullFocused ? etCouponFull : etCouponCustom);
        } else {
            insertText(fullFocused ? etCouponFull : etCouponCustom, keyLabel);
        }
    }


    /**
     * 禁止该EidtText调用系统键盘
     */
    private void onCustomFocusChange(View v, boolean hasFocus) {
        // Set false on both gaining and losing focus, so keys stay on etCouponCustom until
        // etCouponFull regains focus.
        fullFocused = false;
        //禁止该EidtText调用系统键盘
        ValueUtils.disableSoftInput(etCouponCustom, getActivity());
    }

    /**
     * 创建实例
     *
     * @return CouponCustomPanelDialog
     */
    public static CouponCustomPanelDialog newInstance(int couponType, CouponValueModel data, String totalNum, String limitAmount, String noThresholdMaxValue) {
        // Keys must match those read in initDialog, and data is stored under one key whatever the
        // type.
        CouponCustomPanelDialog frag = new CouponCustomPanelDialog();
        Bundle args = new Bundle();
        args.putInt("COUPON_PANEL_TYPE_KEY", couponType);
        args.putSerializable("quota_key", data);
        args.putString("total_num_key", totalNum);
        args.putString("limit_Amount_key", limitAmount);
        args.putString("no_threshold_max_face_value_key", noThresholdMaxValue);
        frag.setArguments(args);
        return frag;
    }

    @OnClick(2131301264)
    public void click(View view) {
        // Only the view with this id triggers confirmation; other clicks are ignored.
        if (view.getId() == R.id.click_view_coupon_custom_panel_dialog) {
            onConfirmClick();
        }
    }

    private void onConfirmClick() {
        // Type 100 checks in order: both fields non-empty, the second field a positive integer,
        // the first not above limitAmount/100, and the second not above half the first. For
        // example, 100 allows at most 50, so 60 is refused; both values pass as ints.
        if (couponType == 100) {
            if (TextUtils.isEmpty(getCouponFullText())) {
                ToastUtils.showToastText(App.getInstance(), "请输入满减金额");
            } else if (TextUtils.isEmpty(getCouponCustomText())) {
                ToastUtils.showToastText(App.getInstance(), "请输入满减金额");
            } else if (parseBigInteger(getCouponCustomText()) <= 0) {
                ToastUtils.showToastText(App.getInstance(), "满减金额不能小于0");
            } else if (!TextUtils.isEmpty(limitAmount) && Double.parseDouble(getCouponFullText()) > Double.parseDouble(BigDecimalUtil.divide2(limitAmount, "100"))) {
                ToastUtils.showToastText(App.getInstance(), "券使用门槛不得大于店铺商品平均成交价的5倍");
            } else if (Double.parseDouble(getCouponCustomText()) > Double.parseDouble(BigDecimalUtil.divide2(getCouponFullText(), "2"))) {
                ToastUtils.showToastText(App.getInstance(), "满减券面值不得大于可使用门槛的50%");
            } else {
                confirmResult(ValueUtils.parseIntSafe(getCouponFullText()), 0, ValueUtils.parseIntSafe(getCouponCustomText()));
            }
        } else if (couponType == 200) {
            if (TextUtils.isEmpty(getCouponCustomText())) {
                ToastUtils.showToastText(App.getInstance(), "请输入满减金额");
            } else if (parseBigInteger(getCouponCustomText()) <= 0) {
                ToastUtils.showToastText(App.getInstance(), "满减金额不能小于0");
            } else if (!TextUtils.isEmpty(noThresholdMaxValue) && Double.parseDouble(getCouponCustomText()) > Double.parseDouble(BigDecimalUtil.divide2(noThresholdMaxValue, "100"))) {
                ToastUtils.showToastText(App.getInstance(), "无门槛券至多优惠" + BigDecimalUtil.divide2(noThresholdMaxValue, "100") + "元");
            } else {
                submitNoThreshold(ValueUtils.parseIntSafe(getCouponCustomText()));
            }
        } else if (couponType == 400) {
            if (TextUtils.isEmpty(getCouponFullText())) {
                ToastUtils.showToastText(App.getInstance(), "请输入折扣");
            } else if (TextUtils.isEmpty(getCouponCustomText())) {
                ToastUtils.showToastText(App.getInstance(), "请输入金额");
            } else if (parseDecimalInt(getCouponCustomText()) < 0) {
                ToastUtils.showToastText(App.getInstance(), "金额不能小于0");
            } else {
                confirmResult(0, ValueUtils.parseDoubleSafe(getCouponFullText()), ValueUtils.parseDoubleSafe(getCouponCustomText()));
            }
        } else {
            // The count must parse as an integer from 1 to maxIssueCount inclusive, e.g. 1000
            // passes and 1001 is refused.
            if (TextUtils.isEmpty(getCouponCustomText())) {
                ToastUtils.showToastText(App.getInstance(), "请输入优惠券数量");
            } else if (new BigInteger(getCouponCustomText()).signum() <= 0) {
                ToastUtils.showToastText(App.getInstance(), "发放数量不能小于0");
            } else if (new BigInteger(getCouponCustomText()).compareTo(BigInteger.valueOf(maxIssueCount)) > 0) {
                ToastUtils.showToastText(App.getInstance(), "发放数量不能大于" + maxIssueCount);
            } else {
                submitNoThreshold(ValueUtils.parseIntSafe(getCouponCustomText()));
            }
        }

    }

    /**
     * intValue drops the fraction toward zero, so "-0.5" gives 0 and passes the type-400 check.
     */
    private int parseDecimalInt(String num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        return bigDecimal.intValue();
    }

    /**
     * Accepts only integer text, and intValue keeps just the low 32 bits of larger values.
     */
    private int parseBigInteger(String num) {
        BigInteger bigInteger = new BigInteger(num);
        return bigInteger.intValue();
    }

    /**
     * Must be set before confirmation for the result to reach the caller.
     */
    public void setCallback(PanelCallback callback) {
        this.callback = callback;
    }

    /**
     * Null or empty falls back to "100". Each call rebuilds the panel through setupDialogByType,
     * so the views must already be bound.
     */
    public void setTotalNum(String totalNum) {
        if (TextUtils.isEmpty(totalNum)) {
            this.totalNum = "100";
        } else {
            this.totalNum = totalNum;
        }
        setupDialogByType();
    }

    @Override
    public void dismiss() {
        // Dismisses with state loss allowed, only while a fragment manager is attached, and prints
        // any exception instead of throwing it.
        try {
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

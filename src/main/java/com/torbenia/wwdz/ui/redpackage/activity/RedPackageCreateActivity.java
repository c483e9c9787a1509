/*
 * Screen for creating a red packet from an amount, a count, a validity in days and a fission
 * checkbox. Text watchers keep each cursor at the end, cap the count at 5000 and validity at 30,
 * and re-evaluate whether the send button is enabled. Sending posts rpAdd with the amount
 * multiplied by 100, and on success opens the payment screen with the returned order id and the
 * amount text as typed. The removeSpecialFans config switch hides the share row and the
 * description, and forces isFission to 0. Header texts come from rpMsgAdd.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.redpackage.model.RedPackageMsgModel;
import com.torbenia.wwdz.ui.redpackage.service.RedPackageService;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/red_package_create")
public class RedPackageCreateActivity extends BaseActivity {

    @BindView(R.id.mPay)
    EditText   mPay;
    @BindView(R.id.mTvRedPackageCash)
    TextView   mTvRedPackageCash;
    @BindView(R.id.mTvRedPackageSend)
    TextView   mTvRedPackageSend;
    @BindView(R.id.mCount)
    EditText   mCount;
    @BindView(R.id.mCheck)
    CheckBox   mCheck;
    @BindView(R.id.etRedPackageDate)
    EditText etRedPackageDate;
    @BindView(R.id.tvRedPackageText1)
    TextView tvRedPackageText1;
    @BindView(R.id.tvRedPackageText2)
    TextView tvRedPackageText2;
    @BindView(R.id.tvRedPackageText3)
    TextView tvRedPackageText3;
    @BindView(R.id.tvRedPackageText4)
    TextView tvRedPackageText4;
    @BindView(R.id.tvRedPackageText5)
    TextView tvRedPackageText5;
    @BindView(R.id.rlySharePackage)
    RelativeLayout rlySharePackage;

    /**
     * Read once in initView. When true, isFission is always sent as 0 and the share row and
     * description are hidden.
     */
    private boolean removeSpecialFans;

    /**
     * Tapping any of the three inputs moves its cursor to the end of the text. The send tap is
     * debounced so that a double tap cannot create two packets.
     */
    @OnClick({R.id.pay, R.id.count, R.id.et_red_package_date, R.id.tv_red_package_send, R.id.click_view})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pay:
                if (mPay != null) {
                    mPay.setSelection(EditTextUtil.getText(mPay).length());
                }
                break;
            case R.id.count:
                if (mCount != null) {
                    mCount.setSelection(EditTextUtil.getText(mCount).length());
                }
                break;
            case R.id.et_red_package_date:
                if (etRedPackageDate != null) {
                    etRedPackageDate.setSelection(EditTextUtil.getText(etRedPackageDate).length());
                }
                break;
            case R.id.tv_red_package_send:
                if (ClickFilter.isFastClick()) {
                    return;
                }
                submitRedPackage();
                break;
            case R.id.click_view:
                WWDZRouterJump.toWebH5(this, WebUrls.getActivity244Url());
            default:
                break;
        }
    }

    /**
     * Only reachable through the send button. That button is enabled only when all three fields
     * are non-empty and the amount parses to at least 0.01, so the parseDouble below gets a valid
     * number.
     */
    private void submitRedPackage() {
        Map<String, Object> params = new HashMap<>();
        params.put("num", ValueUtils.parseIntSafe(mCount.getText().toString()));
        // Converted to hundredths before sending, so "12.5" is sent as 1250.0.
        params.put("amount", Double.parseDouble(mPay.getText().toString()) * 100);
        // Sent as 1 only when the box is checked and the switch is off. Checked with the switch
        // on, or unchecked, both give 0.
        params.put("isFission", mCheck.isChecked() ? (removeSpecialFans ? 0 : 1) : 0);
        params.put("validity", ValueUtils.parseIntSafe(etRedPackageDate.getText().toString()));
        WwdzNet.getInstance().createService(RedPackageService.class)
                .rpAdd(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(final WwdzNetResponse<String> response) {
                        // Passes the raw amount text, not the scaled value, so the next screen
                        // shows what the user typed.
                        RedPackagePayForActivity.goPayForRedPackage(response.getData(), mPay.getText().toString());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> response) {
                        // A failure with no response or an empty message shows nothing to the
                        // user.
                        if (null == response || TextUtils.isEmpty(response.getMessage())) {
                            return;
                        }
                        ToastUtils.showToastText(App.getInstance(), response.getMessage());
                    }
                });
    }

    @Override
    public void initToolBar() {
        // Besides the title, the right-hand text "记录" opens the red packet record screen.
        setupTitleBar(R.color.white, getString(R.string.app_red_package_info_text5), "记录", 0, new OnTitleBarClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onRightTextClick(View v) {
                WWDZRouterJump.toRedPackageRecord(RedPackageCreateActivity.this);
            }

            @Override
            public void onRightIconClick(View v) {

            }
        });
        // Recolours the right text after setupTitleBar has created it.
        TextView rightTextView = findViewById(R.id.tvRight);
        rightTextView.setTextColor(Color.parseColor("#FF007AFF"));
    }

    @Override
    public void initView() {
        // Read before the listeners and visibility below, because submitRedPackage also depends on
        // it.
        removeSpecialFans = WwdzConfigHelper.switchEnable("removeSpecialFans", false);
        mPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPay.setSelection(EditTextUtil.getText(mPay).length());
                // Mirrors the formatted amount into the cash label on every edit.
                mTvRedPackageCash.setText(StringNumberUtil.formatDecimal(editable.toString().trim()));
                updateSendButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        mCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // setText re-enters this watcher. On the second pass 5000 is not above 5000, so
                // the loop stops after one rewrite.
                if (!TextUtils.isEmpty(s.toString().trim()) && Double.parseDouble(s.toString().trim()) > 5000) {
                    mCount.setText("5000");
                }
                // Keeps the cursor at the end after a rewrite. The button state is then rechecked
                // with the capped value.
                mCount.setSelection(EditTextUtil.getText(mCount).length());
                updateSendButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        etRedPackageDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same capping as the count: "45" is rewritten to "30", and the re-entered watcher
                // leaves "30" alone because it is not above 30.
                if (!TextUtils.isEmpty(s.toString().trim()) && ValueUtils.parseIntSafe(s.toString().trim()) > 30) {
                    etRedPackageDate.setText("30");
                }
                etRedPackageDate.setSelection(EditTextUtil.getText(etRedPackageDate).length());
                updateSendButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The header request is started after the watchers are in place. Its result only fills
        // text views.
        loadRedPackageMsg();

        if (removeSpecialFans) {
            rlySharePackage.setVisibility(View.GONE);
            tvRedPackageText5.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an empty parameter map. On success, it fills the five header texts. Each description
     * line is followed by a newline, so ["a","b"] becomes "a\nb\n". A null data object or a
     * failure leaves the layout's own text.
     */
    private void loadRedPackageMsg() {
        WwdzNet.getInstance()
                .createService(RedPackageService.class)
                .rpMsgAdd(new HashMap<>())
                .subscribe(new WwdzObserver<WwdzNetResponse<RedPackageMsgModel>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<RedPackageMsgModel> response) {
                        if (null == response.getData()) {
                            return;
                        }
                        RedPackageMsgModel data = response.getData();
                        tvRedPackageText1.setText(data.getTitle());
                        tvRedPackageText2.setText(data.getAmount());
                        tvRedPackageText3.setText(data.getLimit());
                        tvRedPackageText4.setText(data.getValidityLimit());
                        StringBuilder sb = new StringBuilder();
                        if (null != data.getDescription()) {
                            for (String s : data.getDescription()) {
                                sb.append(s).append("\n");
                            }
                        }
                        tvRedPackageText5.setText(sb.toString());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<RedPackageMsgModel> response) {
                    }
                });
    }

    /**
     * Enabled only when count, validity and amount are all non-empty and the amount parses to at
     * least 0.01. For example, "0.005" disables the button, and text that does not parse, such as
     * ".", lands in the catch and also disables it.
     */
    private void updateSendButtonState() {
        try {
            mTvRedPackageSend.setEnabled(
                    !TextUtils.isEmpty(mCount.getText().toString()) &&
                            !TextUtils.isEmpty(etRedPackageDate.getText().toString()) &&
                            !TextUtils.isEmpty(mPay.getText().toString()) &&
                            Double.parseDouble(mPay.getText().toString().trim()) >= 0.01);
        } catch (Exception e) {
            mTvRedPackageSend.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_package_create;
    }
}

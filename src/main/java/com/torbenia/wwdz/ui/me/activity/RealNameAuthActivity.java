/*
 * Runs a form that binds a bank card under a real name and can go on to open an account, checked
 * by an SMS code or a small-transfer amount. On start it reads the launch extras and asks the
 * server for the current binding info. That reply sets the mode (isOpenAccount), shows or hides
 * the company and small-amount sections and the agreement links, and locks fields the server
 * already filled. In plain mode the save button calls submitBindCard, which posts the form and
 * closes the screen; in account-opening mode it calls submitVerifyCode, while the code button
 * calls submitBindCard, whose success starts a 120 second countdown tracked by canSendCode. Card
 * numbers are shown in groups of four and stripped of spaces before use, and the bank name comes
 * from a local lookup or, when a remote switch is on, from the server when the card field loses
 * focus.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.me.model.BindCardInfoModel;
import com.torbenia.wwdz.ui.me.model.rep.CheckCardRep;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.BankUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证页面
 *
 */
@Route(path = "/app/real_name")
public class RealNameAuthActivity extends BaseActivity {
    @BindView(2131302346)
    TextView tvReamName;
    @BindView(2131302347)
    TextView tvReamPersonIdNo;
    @BindView(2131302344)
    TextView tvReamCardId;
    @BindView(2131302343)
    TextView tvReamBankcardBelong;
    @BindView(2131302348)
    TextView tvReamPhone;
    @BindView(2131302345)
    TextView tvReamHint;
    @BindView(2131297274)
    EditText etReamName;
    @BindView(2131297275)
    EditText etReamPersonIdNo;
    @BindView(2131297273)
    EditText etReamCardId;
    @BindView(2131297271)
    EditText etReamBankPhoneCode;
    @BindView(2131297269)
    EditText etReamBankLocation;
    @BindView(2131297272)
    EditText etReamBankcardBelong;
    @BindView(2131297270)
    EditText etReamBankPhone;
    @BindView(2131297214)
    EditText edtCompanyName;
    @BindView(2131297219)
    EditText edtCompanyCode;
    @BindView(2131297245)
    EditText edtLegalName;
    @BindView(2131297244)
    EditText edtLegalCardNo;
    @BindView(2131297288)
    EditText edtSmallAmount;
    @BindView(2131300863)
    TextView tvAgreement;
    @BindView(2131296735)
    CheckBox cbAgreement;
    @BindView(2131302341)
    TextView tvReamBankPhoneCode;
    @BindView(2131302342)
    TextView tvReamBankPhoneCodeTip;
    @BindView(2131302349)
    TextView tvReamSave;
    @BindView(2131302456)
    TextView tvRemarkMsg;
    @BindView(2131303527)
    View viewPersonIdNo;
    @BindView(2131299282)
    LinearLayout llPersonIdNo;
    @BindView(2131303113)
    View vBandLocation;
    @BindView(2131299019)
    LinearLayout llBandLocation;
    @BindView(2131303116)
    View vBgF7;
    @BindView(2131299078)
    LinearLayout llCompanyAuth;
    @BindView(2131298987)
    LinearLayout llAgreement;
    @BindView(2131299050)
    LinearLayout llCardInfo;
    @BindView(2131299394)
    LinearLayout llSmallAmount;
    @BindView(2131303579)
    View viewSmallAmountDivider;
    @BindView(2131299312)
    LinearLayout llReamBankCode;
    /**
     * Optional scenario tag, stored only when the "scene" extra is non-empty and sent to
     * addBankCard only when set.
     */
    String scene;
    /**
     * submitBindCard replaces this through codeClick each time its request succeeds in
     * account-opening mode. onDestroy cancels only the latest timer, so its ticks stop changing
     * the views once the screen is destroyed.
     */
    private CountDownTimer countDownTimer;
    //是否可以发送验证码
    private boolean canSendCode = true;
    //公户验证
    private boolean isToPublic;
    //小额打款验证
    private boolean checkWithTransfer;
    //是否开户
    private boolean isOpenAccount;
    //是否绑卡了
    private boolean isBindCard=false;
    //是否实名认证页面
    private boolean isRealType = false;
    /**
     * Intent extra read in initView with default false. When true, a successful bind or
     * verification opens the identity-verify page with the entered name and ID number.
     */
    public static final String REAL_TYPE = "real_type";
    /**
     * Prefill values for the name and ID number. A CheckCardRep extra replaces them in initView,
     * and a non-empty value overrides the server's field and applies canEditIdCard to that field.
     */
    private String idCardName;
    private String idCardNum;
    private CheckCardRep checkCardRep;
    /**
     * Set from CheckCardRep. When both are true, loadBindCardInfo shows the ID-number row and
     * returns before it shows the card section.
     */
    private boolean mainPartNotEqual;
    private boolean isCheckCard;
    /**
     * Card number from the server. Once a card is bound, getBankCardNo uses it instead of the
     * typed text.
     */
    private String validateCardNo;
    //是否请求接口获取发卡银行-默认不请求
    private boolean fetchCardNameByNet = false;
    //是否可编辑身份信息
    private boolean canEditIdCard = true;
    /**
     * Bundle keys shared by the goRealNameAuth launchers and initView. Changing a key on one side
     * only makes that extra read back as null or its default.
     */
    public static final String CHECK_CARD_INFO = "checkCardInfo";
    public static final String ID_CARD_EDIT = "isEditIdCard";
    public static final String PERSON_ID_CARD_NAME = "idCardName";
    public static final String PERSON_ID_CARD_NUM = "idCardNum";

    @Override
    public int getLayoutId() {
        return 2131493048;
    }

    /**
     * Left empty. layoutStyle sets the title bar once the server reply shows which mode applies.
     */
    @Override
    public void initToolBar() {
    }

    @Override
    public void finish() {
        // Every success path here ends in finish, so the soft keyboard is hidden on each exit.
        super.finish();
        InputMethodUtil.hideKeyboard(this);
    }

    @Override
    public void initView() {
        // Read straight from the intent, outside the bundle null check, so it defaults to false
        // when no extras exist.
        isRealType = getIntent().getBooleanExtra(REAL_TYPE, false);
        // The watcher is attached before any text is set. The server's card number written later
        // in loadBindCardInfo therefore also gets grouped into blocks of four.
        etReamCardId.addTextChangedListener(cardNoWatcher);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // scene stays null unless the extra holds text.
            if (!TextUtils.isEmpty(bundle.getString("scene"))) {
                scene = bundle.getString("scene");
            }
            // Defaults to true, so the prefilled ID fields stay editable unless a caller passes
            // false.
            canEditIdCard = bundle.getBoolean(ID_CARD_EDIT, true);
            idCardName = bundle.getString(PERSON_ID_CARD_NAME);
            idCardNum = bundle.getString(PERSON_ID_CARD_NUM);
            checkCardRep = (CheckCardRep) bundle.getSerializable(CHECK_CARD_INFO);
            // Values from the check-card reply take priority over the plain name and number extras
            // read just above.
            if (checkCardRep != null) {
                mainPartNotEqual = checkCardRep.isMainPartNotEqual();
                isCheckCard = checkCardRep.isCheckcard();
                idCardName = checkCardRep.getIdCardName();
                idCardNum = checkCardRep.getIdCard();
            }
        }
        //加载绑卡信息
        loadBindCardInfo();
        // Remote switch, default false. The card watcher and the focus handler read it on each
        // event rather than keeping a copy.
        fetchCardNameByNet = WwdzConfigHelper.switchEnable("fetchCardNameByNet", false);
        // loadBindCardInfo later detaches this listener and restores it only when no card is bound
        // yet.
        if(null != focusChangeListener){
            etReamCardId.setOnFocusChangeListener(focusChangeListener);
        }
    }

    /**
     * 绑卡
     */
    private void submitBindCard() {
        // Checks run in a fixed order and the first failure shows a toast and stops; the request
        // is sent only when all checks pass. The ID number is skipped once a card is bound, the
        // branch is skipped in account-opening mode, and the company fields are checked only for a
        // public account.
        Map<String, Object> map = new HashMap<>();
        try {
            if (TextUtils.isEmpty(getAccountName())) {
                ToastUtil.showToastMessage(getString(2131821420));
            } else if (!isBindCard && TextUtils.isEmpty(getIdCardNo())) {
                ToastUtil.showToastMessage(getString(2131821419));
            } else if (TextUtils.isEmpty(getBankCardNo())) {
                ToastUtil.showToastMessage(getString(2131821418));
            } else if (TextUtils.isEmpty(getBankName())) {
                ToastUtil.showToastMessage(getString(2131821417));
            } else if (!isOpenAccount && TextUtils.isEmpty(getBankBranch())) {
                ToastUtil.showToastMessage(getString(2131820981));
            } else if (!StringNumberUtil.isPhoneNumber(getPhone())) {
                ToastUtil.showToastMessage(getString(2131821421));
            } else if (isToPublic && ValueUtils.isEmptyText(getCompanyName())) {
                ToastUtil.showToastMessage("请输入公司名称");
            } else if (isToPublic && ValueUtils.isEmptyText(getCreditCode())) {
                ToastUtil.showToastMessage("请输入统一社会信用代码");
            } else if (isToPublic && ValueUtils.isEmptyText(getLegalName())) {
                ToastUtil.showToastMessage("请输入法人姓名");
            } else if (isToPublic && ValueUtils.isEmptyText(getLegalCardNo())) {
                ToastUtil.showToastMessage("请输入法人身份证号");
            } else {
                // Fields mirror the checks: idCard only when not yet bound, bankBranch only
                // outside account opening, and the four company fields only for a public account.
                // checkWithTransfer is always sent.
                map.put("name", getAccountName());
                if(!isBindCard){
                    map.put("idCard", getIdCardNo());
                }
                map.put("bankCard", getBankCardNo());
                if (!isOpenAccount) {
                    map.put("bankBranch", getBankBranch());
                }
                map.put("tel", getPhone());
                if (!TextUtils.isEmpty(scene)) {
                    map.put("scene", scene);
                }
                map.put("bankName", getBankName());
                //是否小额打款
                map.put("checkWithTransfer", checkWithTransfer);
                if (isToPublic) {
                    map.put("companyName", getCompanyName());
                    map.put("creditCode", getCreditCode());
                    map.put("legalName", getLegalName());
                    map.put("lecertiCode", getLegalCardNo());
                }
                // One call serves both modes; onSuccess branches on isOpenAccount. In plain mode
                // it completes the binding. In account-opening mode it is the request that
                // triggers the code or transfer, and it starts the countdown.
                WwdzNet.getInstance().createService(PayService.class).addBankCard(map).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                        // Falls back to a fixed message when the response is null or has no
                        // message.
                        String msg = ((null == response || TextUtils.isEmpty(response.getMessage())) ? "数据回传错误" : response.getMessage());
                        // Server code 10021 opens a dialog with a single action button instead of
                        // a toast.
                        if (response != null && 10021 == response.getCode()) {
                            WwdzCommonDialog.newInstance().setTitle("提示").setContent("该身份信息已在平台开通过店铺，无法支持发布商品功能，请修改信息！")
                                    .setCommonAction("修改信息")
                                    .show(RealNameAuthActivity.this);
                        } else {
                            ToastUtils.showToastText(App.getInstance(), msg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        //不用开户
                        if (!isOpenAccount) {
                            // Plain-mode success shows a toast and sends the legacy Flutter event.
                            // It opens identity verify only for real-type launches, then finishes
                            // in every case.
                            ToastUtil.showToastMessage(getString(2131821422));
                            FlutterPluginManager.sendLegacyEvent("realnameAuth", "realnameAuthCompleted");
                            if (isRealType) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("identity_verify_name", getAccountName());
                                    bundle.putString("identity_verify_card_num", getIdCardNo());
                                    WWDZRouterJump.toIdentityVerify(RealNameAuthActivity.this, bundle);
                                } catch (Exception e) {
                                    ToastUtils.showToastText(RealNameAuthActivity.this, "跳转页面失败 ");
                                }
                            }
                            finish();
                        } else {
                            try {
                                // substring(7, 11) needs at least 11 characters, hence the length
                                // guard. For example "13800001234" shows the tail "1234".
                                if (TextUtils.isEmpty(getPhone()) || getPhone().length() < 11) {
                                    ToastUtils.showToastText(RealNameAuthActivity.this, "手机号码错误，请重新填写");
                                } else {
                                    if (checkWithTransfer) {
                                        ToastUtil.showToastMessage("小额打款和鉴权序号已发送至尾号 " + getPhone().substring(7, 11) + " 手机");
                                    } else {
                                        ToastUtil.showToastMessage("短信验证码已发送至尾号 " + getPhone().substring(7, 11) + " 手机");
                                    }
                                    //开户
                                    startCountDown();
                                }
                            } catch (Exception e) {
                                // An exception here happens before startCountDown runs, so
                                // canSendCode stays true and the code button stays clickable.
                                if (checkWithTransfer) {
                                    ToastUtils.showToastText(RealNameAuthActivity.this, "获取小额打款失败");
                                } else {
                                    ToastUtils.showToastText(RealNameAuthActivity.this, "获取验证码发生错误");
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches exceptions thrown while reading the fields or building and subscribing the
            // request. These are logged and shown as a generic toast.
            LogConfig.logInfo(RealNameAuthActivity.class.getSimpleName() + e.getMessage());
            ToastUtils.showToastText(this, "数据上传错误");
        }
    }

    /**
     * 加载绑卡信息
     */
    private void loadBindCardInfo() {
        // onFailure does nothing, so the form keeps the layout defaults, and isOpenAccount,
        // isToPublic, checkWithTransfer and isBindCard keep their initial false values.
        try {
            WwdzNet.getInstance().createService(PayService.class).getBindCardInfo().subscribe(new WwdzObserver<WwdzNetResponse<BindCardInfoModel>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<BindCardInfoModel> response) {

                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<BindCardInfoModel> response) {
                    BindCardInfoModel data = response.getData();
                    // layoutStyle must run before applyCardInfo. In plain mode layoutStyle hides
                    // the code row, and applyCardInfo shows it again for a transfer or public
                    // account; swapping the calls changes what is visible.
                    layoutStyle(data.isNeedVerifyCode());
                    //展示协议
                    showProtocols(data.getProtocolList());
                    //公对公/打款验证
                    applyCardInfo(data);
                    //是否绑卡了
                    isBindCard=data.isBindCard();
                    validateCardNo = data.getValidateCardNo();
                    if (!TextUtils.isEmpty(data.getNoticeMsg())) {
                        tvReamHint.setVisibility(View.VISIBLE);
                        tvReamHint.setText(data.getNoticeMsg());
                    } else {
                        tvReamHint.setVisibility(View.GONE);
                    }
                    etReamName.setText(data.getAccountName());
                    // The listener is detached before the server card number is written and is
                    // restored below only when no card is bound, so a bound card never starts the
                    // remote bank lookup. Writing the number still runs cardNoWatcher, which
                    // groups the digits and may set a local bank name; the next line then replaces
                    // that with the server's bank name.
                    etReamCardId.setOnFocusChangeListener(null);
                    etReamCardId.setText(data.getCardNo());
                    etReamBankcardBelong.setText(data.getBankName());
                    etReamBankPhone.setText(data.getTel());
                    // Replaces the default remark text that layoutStyle wrote in plain mode.
                    tvRemarkMsg.setText(data.getRemarkMsg());
                    // A caller-supplied name overrides the server name, and its editability
                    // follows canEditIdCard. The ID number below works the same way.
                    if (ValueUtils.isNotEmptyText(idCardName)) {
                        etReamName.setText(idCardName);
                        etReamName.setEnabled(canEditIdCard);
                    }

                    etReamPersonIdNo.setText(data.getIdCode());
                    if (ValueUtils.isNotEmptyText(idCardNum)) {
                        etReamPersonIdNo.setText(idCardNum);
                        etReamPersonIdNo.setEnabled(canEditIdCard);
                    }

                    // Early return: the card section is not made visible, the focus listener stays
                    // detached, and the cursor is not placed.
                    if (mainPartNotEqual && isCheckCard) {
                        llPersonIdNo.setVisibility(View.VISIBLE);
                        viewPersonIdNo.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        ViewUtils.setVisible(llCardInfo, true);
                        // A bound card hides the ID row and locks the name, card, bank and phone
                        // fields. This overrides any enabling done above from canEditIdCard.
                        if(data.isBindCard()){
                            llPersonIdNo.setVisibility(View.GONE);
                            viewPersonIdNo.setVisibility(View.GONE);
                            etReamName.setEnabled(false);
                            etReamCardId.setEnabled(false);
                            etReamBankcardBelong.setEnabled(false);
                            etReamBankPhone.setEnabled(false);
                        } else {
                            llPersonIdNo.setVisibility(View.VISIBLE);
                            viewPersonIdNo.setVisibility(View.VISIBLE);
                            //再监听银行卡号输入框焦点
                            if(null != focusChangeListener){
                                etReamCardId.setOnFocusChangeListener(focusChangeListener);
                            }

                        }
                    }
                    //设置光标
                    if (ValueUtils.isNotEmptyText(etReamName.getText().toString().trim())
                            && etReamName.isEnabled()) {
                        try {
                            etReamName.setSelection(etReamName.getText().toString().trim().length());
                            etReamName.requestFocus();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo(RealNameAuthActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 银行卡获取银行名称
     */
    private void queryBankName(String bankCardNo) {
        // Asks the server for the bank name of the given digits. On failure or an empty reply it
        // falls back to the local BankUtil lookup, so the issuer field is rewritten either way.
        Map<String, String> map = new HashMap<>();
        map.put("bankCardNo", bankCardNo);
        WwdzNetRequest request = new WwdzNetRequest();
        request.setData(map);
        WwdzNet.getInstance().createService(PayService.class).identifyBankCard(map).subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<String> response) {
                etReamBankcardBelong.setText(BankUtil.getBankNameByCardNo(bankCardNo));
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                String bankName = response.getData();
                if (!TextUtils.isEmpty(bankName)) {
                    etReamBankcardBelong.setText(bankName);
                } else {
                    etReamBankcardBelong.setText(BankUtil.getBankNameByCardNo(bankCardNo));
                }
            }
        });
    }


    /**
     * 获取银行卡号
     */
    private String getBankCardNo() {
        // A bound card with a server number returns that number and ignores the field. Otherwise
        // it returns the field text trimmed with spaces removed, e.g. "6222 0200 1234 5" becomes
        // "6222020012345".
        if (isBindCard && !TextUtils.isEmpty(validateCardNo)) {
            return validateCardNo;
        } else {
            return etReamCardId.getText().toString().trim().replace(" ", "");
        }
    }

    /**
     * 获取银行支行
     */
    private String getBankBranch() {
        return etReamBankLocation.getText().toString().trim();
    }

    /**
     * 获取银行名称
     */
    private String getBankName() {
        // Returns whatever the issuer field holds at submit time, whether it came from the server
        // reply, the local lookup or typing.
        return etReamBankcardBelong.getText().toString().trim();
    }


    /**
     * 查询银行卡是否可支持小额打款交易
     *
     */
    private void checkTransferAndFinish() {
        // Both outcomes close the screen. On success with isVerifyTransfer the small-transfer flow
        // is launched first.
        WwdzNet.getInstance().createService(PayService.class).checkCard().subscribe(new WwdzObserver<WwdzNetResponse<CheckCardRep>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<CheckCardRep> response) {
                finish();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CheckCardRep> response) {
                if (response != null && response.getData() != null && response.getData().isVerifyTransfer()) {
                    //非正式开户跳转到小额打款
                    AccountTransferActivity.accountTransfer();
                }
                finish();
            }
        });
    }

    /**
     * 实名非正式开户转跳哟
     *
     * @param realType 是否是身份认证
     */
    public static void goRealNameAuth(boolean realType) {
        // Every launcher routes to the same path as the @Route annotation; only the extras differ.
        Bundle bundle = new Bundle();
        bundle.putBoolean(REAL_TYPE, realType);
        RouteUtils.navigation("/app/real_name", bundle);
    }

    /**
     * 实名非正式开户转跳哟
     *
     * @param realType   是否是身份认证
     * @param idCardName 身份证姓名
     * @param idCardNum  身份证号码
     */
    public static void goRealNameAuth(boolean realType, String idCardName, String idCardNum, boolean canEditIdCard) {
        // canEditIdCard takes effect only for a name or number that is non-empty. Empty values
        // leave the server's data and the default enabled state in place.
        Bundle bundle = new Bundle();
        bundle.putBoolean(REAL_TYPE, realType);
        bundle.putString(PERSON_ID_CARD_NAME, idCardName);
        bundle.putString(PERSON_ID_CARD_NUM, idCardNum);
        bundle.putBoolean(ID_CARD_EDIT, canEditIdCard);
        RouteUtils.navigation("/app/real_name", bundle);
    }

    /**
     * 实名非正式开户转跳哟
     *
     * @param realType      是否是身份认证
     * @param canEditIdCard 是否可以编辑身份证
     * @param checkCardRep  开户需要的接口返回信息
     */
    public static void goRealNameAuth(boolean realType, boolean canEditIdCard, CheckCardRep checkCardRep) {
        // No separate name or number is passed here. initView takes both from checkCardRep along
        // with the two flags used for the early branch.
        Bundle bundle = new Bundle();
        bundle.putBoolean(REAL_TYPE, realType);
        bundle.putSerializable(CHECK_CARD_INFO, checkCardRep);
        bundle.putBoolean(ID_CARD_EDIT, canEditIdCard);
        RouteUtils.navigation("/app/real_name", bundle);
    }


    /**
     * 获取企业信用代码
     */
    private String getCreditCode() {
        return edtCompanyCode.getText().toString().trim();
    }

    /**
     * 获取公司名称
     */
    private String getCompanyName() {
        return edtCompanyName.getText().toString().trim();
    }

    /**
     * 获取法人身份证号
     */
    private String getLegalCardNo() {
        return edtLegalCardNo.getText().toString().trim();
    }

    /**
     * 获取法人姓名
     */
    private String getLegalName() {
        return edtLegalName.getText().toString().trim();
    }

    /**
     * 获取持卡人姓名
     */
    private String getAccountName() {
        return etReamName.getText().toString().trim();
    }

    /**
     * 获取身份证号
     */
    private String getIdCardNo() {
        return etReamPersonIdNo.getText().toString().trim();
    }

    /**
     * 获取验证码
     */
    private String getVerifyCode() {
        // Trimmed with spaces removed. In small-amount mode this field holds the amount rather
        // than an SMS code.
        return etReamBankPhoneCode.getText().toString().trim().replace(" ", "");
    }

    /**
     * 获取手机号码
     */
    private String getPhone() {
        return etReamBankPhone.getText().toString().trim();
    }

    /**
     * 获取打款订单号
     */
    private String getOrderNo() {
        return edtSmallAmount.getText().toString().trim();
    }

    /**
     * Checks run in order and the first failure toasts. First, a code or transfer must have been
     * requested; then, for a public account, the amount and the sequence number; then the
     * agreement box, but only while the agreement row is visible; and finally a non-empty code.
     * Only then is the verification posted.
     */
    private void submitVerifyCode() {
        // startCountDown clears canSendCode and the timer's onFinish sets it again. So once the
        // 120 seconds run out, a new code must be requested before this check passes.
        if (canSendCode) {
            //是否可以发送验证码
            if (checkWithTransfer) {
                ToastUtil.showToastMessage("请先获取小额打款金额");
            } else {
                ToastUtil.showToastMessage("请先获取验证码");
            }
        } else if (isToPublic && ValueUtils.isEmptyText(getVerifyCode())) {
            ToastUtil.showToastMessage("请输入小额打款金额");
        } else if (isToPublic && ValueUtils.isEmptyText(getOrderNo())) {
            ToastUtil.showToastMessage("请输入短信鉴权序号");
        } else if (llAgreement.getVisibility() == View.VISIBLE && !cbAgreement.isChecked()) {
            ToastUtil.showToastMessage("请勾选相关协议");
            return;
        } else {
            // For non-public accounts an empty code first reaches this check. The message depends
            // on checkWithTransfer.
            if (!TextUtils.isEmpty(getVerifyCode())) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", AccountUtil.getInstance().getUserId2());
                map.put("cardNo", getBankCardNo());
                map.put("verifyCode", getVerifyCode());
                map.put("checkCardWithTransfer", checkWithTransfer);
                // orderNo is always sent; it is an empty string when the small-amount row was
                // never filled.
                map.put("orderNo", getOrderNo());

                WwdzNet.getInstance().createService(PayService.class).verifyBindCardInfo(map).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                        if (response == null || !ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtil.showToastMessage("网络请求失败，请重试");
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // On success it sends the legacy Flutter event. A real-type launch then
                        // goes to identity verify and finishes; otherwise checkTransferAndFinish
                        // closes the screen after its own request.
                        ToastUtil.showToastMessage("认证成功");
                        FlutterPluginManager.sendLegacyEvent("realnameAuth", "realnameAuthCompleted");
                        if (isRealType) {
                            Bundle bundle = new Bundle();
                            bundle.putString("identity_verify_name", getAccountName());
                            bundle.putString("identity_verify_card_num", getIdCardNo());
                            WWDZRouterJump.toIdentityVerify(RealNameAuthActivity.this, bundle);
                            finish();
                        } else {
                            checkTransferAndFinish();
                        }
                    }
                });

            } else {
                if (checkWithTransfer) {
                    ToastUtil.showToastMessage("请输入小额打款金额");
                } else {
                    ToastUtil.showToastMessage("请输入手机验证码");
                }
            }
        }
    }

    /**
     * Shared handler for the save button and the code button, dispatched by the clicked view's id.
     */
    @OnClick({2131302349, 2131302341})
    public void click(View view) {
        switch (view.getId()) {
            //绑定信息
            case R.id.tv_ream_save:
                // A click-tracking event with a label for the current mode is reported before the
                // submit.
                if (isOpenAccount) {
                    TrackViewData data = new TrackViewData();
                    data.setButtonName("去认证");
                    TrackUtil.get().report().uploadElementClick(tvReamSave, data);
                    submitVerifyCode();
                } else {
                    TrackViewData data = new TrackViewData();
                    data.setButtonName("绑定银行卡");
                    TrackUtil.get().report().uploadElementClick(tvReamSave, data);
                    submitBindCard();
                }
                break;
            //绑定信息提交
            case R.id.tv_ream_bank_phone_code:
                // The code button always submits the bind form. In account-opening mode its
                // success starts the countdown, which makes the button unclickable until the
                // countdown ends.
                submitBindCard();
                break;
            default:
                break;
        }
    }

    /**
     * 倒计时
     */
    public void codeClick() {
        // Runs 120000 ms in 1000 ms ticks. onTick shows the whole seconds left, e.g. 45300 ms
        // remaining shows "45秒后可重发".
        countDownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFinish() {
                // On finish it restores the resend state: label, red text, drawable, canSendCode
                // back to true, and clickable again.
                tvReamBankPhoneCode.setText("重新发送");
                tvReamBankPhoneCode.setTextColor(Color.parseColor("#ffed4e44"));
                tvReamBankPhoneCode.setBackground(getResources().getDrawable(2131231051));
                canSendCode = true;
                tvReamBankPhoneCode.setClickable(true);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tvReamBankPhoneCode.setText(millisUntilFinished / 1000 + "秒后可重发");
                tvReamBankPhoneCode.setTextColor(Color.parseColor("#d2d2d2"));
            }
        };
        countDownTimer.start();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The flag is cleared and the button disabled before the timer starts, so a second tap
        // cannot send another bind request while the countdown runs.
        canSendCode = false;
        etReamBankPhone.clearFocus();
        etReamBankPhoneCode.requestFocus();
        tvReamBankPhoneCode.setBackground(getResources().getDrawable(2131231050));
        tvReamBankPhoneCode.setClickable(false);
        codeClick();
    }

    /**
     * Created along with the instance, so it already exists when initView and loadBindCardInfo
     * attach it.
     */
    View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        onCardFocusChanged(v, hasFocus);
    };

    private void onCardFocusChanged(View v, boolean hasFocus) {
        // Acts only when the card field loses focus and the remote switch is on. It sends the raw
        // text with spaces removed.
        if (!hasFocus) {
            if (fetchCardNameByNet) {
                queryBankName(etReamCardId.getText().toString().replace(" ", ""));
            }
        }
    }

    /**
     * A null or empty list hides the agreement row, and submitVerifyCode then skips the checkbox
     * check.
     */
    private void showProtocols(List<BindCardInfoModel.ProtocolSignBean> protocolList) {
        if (null == protocolList || protocolList.isEmpty()) {
            ViewUtils.setVisible(llAgreement, false);
            return;
        }

        ViewUtils.setVisible(llAgreement, true);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意");
        // Names that are empty are skipped. Each name is appended straight after the prefix or the
        // previous name, with a tinted, un-underlined clickable span over the whole name. A tap
        // opens the protocol URL only if it is non-empty.
        for (BindCardInfoModel.ProtocolSignBean protocol : protocolList) {
            if (ValueUtils.isNotEmptyText(protocol.getProtocolName())) {
                SpannableString spannableString = new SpannableString(protocol.getProtocolName());
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (ValueUtils.isNotEmptyText(protocol.getProtocolUrl())) {
                            SchemeUtil.openUrl(RealNameAuthActivity.this, protocol.getProtocolUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#2792C3"));
                        ds.setUnderlineText(false);
                    }
                }, 0, protocol.getProtocolName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spannableString);
            }
        }
        tvAgreement.setText(ssb);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * On null data it returns early and leaves both mode flags unchanged.
     */
    private void applyCardInfo(BindCardInfoModel data) {
        if (null == data) {
            return;
        }
        //是否是认证公户
        isToPublic = data.isToPublic();
        //小额打款开户
        checkWithTransfer = data.isCheckWithTransfer();

        if (isToPublic) {
            ViewUtils.setVisible(llCompanyAuth, true);

            // For each company field, a value from the server is filled in and locked; otherwise
            // the field is left as it is and made editable.
            if (ValueUtils.isNotEmptyText(data.getCompanyName())) {
                edtCompanyName.setText(data.getCompanyName());
                edtCompanyName.setEnabled(false);
            } else {
                edtCompanyName.setEnabled(true);
            }

            if (ValueUtils.isNotEmptyText(data.getCreditCode())) {
                edtCompanyCode.setText(data.getCreditCode());
                edtCompanyCode.setEnabled(false);
            } else {
                edtCompanyCode.setEnabled(true);
            }

            if (ValueUtils.isNotEmptyText(data.getLegalName())) {
                edtLegalName.setText(data.getLegalName());
                edtLegalName.setEnabled(false);
            } else {
                edtLegalName.setEnabled(true);
            }

            if (ValueUtils.isNotEmptyText(data.getLecertiCode())) {
                edtLegalCardNo.setText(data.getLecertiCode());
                edtLegalCardNo.setEnabled(false);
            } else {
                edtLegalCardNo.setEnabled(true);
            }
        } else {
            ViewUtils.setVisible(llCompanyAuth, false);
        }

        // Small-amount mode applies when either flag is set, and the code field then takes decimal
        // digits. In SMS mode it takes integer digits only, and llReamBankCode is not touched, so
        // layoutStyle's setting for that row stands.
        if (isToPublic || checkWithTransfer) {
            ViewUtils.setVisible(viewSmallAmountDivider,true);
            ViewUtils.setVisible(llSmallAmount, true);
            ViewUtils.setVisible(llReamBankCode, true);
            etReamBankPhoneCode.setHint("请输入小额打款金额");
            tvReamBankPhoneCode.setText("获取小额打款");
            tvReamBankPhoneCodeTip.setText("小额打款");
            etReamBankPhoneCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            ViewUtils.setVisible(viewSmallAmountDivider,false);
            ViewUtils.setVisible(llSmallAmount, false);
            etReamBankPhoneCode.setHint("请输入短信验证码");
            tvReamBankPhoneCode.setText("获取验证码");
            tvReamBankPhoneCodeTip.setText("短信验证码");
            etReamBankPhoneCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * 设置不同的页面样式
     */
    public void layoutStyle(boolean isOpenAccount) {
        // Stores the mode that click and submitBindCard branch on. Account-opening mode hides the
        // branch row and shows the code row; plain mode does the reverse and sets a default remark
        // and the title.
        this.isOpenAccount = isOpenAccount;
        if (isOpenAccount) {
            tvReamName.setText("持卡人姓名");
            etReamName.setHint("请输入真实姓名");
            tvReamPersonIdNo.setText("身份证号码");
            etReamPersonIdNo.setHint("请输入身份证号码");
            tvReamCardId.setText("银行卡号");
            etReamCardId.setHint("请输入银行卡号");
            tvReamBankcardBelong.setText("发卡行");
            etReamBankcardBelong.setHint("系统自动获取，无需输入");
            tvReamPhone.setText("预留手机号");
            etReamBankPhone.setHint("请输入银行卡预留手机号");
            tvReamSave.setText("立即认证");
            vBandLocation.setVisibility(View.GONE);
            llBandLocation.setVisibility(View.GONE);
            vBgF7.setVisibility(View.GONE);
            llReamBankCode.setVisibility(View.VISIBLE);
            setWhiteTitleBar("认证开户");
        } else {
            //不开户
            tvReamName.setText("真实姓名");
            etReamName.setHint("请填写真实姓名");
            tvReamPersonIdNo.setText("身份证号码");
            etReamPersonIdNo.setHint("请填写身份证号码");
            tvReamCardId.setText("银行卡卡号");
            etReamCardId.setHint("请填写银行卡卡号");
            tvReamBankcardBelong.setText("发卡银行");
            etReamBankcardBelong.setHint("发卡银行");
            tvReamPhone.setText("预留手机号");
            etReamBankPhone.setHint("请输入银行卡预留手机号");
            tvReamSave.setText("保存");
            vBandLocation.setVisibility(View.VISIBLE);
            llBandLocation.setVisibility(View.VISIBLE);
            vBgF7.setVisibility(View.VISIBLE);
            llReamBankCode.setVisibility(View.GONE);
            tvRemarkMsg.setText(getString(2131820755));
            setWhiteTitleBar("实名认证");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever requested on this screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Keeps the card field grouped in blocks of four digits and, when the remote switch is off,
     * refreshes the bank name on every change.
     */
    private final TextWatcher cardNoWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed first, so text the watcher already formatted is grouped again
            // from the raw digits.
            String cardNo = s.toString().trim();
            cardNo = cardNo.replace(" ", "");
            String resultCode = "";
            // With fewer than 4 digits it does no formatting and clears the bank name.
            if (cardNo.length() >= 4) {
                if (!fetchCardNameByNet) {
                    etReamBankcardBelong.setText(BankUtil.getBankNameByCardNo(cardNo));
                }
                // The watcher removes itself before setText, because otherwise setText would call
                // afterTextChanged again from inside itself.
                etReamCardId.removeTextChangedListener(cardNoWatcher);
                // A space is added after every fourth digit. For example, "12345678901" builds
                // "1234 5678 901".
                for (int i = 0; i < cardNo.length(); i++) {
                    resultCode += cardNo.charAt(i);
                    if ((i + 1) % 4 == 0) {
                        resultCode += " ";
                    }
                }
                // When the length is a multiple of four the loop leaves a trailing space, e.g.
                // "12345678" gives "1234 5678 ", so that space is dropped.
                if (resultCode.endsWith(" ")) {
                    resultCode = resultCode.substring(0, resultCode.length() - 1);

                }
                etReamCardId.setText(resultCode);
                etReamCardId.addTextChangedListener(cardNoWatcher);
                // After the rewrite the caret is placed at the end of the text.
                etReamCardId.setSelection(etReamCardId.getText().toString().length());
            } else {
                etReamBankcardBelong.setText("");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
}

/*
 * Runs a form for creating a shop coupon. The user picks a coupon kind on a tab view, then a face
 * value from a three-column grid or a custom value from a panel dialog, then a quantity, a start
 * and end time, a range of use and a claim condition, and submits. Configuration loaded through
 * ShopCouponServiceImpl fills the value lists, titles and range items and then sets the defaults;
 * until it arrives the grid and the claim dialog have nothing to show. Each setter writes a shared
 * field, updates its row view and calls updateSubmitState, which enables the submit button only
 * when every required field is set. Submitting copies those fields into SaveShopCouponParmasModel;
 * on success the activity either opens the seller coupon manager route or posts an event, then
 * finishes.
 */
package com.torbenia.wwdz.ui.shop.coupon.activity;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.shop.coupon.adapter.CouponValueAdapter;
import com.torbenia.wwdz.ui.shop.coupon.diaog.CouponCustomPanelDialog;
import com.torbenia.wwdz.ui.shop.coupon.diaog.DateTimeSelectDialog;
import com.torbenia.wwdz.ui.shop.coupon.diaog.ReceiveConditionDialog;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponConfigCoModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValue;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValueModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.SaveShopCouponParmasModel;
import com.torbenia.wwdz.ui.shop.coupon.service.ServiceCallback;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponServiceImpl;
import com.torbenia.wwdz.ui.shop.coupon.view.CouponHorizontalView;
import com.torbenia.wwdz.ui.shop.coupon.view.CouponRangeOfUseView;
import com.torbenia.wwdz.ui.shop.coupon.view.CouponTabView;
import com.torbenia.wwdz.ui.warehouse.util.BigDecimalUtil;
import com.torbenia.wwdz.ui.warehouse.util.CouponDialogUtil;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@Route(path = "/app/create_coupon")
public class CreateCouponActivity extends BaseActivity {

    @BindView(2131296743)
    CheckBox cbDefaultShow;
    @BindView(2131299467)
    LinearLayout llViewDiscount;
    @BindView(2131300254)
    RecyclerView rvCouponList;
    @BindView(2131301259)
    TextView tvCouponCreateGrant;
    @BindView(R.id.tv_right_text)
    TextView tvRightTitle;
    @BindView(2131303348)
    CouponHorizontalView viewCouponCurValue;
    @BindView(2131303350)
    CouponHorizontalView viewCouponEndTime;
    @BindView(2131303352)
    CouponHorizontalView viewCouponNumber;
    @BindView(2131303353)
    CouponRangeOfUseView viewCouponOfUse;
    @BindView(2131303354)
    CouponHorizontalView viewCouponReceiveCondition;
    @BindView(2131303355)
    CouponHorizontalView viewCouponReceiveNumber;
    @BindView(2131303356)
    CouponHorizontalView viewCouponStartTime;
    @BindView(2131303357)
    CouponTabView viewCouponTab;
    /**
     * Created in initAdapter and dereferenced by setupValueList and by the tab callbacks, so it
     * must exist before either of them runs.
     */
    CouponValueAdapter valueAdapter;
    /**
     * Kind currently shown; starts as reduction and decides which face-value list, custom model
     * and text format apply.
     */
    int valueType = CouponValue.REDUCTION.getType();
    private String couponTypeExplain;
    private String discount;
    private List<CouponValueModel> liveClaimRange = null;
    private String liveClaimTitle;
    private String limitAmount;
    private String noThresholdMaxFaceValue;
    /**
     * quota and discount hold the current value selection as copied by buildValueText; both must
     * be non-empty before submit.
     */
    private String quota;
    private String discountShopClaimTitle;
    private String discountLiveClaimTitle;
    private String shopClaimTitle;
    private String liveTitle;
    private String shopTitle;
    /**
     * Reused while it is open; set back to null after a confirmed choice, so the next open builds
     * a fresh dialog.
     */
    private ReceiveConditionDialog rangeDialog;
    private List<CouponValueModel> shopDiscountFaceValues = null;
    private List<CouponValueModel> faceValues = null;
    private List<CouponValueModel> noThresholdFaceValues = null;
    private List<CouponValueModel> shopClaimRange = null;
    private List<CouponValueModel> rangeOfUseList = null;
    private List<CouponValueModel> shopDiscountRangeOfUse = null;
    /**
     * Coupon count, range-of-use value and claim-range value as sent on submit; claimRange can
     * hold two values joined by a comma (see setRangeOfUse).
     */
    private String totalNum;
    private String rangeOfUse;
    private String claimRange;
    /**
     * Grid index of the last clicked custom cell, applied to the adapter again after a custom
     * value is confirmed.
     */
    private int selectedPosition;
    /**
     * Last custom value entered for each kind; the matching one prefills the custom panel and is
     * shown when a kind's saved index points at the trailing custom cell.
     */
    private CouponValueModel reductionModel;
    private CouponValueModel thresholdModel;
    private CouponValueModel discountModel;
    private ShopCouponServiceImpl couponService;
    /**
     * Cleared in initView when the intent carries a non-empty couponCreateSource; decides what a
     * successful save does before finishing.
     */
    boolean returnToSellerManager = true;
    /**
     * Backing list rebuilt by setupValueList: the config entries plus one trailing custom entry.
     */
    private final List<CouponValueModel> valueModels = new ArrayList<>();
    /**
     * Selected grid index for each kind, kept across tab switches so that returning to a tab
     * restores its choice.
     */
    private int reductionIndex = 0;
    private int thresholdIndex = 0;
    private int discountIndex = 0;
    /**
     * Indices of the chosen shop and live claim options, passed to the range dialog as its
     * preselection; reset to 0 whenever the range of use changes.
     */
    private int shopRangeIndex = 0;
    private int liveRangeIndex = 0;
    /**
     * Validity bounds; 0 means unset and keeps submit disabled. The default start is in seconds
     * (currentTimeMillis / 1000).
     */
    private long startTime = 0L;
    private long endTime = 0L;

    /**
     * Passes the stored amount and "100" to BigDecimalUtil.divide2 for display, the reverse of the
     * scaling in toCentString.
     */
    private String formatAmountDisplay(String cents) {
        return BigDecimalUtil.divide2(cents, "100");
    }

    /**
     * Returns today's date, or the date six days ahead, in the year-month-day pattern below;
     * initDefaults uses both as the default validity window.
     */
    private String formatDate(boolean isStartDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date time;
        if (isStartDate) {
            time = new Date(System.currentTimeMillis());
        } else {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(new Date());
            // Calendar field 6 is DAY_OF_YEAR, so this moves the date six days forward and rolls
            // into the next month or year when needed.
            calendar.add(6, 6);
            time = calendar.getTime();
        }
        return simpleDateFormat.format(time);
    }

    /**
     * Routes clicks on the submit button and the four picker rows. The coupon-number row opens the
     * custom panel with type 300, which onCustomValueConfirmed treats in its final fallthrough as
     * a count.
     */
    @OnClick({2131301259, 2131303354, 2131303352, 2131303356, 2131303350})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_create_grant:
                submitCoupon();
                break;
            case R.id.view_coupon_number:
                showCustomPanel(300);
                break;
            case R.id.view_coupon_end_time:
                showDateTimePicker(false);
                break;
            case R.id.view_coupon_receive_condition:
                showRangeDialog();
                break;
            case R.id.view_coupon_start_time:
                showDateTimePicker(true);
                break;
        }
    }

    /**
     * True when at least one of the shop or live claim lists from config has entries; false before
     * config arrives, which keeps the range dialog closed.
     */
    private boolean hasClaimRange() {
        List<CouponValueModel> list = this.shopClaimRange;
        if (list == null || list.size() <= 0) {
            List<CouponValueModel> liveList = this.liveClaimRange;
            if (liveList == null || liveList.size() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the title and subtitle, then wires the right title text, which must already be bound.
     */
    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("创建优惠券", "券的类型");
        initTitleAction();
    }

    /**
     * Makes the right title text open the coupon-type explanation and places an icon after it;
     * setCompoundDrawables draws nothing unless the drawable's bounds are set first, hence
     * setBounds.
     */
    private void initTitleAction() {
        this.tvRightTitle.setOnClickListener(view -> showTypeDescDialog(view));
        Drawable drawable = getResources().getDrawable(2131624517);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.tvRightTitle.setCompoundDrawables(null, null, drawable, null);
        this.tvRightTitle.setTextColor(Color.parseColor("#2D70B8"));
        this.tvRightTitle.setCompoundDrawablePadding(CommonUtil.dp2px(5.0f));
    }

    /**
     * Enables submit only when quota, discount, count, range of use and claim range are all
     * non-empty and both times are positive. It returns the same flag, so submitCoupon uses it as
     * its guard.
     */
    private boolean updateSubmitState() {
        boolean canSubmit = (TextUtils.isEmpty(this.quota) || TextUtils.isEmpty(this.discount) || TextUtils.isEmpty(this.totalNum) || TextUtils.isEmpty(this.rangeOfUse) || TextUtils.isEmpty(this.claimRange) || this.startTime <= 0 || this.endTime <= 0) ? false : true;
        this.tvCouponCreateGrant.setEnabled(canSubmit);
        this.tvCouponCreateGrant.setBackgroundResource(canSubmit ? 2131231266 : 2131231510);
        return canSubmit;
    }

    /**
     * Uses the config's explanation with every newline doubled for spacing, so "a\nb" becomes
     * "a\n\nb"; a built-in text is shown when that explanation is empty or config has not arrived.
     */
    private void showTypeDescDialog(View view) {
        WwdzNewTipsDialog.newInstance().setTitle("优惠券类型说明").setContent(TextUtils.isEmpty(this.couponTypeExplain) ? "满减券：订单金额达到一定条件才可使用。\n\n无门槛券：不限制订单金额条件，最高可创建500元面值优惠\n\n折扣券：仅支持店铺一口价或直播一口价类型店铺使用" : this.couponTypeExplain.replace("\n", "\n\n")).setCommonAction("我知道了").showDialog(this);
    }

    /**
     * Type 100 prefills the panel with the last custom reduction model, 400 with the discount
     * model, and any other type, 200 and 300 included, with the threshold model. The count, amount
     * limit and no-threshold maximum from config are passed along. commitAllowingStateLoss lets
     * the add go through even after the activity state has been saved.
     */
    private void showCustomPanel(int type) {
        CouponValueModel thresholdModelSafe;
        if (type == 100) {
            thresholdModelSafe = this.reductionModel;
        } else if (type == 400) {
            thresholdModelSafe = this.discountModel;
        } else {
            thresholdModelSafe = this.thresholdModel;
        }
        CouponCustomPanelDialog dialogPanel = CouponCustomPanelDialog.newInstance(type, thresholdModelSafe, this.totalNum, this.limitAmount, this.noThresholdMaxFaceValue);
        FragmentTransaction transactionBegin = getFragmentManager().beginTransaction();
        transactionBegin.add(dialogPanel, "CouponCustomPanelDialog");
        transactionBegin.commitAllowingStateLoss();
        // The callback only needs to exist by the time the user confirms, so setting it after
        // commit works. It forwards the panel type so the result is applied to the right kind.
        dialogPanel.setCallback((count, data1, data2) -> onCustomValueConfirmed(type, count, data1, data2));
    }

    /**
     * Opens the picker at the currently stored start or end time and gives it both current bounds
     * plus which end is being edited.
     */
    private void showDateTimePicker(final boolean isStartTime) {
        DateTimeSelectDialog dialogDatePicker = DateTimeSelectDialog.newInstance(isStartTime ? this.startTime : this.endTime);
        FragmentTransaction transactionBegin = getFragmentManager().beginTransaction();
        transactionBegin.add(dialogDatePicker, "DateTimeSelectDialog");
        transactionBegin.commitAllowingStateLoss();
        dialogDatePicker.setRange(this.startTime, this.endTime, isStartTime);
        dialogDatePicker.setOnDateTimeSelectedListener((date, timestamp) -> onDateSelected(isStartTime, date, timestamp));
    }

    /**
     * Opens only if no dialog is showing, the activity is alive and config supplied claim options.
     * The dialog is loaded with the titles for the current tab, the current range of use and the
     * saved indices.
     */
    private void showRangeDialog() {
        ReceiveConditionDialog dialog = this.rangeDialog;
        if ((dialog == null || !dialog.isShowing()) && !isDestroyed() && hasClaimRange()) {
            if (this.rangeDialog == null) {
                this.rangeDialog = new ReceiveConditionDialog(this);
            }
            this.rangeDialog.setFirstTitle(this.liveTitle);
            this.rangeDialog.setSecondTitle(this.shopTitle);
            this.rangeDialog.show(this.rangeOfUse, this.shopRangeIndex, this.liveRangeIndex, this.shopClaimRange, this.liveClaimRange);
            this.rangeDialog.setOnConditionSelectedListener((value1, value2, idx1, idx2) -> onRangeDialogConfirmed(value1, value2, idx1, idx2));
            this.rangeDialog.show();
        }
    }

    /**
     * Applies a confirmed custom value by panel type. Type 100 takes quota from the integer count
     * and discount from data2, both scaled by toCentString. Type 200 fixes quota at a scaled 0 and
     * takes discount from data2. Type 400 takes quota from data2 and sets discount to data1 times
     * 10, so 8.5 becomes 85, which buildValueText divides by 10 again. Any other type, such as
     * 300, sets the coupon count from data2.
     */
    private void onCustomValueConfirmed(int type, int count, double data1, double data2) {
        if (type == 100) {
            CouponValueModel model = new CouponValueModel();
            String quotaCents = toCentString(count + "");
            model.setQuota(quotaCents);
            model.setDiscount(StringNumberUtil.formatOptionalDecimals(toCentString(data2 + "")));
            reductionModel = model;
            setCurrentValueDesc(buildValueText(model), Color.parseColor("#CF142B"));
            // Applies selectedPosition, the custom cell that opened the panel, to the adapter
            // again.
            if (this.valueAdapter != null) {
                this.valueAdapter.setSelectedPosition(this.selectedPosition);
                return;
            }
            return;
        }
        if (type == 200) {
            CouponValueModel model = new CouponValueModel();
            String quotaCents = toCentString("0");
            model.setQuota(quotaCents);
            model.setDiscount(StringNumberUtil.formatOptionalDecimals(toCentString(data2 + "")));
            thresholdModel = model;
            setCurrentValueDesc(buildValueText(model), Color.parseColor("#CF142B"));
            if (this.valueAdapter != null) {
                this.valueAdapter.setSelectedPosition(this.selectedPosition);
                return;
            }
            return;
        }
        if (type == 400) {
            Log.d("折扣券", "Quota " + toCentString(data2 + "") + " / discount " + toCentString(data1 + ""));
            CouponValueModel model = new CouponValueModel();
            String quotaCents = toCentString(data2 + "");
            model.setQuota(StringNumberUtil.formatOptionalDecimals(quotaCents));
            model.setDiscount(BigDecimalUtil.multiply2(data1 + "", "10"));
            discountModel = model;
            setNormalValueDesc(buildValueText(model));
            if (this.valueAdapter != null) {
                this.valueAdapter.setSelectedPosition(this.selectedPosition);
                return;
            }
            return;
        }
        setNumber(StringNumberUtil.formatOptionalDecimals(data2 + ""));
    }

    /**
     * Routes the picker result to the start or end setter; both check submit again.
     */
    private void onDateSelected(boolean isStartTime, String dateStr, long timestamp) {
        if (isStartTime) {
            setStartTime(dateStr, timestamp);
        } else {
            setEndTime(dateStr, timestamp);
        }
    }

    /**
     * Stores the dialog's indices for preselection next time, records the claim range, then drops
     * the dialog. updateSubmitState is needed here because setReceiveCondition does not check
     * again.
     */
    private void onRangeDialogConfirmed(String title, String value, int rangeFirst, int rangeSecond) {
        this.shopRangeIndex = rangeFirst;
        this.liveRangeIndex = rangeSecond;
        setReceiveCondition(title, value);
        this.rangeDialog.dismiss();
        this.rangeDialog = null;
        updateSubmitState();
    }

    /**
     * Only the value is kept; the display name from the range view is not stored.
     */
    private void onRangeOfUseSelected(String title, String value) {
        setRangeOfUse(value);
    }


    /**
     * Passes an amount and "100" to BigDecimalUtil.multiply2; the stored quota and discount use
     * this scaling, and formatAmountDisplay reverses it.
     */
    private String toCentString(String yuan) {
        return BigDecimalUtil.multiply2(yuan, "100");
    }

    /**
     * Errors are ignored, which leaves the lists null. Each non-null result is cast to
     * CouponConfigCoModel and overwrites every config field, so a later result replaces an earlier
     * one.
     */
    private void loadConfig() {
        this.couponService.loadConfiguration(new ServiceCallback() {
            @Override
            public void onError(Object error) {
            }

            @Override
            public void onSuccess(Object... objects) {
                for (Object result : objects) {
                    if (result != null) {
                        CouponConfigCoModel model = (CouponConfigCoModel) result;
                        CreateCouponActivity.this.shopDiscountFaceValues = model.getShopDiscountFaceValue();
                        CreateCouponActivity.this.faceValues = model.getFaceValue();
                        CreateCouponActivity.this.noThresholdFaceValues = model.getNoThresholdFaceValue();
                        CreateCouponActivity.this.shopClaimRange = model.getShopClaimRange();
                        CreateCouponActivity.this.liveClaimRange = model.getLiveClaimRange();
                        CreateCouponActivity.this.rangeOfUseList = model.getRangeOfUse();
                        CreateCouponActivity.this.shopDiscountRangeOfUse = model.getShopDiscountRangeOfUse();
                        CreateCouponActivity.this.limitAmount = model.getLimitAmount();
                        CreateCouponActivity.this.couponTypeExplain = model.getCouponTypeExplain();
                        CreateCouponActivity.this.noThresholdMaxFaceValue = model.getNoThresholdMaxFaceValue();
                        CreateCouponActivity.this.discountLiveClaimTitle = model.getDiscountLiveClaimTitle();
                        CreateCouponActivity.this.discountShopClaimTitle = model.getDiscountShopClaimTitle();
                        CreateCouponActivity.this.liveClaimTitle = model.getLiveClaimTitle();
                        CreateCouponActivity.this.shopClaimTitle = model.getShopClaimTitle();
                        // Config arrival shows the list for the selected tab with its saved index,
                        // and then fills in the defaults.
                        if (CreateCouponActivity.this.valueType == CouponValue.DISCOUNT.getType()) {
                            CreateCouponActivity.this.setupValueList(CreateCouponActivity.this.discountIndex, CreateCouponActivity.this.valueType, CreateCouponActivity.this.shopDiscountFaceValues);
                        } else if (CreateCouponActivity.this.valueType == CouponValue.THRESHOLD.getType()) {
                            CreateCouponActivity.this.setupValueList(CreateCouponActivity.this.thresholdIndex, CreateCouponActivity.this.valueType, CreateCouponActivity.this.noThresholdFaceValues);
                        } else {
                            CreateCouponActivity.this.setupValueList(CreateCouponActivity.this.reductionIndex, CreateCouponActivity.this.valueType, CreateCouponActivity.this.faceValues);
                        }
                        // Titles must be set before initDefaults, because its setRangeOfUse builds
                        // the claim text from shopTitle and liveTitle.
                        CreateCouponActivity.this.updateLabelTitles();
                        CreateCouponActivity.this.viewCouponOfUse.setRangeItems(0, CreateCouponActivity.this.rangeOfUseList);
                        CreateCouponActivity.this.initDefaults();
                    }
                }
            }
        });
    }

    /**
     * Three-column grid; this must run before any setupValueList call, since that method
     * dereferences valueAdapter.
     */
    private void initAdapter() {
        this.valueAdapter = new CouponValueAdapter(this);
        this.rvCouponList.setAdapter(this.valueAdapter);
        this.rvCouponList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initView() {
        // A non-empty couponCreateSource extra makes a successful save post an event instead of
        // opening the seller coupon manager.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !TextUtils.isEmpty(extras.getString("couponCreateSource"))) {
            this.returnToSellerManager = false;
        }
        this.couponService = new ShopCouponServiceImpl(this);
        // Each tab switch records the kind, picks its claim titles and range-of-use items, and
        // rebuilds the grid with that kind's list and saved index; the reduction and threshold
        // tabs share the general range-of-use list.
        this.viewCouponTab.setOnSelectTabInterface(new CouponTabView.OnSelectTabListener() {
            @Override
            public void onDiscountSelected() {
                CreateCouponActivity.this.valueType = CouponValue.DISCOUNT.getType();
                CreateCouponActivity.this.updateLabelTitles();
                CreateCouponActivity.this.viewCouponOfUse.setRangeItems(0, CreateCouponActivity.this.shopDiscountRangeOfUse);
                CreateCouponActivity.this.valueAdapter.setValueType(CouponValue.DISCOUNT.getType());
                CreateCouponActivity.this.setupValueList(CreateCouponActivity.this.discountIndex, CreateCouponActivity.this.valueType, CreateCouponActivity.this.shopDiscountFaceValues);
            }

            @Override
            public void onReductionSelected() {
                CreateCouponActivity.this.valueType = CouponValue.REDUCTION.getType();
                CreateCouponActivity.this.updateLabelTitles();
                CreateCouponActivity.this.viewCouponOfUse.setRangeItems(0, CreateCouponActivity.this.rangeOfUseList);
                CreateCouponActivity.this.valueAdapter.setValueType(CouponValue.REDUCTION.getType());
                CreateCouponActivity.this.setupValueList(CreateCouponActivity.this.reductionIndex, CreateCouponActivity.this.valueType, CreateCouponActivity.this.faceValues);
            }

            @Override
            public void onThresholdSelected() {
                CreateCouponActivity.this.valueType = CouponValue.THRESHOLD.getType();
                CreateCouponActivity.this.updateLabelTitles();
                CreateCouponActivity.this.viewCouponOfUse.setRangeItems(0, CreateCouponActivity.this.rangeOfUseList);
                CreateCouponActivity.this.valueAdapter.setValueType(CouponValue.REDUCTION.getType());
                CreateCouponActivity.this.setupValueList(CreateCouponActivity.this.thresholdIndex, CreateCouponActivity.this.valueType, CreateCouponActivity.this.noThresholdFaceValues);
            }
        });
        this.viewCouponOfUse.setOnSelectRangeOfUseInterface((name, value) -> onRangeOfUseSelected(name, value));
        // The adapter must exist before loadConfig runs, and the first updateSubmitState disables
        // submit while every field is still empty.
        initAdapter();
        loadConfig();
        updateSubmitState();
    }

    /**
     * Returns without sending when a required field is missing. A checked checkbox maps to
     * notShowInAll "0" and an unchecked one to "1"; limitNum comes from the receive-number row, or
     * 0 when that row is absent, and both times are sent as decimal strings.
     */
    private void submitCoupon() {
        if (!updateSubmitState()) {
            return;
        }
        SaveShopCouponParmasModel params = new SaveShopCouponParmasModel();
        params.setNotShowInAll(this.cbDefaultShow.isChecked() ? "0" : "1");
        params.setQuota(this.quota);
        params.setDiscount(this.discount);
        params.setTotalNum(this.totalNum);
        params.setClaimRange(this.claimRange);
        params.setRangeOfUse(this.rangeOfUse);
        params.setLimitNum(getReceiveNumber() + "");
        params.setUseOpenTime(this.startTime + "");
        params.setUseEndTime(this.endTime + "");
        LogConfig.logInfo("当前请求参数：" + params);
        this.couponService.saveShopCoupon2(params, new ServiceCallback() {
            private void openShopAuth() {
                WWDZRouterJump.toWebH5(CreateCouponActivity.this, WebUrls.getShopAuthUrl());
            }

            @Override
            public void onError(Object error) {
                // Error code 500001 shows a dialog whose action opens the shop authentication web
                // page; other errors toast the server message. Any exception here, including a
                // failed cast when error is not a WwdzNetResponse, is caught and dropped.
                try {
                    if (((WwdzNetResponse) error).getCode() == 500001) {
                        CouponDialogUtil.showCouponDialog(CreateCouponActivity.this, ((WwdzNetResponse) error).getMessage(), "去认证", () -> openShopAuth());
                    } else {
                        ToastUtils.showToast(App.getInstance(), ((WwdzNetResponse) error).getMessage());
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onSuccess(Object... objects) {
                // For each non-null result it shows a toast, then either opens the seller coupon
                // manager route or posts event 10006, then finishes.
                for (Object result : objects) {
                    if (result != null) {
                        ToastUtils.showToast(App.getInstance(), "发放成功");
                        if (returnToSellerManager) {
                            SchemeUtil.openUrl(CreateCouponActivity.this, RouteUtils.getRouteURL("/seller/couponManager"));
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(10006));
                        }
                        CreateCouponActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * Sets the defaults once config has loaded: count 100, start at the current time in seconds,
     * end six days later, and the first general range of use, which in turn picks the default
     * claim options.
     */
    private void initDefaults() {
        setNumber("100");
        setStartTime(formatDate(true), System.currentTimeMillis() / 1000);
        String endDate = formatDate(false);
        // The end timestamp is derived from the formatted date text, which has no time of day,
        // whereas the start uses the current instant.
        setEndTime(endDate, WwdzDateUtils.parseChineseDate(endDate));
        List<CouponValueModel> list = this.rangeOfUseList;
        if (list != null && list.size() > 0) {
            setRangeOfUse(this.rangeOfUseList.get(0).getValue());
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493070;
    }

    /**
     * Discount coupons use their own claim titles from config; the other kinds share the general
     * ones.
     */
    private void updateLabelTitles() {
        if (this.valueType == CouponValue.DISCOUNT.getType()) {
            this.liveTitle = this.discountLiveClaimTitle;
            this.shopTitle = this.discountShopClaimTitle;
        } else {
            this.liveTitle = this.liveClaimTitle;
            this.shopTitle = this.shopClaimTitle;
        }
    }

    /**
     * Resets both claim indices so the dialog reopens on the first options, then sets the claim
     * condition from the first entries. For a value such as "3", both lists are used: claimRange
     * becomes the shop value, a comma, then the live value, and the text puts each title on its
     * own line. When a needed list is empty, claimRange keeps its previous value. value must not
     * be null, since equals is called on it.
     */
    private void setRangeOfUse(String value) {
        this.rangeOfUse = value;
        this.shopRangeIndex = 0;
        this.liveRangeIndex = 0;
        // "1"/"4" only use the shop claim range, "2"/"5" only the live one, anything else both
        if (!value.equals("1") && !value.equals("4")) {
            if (!value.equals("2") && !value.equals("5")) {
                List<CouponValueModel> liveList = this.liveClaimRange;
                if (liveList != null && liveList.size() > 0) {
                    List<CouponValueModel> shopList = this.shopClaimRange;
                    if (shopList != null && shopList.size() > 0) {
                        setReceiveCondition(this.shopTitle + ":" + this.shopClaimRange.get(0).getName() + "\n" + this.liveTitle + ":" + this.liveClaimRange.get(0).getName(),
                                this.shopClaimRange.get(0).getValue() + "," + this.liveClaimRange.get(0).getValue());
                    }
                }
            } else {
                List<CouponValueModel> liveList = this.liveClaimRange;
                if (liveList != null && liveList.size() > 0) {
                    setReceiveCondition(this.liveTitle + ":" + this.liveClaimRange.get(0).getName(), this.liveClaimRange.get(0).getValue());
                }
            }
        } else {
            List<CouponValueModel> shopList = this.shopClaimRange;
            if (shopList != null && shopList.size() > 0) {
                setReceiveCondition(this.shopTitle + ":" + this.shopClaimRange.get(0).getName(), this.shopClaimRange.get(0).getValue());
            }
        }
        // setReceiveCondition does not check submit, so this call covers it.
        updateSubmitState();
    }

    /**
     * Copies the model's quota and discount into the submit fields and returns its display text
     * for the current tab: 满quota减discount for reduction, 满quota享rate折 for discount, otherwise
     * 无门槛discount元券. A null model returns "" and leaves the fields unchanged. The submit check
     * here runs before the copy; each caller passes the result to setCurrentValueDesc, which
     * checks again.
     */
    private String buildValueText(CouponValueModel model) {
        if (model != null) {
            updateSubmitState();
            this.quota = model.getQuota();
            this.discount = model.getDiscount();
            if (this.valueType == CouponValue.REDUCTION.getType()) {
                return "满" + formatAmountDisplay(model.getQuota()) + "减" + formatAmountDisplay(model.getDiscount());
            }
            // For discount, the stored rate is divided by 10 and the quota by 100. For example,
            // discount "85" and quota "10000" give rate 8.5 and amount 100.0, each passed through
            // formatOptionalDecimals. A non-numeric value displays as 0.
            if (this.valueType == CouponValue.DISCOUNT.getType()) {
                this.discount = StringNumberUtil.formatOptionalDecimals(model.getDiscount());
                String rate = ValueUtils.isNumeric(model.getDiscount())
                        ? StringNumberUtil.formatOptionalDecimals(String.valueOf(Double.parseDouble(model.getDiscount()) / 10.0)) : "0";
                return "满" + (ValueUtils.isNumeric(model.getQuota()) ? StringNumberUtil.formatOptionalDecimals(String.valueOf(ValueUtils.parseNumber(model.getQuota()).doubleValue() / 100.0)) : "0")
                        + "享" + rate + "折";
            }
            return "无门槛" + formatAmountDisplay(model.getDiscount()) + "元券";
        }
        return "";
    }

    /**
     * Reads the count from the receive-number row; returns 0 when that view is not bound.
     */
    private int getReceiveNumber() {
        CouponHorizontalView receiveNumberView = this.viewCouponReceiveNumber;
        if (receiveNumberView != null) {
            return receiveNumberView.getCouponNum();
        }
        return 0;
    }

    /**
     * Rebuilds the grid for one kind and shows the value at position; a null or empty list leaves
     * the grid as it was. The listener captures type, so a click updates that kind's saved index.
     */
    private void setupValueList(int position, int type, List<CouponValueModel> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        this.valueModels.clear();
        this.valueModels.addAll(dataList);
        // trailing entry for the custom value button
        CouponValueModel customModel = new CouponValueModel();
        customModel.setCustom(2);
        this.valueModels.add(customModel);
        this.valueAdapter.clear();
        this.valueAdapter.addAll(this.valueModels);
        this.valueAdapter.setSelectedPosition(position);
        this.valueAdapter.setListener(new CouponValueAdapter.OnValueSelectListener() {
            @Override
            public void onDiscountClick(int position, CouponValueModel option) {
                int i = type;
                if (i == CouponValue.REDUCTION.getType()) {
                    CreateCouponActivity.this.reductionIndex = position;
                } else if (i == CouponValue.THRESHOLD.getType()) {
                    CreateCouponActivity.this.thresholdIndex = position;
                } else if (i == CouponValue.DISCOUNT.getType()) {
                    CreateCouponActivity.this.discountIndex = position;
                }
                CreateCouponActivity.this.setNormalValueDesc(CreateCouponActivity.this.buildValueText(option));
            }

            @Override
            public void onValueClick(int position, int mode) {
                int i = type;
                if (i == CouponValue.REDUCTION.getType()) {
                    CreateCouponActivity.this.reductionIndex = position;
                } else if (i == CouponValue.THRESHOLD.getType()) {
                    CreateCouponActivity.this.thresholdIndex = position;
                } else if (i == CouponValue.DISCOUNT.getType()) {
                    CreateCouponActivity.this.discountIndex = position;
                }
                CreateCouponActivity.this.selectedPosition = position;
                int offset = (type == CouponValue.REDUCTION.getType()) ? 100 : 200;
                int adapterType = (type == CouponValue.DISCOUNT.getType()) ? 400 : offset;
                CreateCouponActivity.this.showCustomPanel(adapterType);
            }
        });
        // A position equal to the last index is the custom cell, for example 5 when five config
        // entries are followed by the custom one. It shows this kind's last custom model in red,
        // or an empty text if none has been entered yet.
        if (position == this.valueModels.size() - 1) {
            CouponValueModel current = type == CouponValue.REDUCTION.getType() ? this.reductionModel
                    : type == CouponValue.DISCOUNT.getType() ? this.discountModel : this.thresholdModel;
            setCurrentValueDesc(buildValueText(current), Color.parseColor("#CF142B"));
            return;
        }
        setNormalValueDesc(buildValueText(this.valueModels.get(position)));
    }

    /**
     * Shows a preset value in the dark text color; custom values pass their own color to
     * setCurrentValueDesc instead.
     */
    private void setNormalValueDesc(String desc) {
        setCurrentValueDesc(desc, Color.parseColor("#2E333B"));
    }

    private void setCurrentValueDesc(String desc, int color) {
        this.viewCouponCurValue.setDesc(desc);
        this.viewCouponCurValue.setDescFontColor(color);
        updateSubmitState();
    }

    private void setEndTime(String endDate, long time) {
        this.endTime = time;
        this.viewCouponEndTime.setDesc(endDate);
        updateSubmitState();
    }

    /**
     * Does not check submit; both callers call updateSubmitState afterwards.
     */
    private void setReceiveCondition(String desc, String claimRange) {
        this.claimRange = claimRange;
        this.viewCouponReceiveCondition.setDesc(desc);
    }

    /**
     * Stores the count as given and shows it with a 张 suffix; the default is "100", and the custom
     * panel supplies later values.
     */
    private void setNumber(String number) {
        this.totalNum = number;
        this.viewCouponNumber.setDesc(number + "张");
        updateSubmitState();
    }

    /**
     * Stores the timestamp for submit and shows the date text; updateSubmitState requires the time
     * to be positive.
     */
    private void setStartTime(String startDate, long time) {
        this.startTime = time;
        this.viewCouponStartTime.setDesc(startDate);
        updateSubmitState();
    }

}

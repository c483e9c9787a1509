/*
 * Shows an auction bid dialog with two modes: a grid of suggested bids, and a typed custom amount.
 * initView styles the views, builds the clickable rules and notice line, then fills the appraiser
 * panel from the model passed in and sends the last-price and suggested-price requests. The
 * last-price reply sets the minimum bid, the prefilled input and a short end countdown. The
 * suggested-price reply fills the grid and selects its first entry. The isCustomPrice flag decides
 * which mode is shown, what is checked on submit and what getAddPrice returns; the offer reply's
 * state code chooses the toast or follow-up dialog.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.auction.model.DoOfferBaseModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionShouldPriceModel;
import com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog;
import com.torbenia.wwdz.ui.player.dialog.PayEarnestMoneyDialog;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DecimalCompareUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Call the fluent setters below before the dialog initialises its view, because initView reads
 * itemId and modelData while it builds the screen.
 */
public class AuctionAddPriceVIPDialog extends BaseAuctionAddPriceVIPDialog {

    /**
     * Created in initView before either request is sent, so the suggested-price reply always has
     * an adapter to fill.
     */
    private ShouldPriceAdapter listAdapter;
    /**
     * Minimum custom bid as text, taken from the last-price reply; btnSubmitPriceClick compares
     * the typed amount against it.
     */
    private String shouldPriceStr;
    /**
     * Stays null until the last-price reply arrives; changeAddPriceWay only sets its label once
     * this is non-null.
     */
    private AuctionLastPriceModel lastPriceModel;
    private ItemAppraisalInfoModel modelData;
    /**
     * Stays false when no appraisal model was supplied, which keeps the appraiser views hidden
     * when the dialog returns to fixed mode.
     */
    private boolean isEvaluateSupport;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_current_price_label)
    TextView tv_current_price_label;
    @BindView(R.id.tv_current_price)
    TextView tv_current_price;
    @BindView(R.id.tv_price_interval)
    TextView tv_price_interval;
    @BindView(R.id.ll_add_price_custom)
    LinearLayout ll_add_price_custom;
    @BindView(R.id.rl_add_price_fix)
    RelativeLayout rl_add_price_fix;
    @BindView(R.id.tv_price_label)
    TextView tv_price_label;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_submit_price)
    Button btn_submit_price;
    @BindView(R.id.rl_other_view)
    RelativeLayout rl_other_view;
    @BindView(R.id.tv_auction_protocol)
    TextView tv_auction_protocol;
    @BindView(R.id.rv_should_price_list)
    RecyclerView rv_should_price_list;
    @BindView(R.id.iv_close_price_fix)
    ImageView iv_close_price_fix;
    @BindView(R.id.tv_price_input_symbol)
    TextView tv_price_input_symbol;
    @BindView(R.id.fl_other_view)
    FrameLayout fl_other_view;
    @BindView(R.id.iv_user_avatar)
    DecorateUserAvatarView iv_user_avatar;
    @BindView(R.id.tv_discriminator_name)
    TextView tv_discriminator_name;
    @BindView(R.id.tv_discriminator_appraisal)
    TextView tv_discriminator_appraisal;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_over_timing)
    TextView tv_over_timing;
    @BindView(R.id.rl_top_over_timing)
    RelativeLayout rl_top_over_timing;

    @Override
    public int getLayoutId() {
        return 2131493223;
    }

    public static AuctionAddPriceVIPDialog newInstance() {
        return new AuctionAddPriceVIPDialog();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        try {
            tv_current_price.setTypeface(ViewUtil.getBrownRegularTypeface());
            tv_price.setTypeface(ViewUtil.getBrownRegularTypeface());
            tv_price_interval.setTypeface(ViewUtil.getBrownRegularTypeface());
            tv_price_input_symbol.setTypeface(ViewUtil.getBrownRegularTypeface());
            edt_price_input.setTypeface(ViewUtil.getBrownRegularTypeface());
            // Uses a smaller text size while the field is empty so the hint fits, and the larger
            // size once digits are typed.
            edt_price_input.addTextChangedListener(new SimpleTextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        edt_price_input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    } else {
                        edt_price_input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    }
                }
            });
            // Optional notice text from remote config; when it is empty, only the rules link is
            // added.
            String offerBuyerNotice = WwdzConfigHelper.getConfig("offerBuyerNotice", "");
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("出价即表示同意");
            spanUtils.append("《竞拍规则》");
            // SpanUtils applies setSpans to the segment appended just before, so only the
            // bracketed rules title is clickable, not the leading sentence.
            spanUtils.setSpans(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Drops rapid repeat taps so the rules dialog cannot open twice.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackUtil.get().report()
                            .uploadElement(widget, "竞拍规则", true);
                    showAuctionRulesDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ViewUtil.getColorById(2131099972));
                }
            });
            if (!TextUtils.isEmpty(offerBuyerNotice)) {
                spanUtils.append(offerBuyerNotice);
                // The second clickable segment opens the buyer protocol page for the current
                // itemId. It exists only when the config value is non-empty.
                spanUtils.setSpans(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        TrackUtil.get().report()
                                .uploadElement(widget, "买家协议", true);

                        showBuyerProtocolPage(itemId);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(ViewUtil.getColorById(2131099972));
                    }
                });
            }
            tv_auction_protocol.setText(spanUtils.create());
            // A transparent highlight stops the tapped span from flashing. LinkMovementMethod is
            // what routes taps to the ClickableSpans at all.
            tv_auction_protocol.setHighlightColor(Color.TRANSPARENT);
            tv_auction_protocol.setMovementMethod(LinkMovementMethod.getInstance());
            listAdapter = new ShouldPriceAdapter();
            rv_should_price_list.setAdapter(listAdapter);

            // The appraiser panel comes first because it sets isEvaluateSupport, which later mode
            // switches rely on.
            initItemAppraisalInfo();

            initAuctionLastPrice();

            initAuctionShouldPriceV2();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initItemAppraisalInfo() {
        // Without an appraisal model, only the fixed-mode close icon is shown and
        // isEvaluateSupport keeps its default of false.
        if (modelData == null) {
            ViewUtils.setVisible(iv_close_price_fix, true);
            return;
        }
        isEvaluateSupport = modelData.isEvaluateSupport();
        // The appraiser block is shown only when the support flag is set and an image URL is
        // present; otherwise it stays hidden even if the flag is true.
        if (isEvaluateSupport && ValueUtils.isNotEmptyText(modelData.getAppraiserImage())) {
            ViewUtils.setVisible(iv_close_price_fix, false);
            ViewUtils.setVisible(fl_other_view, true);
            ViewUtils.setVisible(v_line, true);
            iv_user_avatar.setBadgeType(0);
            iv_user_avatar.setAvatarUrl(modelData.getAppraiserImage());
            iv_user_avatar.load(getContext());
            tv_discriminator_appraisal.setText("鉴别师估价 "+modelData.getEvaluateView());
            tv_discriminator_name.setText("由 "+modelData.getAppraiserName()+" 完成估价");
        } else {
            ViewUtils.setVisible(fl_other_view, false);
            ViewUtils.setVisible(iv_close_price_fix, true);
            ViewUtils.setVisible(v_line, false);
        }
    }

    private void initAuctionShouldPriceV2() {
        getAuctionShouldPriceV2().subscribe(new WwdzObserver<WwdzNetResponse<AuctionShouldPriceModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionShouldPriceModel> response) {
                // Any failure closes the dialog, since a bid cannot be offered without the
                // suggested prices. The fragment check avoids touching a detached view.
                if (isFragmentEnable()) {
                    ToastUtil.showErrorToast(type, response);
                    close();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<AuctionShouldPriceModel> response) {
                // An empty suggestion list changes nothing: the grid stays empty, no price is
                // selected, and submitting in fixed mode reports that a price must be chosen.
                if (isFragmentEnable() && response.getData() != null && ValueUtils.isNotEmptyCollection(response.getData().getShouldPrices())) {
                    // Column count follows the list size. One price gives 1 column. Two prices
                    // without otherPriceFlag give 2. Every other case gives 3 columns plus an
                    // appended "other" tile; for example, 5 prices become 6 tiles in two rows.
                    if (response.getData().getShouldPrices().size() == 1) {
                        rv_should_price_list.setLayoutManager(new GridLayoutManager(AuctionAddPriceVIPDialog.this.mContext, 1));
                    } else if (response.getData().getShouldPrices().size() == 2 && !response.getData().isOtherPriceFlag()) {
                        rv_should_price_list.setLayoutManager(new GridLayoutManager(AuctionAddPriceVIPDialog.this.mContext, 2));
                    } else {
                        rv_should_price_list.setLayoutManager(new GridLayoutManager(AuctionAddPriceVIPDialog.this.mContext, 3));
                        AuctionShouldPriceModel.ShouldPriceBean priceBean = new AuctionShouldPriceModel.ShouldPriceBean();
                        priceBean.setOther(true);
                        // The "other" tile is added to the reply's own list and has no price.
                        // Tapping it switches to custom mode instead of selecting it.
                        response.getData().getShouldPrices().add(priceBean);
                    }
                    listAdapter.setNewData(response.getData().getShouldPrices());
                    // Selecting index 0 makes a fixed-mode submit possible at once. Index 0 is
                    // never the "other" tile, because that tile is appended at the end of a
                    // non-empty list.
                    listAdapter.selectItem(0);
                }
            }
        });
    }

    private void initAuctionLastPrice() {
        getAuctionLastPrice().subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionLastPriceModel> response) {
                if (isFragmentEnable()) {
                    ToastUtil.showErrorToast(type, response);
                    close();
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                // Keeps the reply so custom mode can later label the price by start-price or
                // lead-price status.
                if (isFragmentEnable() && response.getData() != null) {
                    lastPriceModel = response.getData();
                    // 倒计时时间
                    long countDownTime = response.getData().getLastTime() - response.getData().getCurrentTime();

                    // Both times are treated as seconds and multiplied by 1000 for the timer. The
                    // banner shows only when strictly between 0 and 300 seconds remain; for
                    // example, 120 seconds starts a 120000 ms countdown, while 300 or more hides
                    // the banner.
                    if (countDownTime > 0 && countDownTime < 5 * 60) {
                        ViewUtils.setVisible(rl_top_over_timing,true);
                        startCountDown(countDownTime*1000);
                    } else {
                        ViewUtils.setVisible(rl_top_over_timing,false);
                    }
                    updateShouldPrice(response.getData());
                    // With startPriceFlag set, both price views show the start price; otherwise
                    // they show the current lead price.
                    tv_current_price_label.setText(response.getData().isStartPriceFlag() ? "起拍价" : "领先价");
                    tv_price.setText(TextFormatUtils.toYuanSpan("¥" + (response.getData().isStartPriceFlag() ? response.getData().getStartPriceStr() : response.getData().getLastPriceStr())));
                    tv_current_price.setText(TextFormatUtils.toYuanSpan("¥" + (response.getData().isStartPriceFlag() ? response.getData().getStartPriceStr() : response.getData().getLastPriceStr())));
                    tv_price_interval.setText("¥" + response.getData().getMarkupRangeStr());
                }
            }
        });
    }

    private void startCountDown(long countDownTime){
        // The countdown timer is created lazily and then reused. dispose stops any earlier run, so
        // a repeat reply cannot leave two countdowns writing to the same label.
        if (countdownTimer == null){
            countdownTimer = RxCountdownTimer.create();
        }
        countdownTimer.dispose();
        countdownTimer.startMillisCountdown(null, 25, new CountdownTask(countDownTime) {
            @Override
            public void onTicks(long millisUntilFinished) {
                String formatClock = WwdzDateUtils.formatClockHundredths(millisUntilFinished);
                // formatClockHundredths is expected to return three colon-separated parts. Any
                // other shape, or empty text, shows an all-zero label instead of indexing past the
                // array.
                if (TextUtils.isEmpty(formatClock)||formatClock.split(":").length!=3) {
                    tv_over_timing.setText("距截拍仅剩00分00秒00");
                } else {
                    String[] timeStr = formatClock.split(":");
                    // For example, "02:05:40" is shown as 02 minutes, 05 seconds, 40 hundredths.
                    tv_over_timing.setText("距截拍仅剩"+timeStr[0]+"分"+timeStr[1]+"秒"+timeStr[2]);
                }
            }

            @Override
            public void onFinish() {
                // Once the auction's remaining time runs out, the dialog closes so no bid is sent
                // after the deadline.
                close();
            }

        });
    }

    private void updateShouldPrice(AuctionLastPriceModel lastPriceModel) {
        shouldPriceStr = lastPriceModel.getShouldPriceStr();
        // The hint shows the minimum as text, while the prefilled value below is computed from the
        // numeric fields.
        edt_price_input.setHint("出价金额需大于等于" + lastPriceModel.getShouldPriceStr());

        String shouldPrice;
        // Integer division by 100 truncates, so a markup range of 150 counts as 1 step unit.
        int markupRange = lastPriceModel.getMarkupRange() / 100;
        // The prefill adds three markup steps when the should price is 0 and two otherwise. For
        // example, should price 5000 with markup 1000 gives 50 + 2*10 = 70; should price 0 with
        // the same markup gives 0 + 3*10 = 30.
        if (lastPriceModel.getShouldPrice() == 0) {
            shouldPrice = String.valueOf(lastPriceModel.getShouldPrice() / 100 + (3 * markupRange));
        } else {
            shouldPrice = String.valueOf(lastPriceModel.getShouldPrice() / 100 + (2 * markupRange));
        }
        edt_price_input.setText(shouldPrice);
        // Puts the cursor after the prefilled digits so typing continues the number.
        edt_price_input.setSelection(shouldPrice.length());

    }

    /**
     * Besides the named views, three ids given as raw numbers are bound here; their handling is in
     * the switch below.
     */
    @OnClick({R.id.btn_submit_price, R.id.iv_back, R.id.iv_close, 2131297953, 2131298984, 2131303577})
    public void onViewClicked(View view) {
        // Ignores taps that come too soon after the last one, so one press cannot submit twice.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                isCustomPrice = false;
                changeAddPriceWay();
                break;
            case 2131303577:
                // This id works as a back toggle: in custom mode it returns to the grid, and in
                // fixed mode it dismisses the dialog.
                if (isCustomPrice) {
                    isCustomPrice = false;
                    changeAddPriceWay();
                } else {
                    dismiss();
                }
                break;
            // These two raw ids close the dialog just as iv_close does.
            case 2131297953:
            case 2131298984:
            case R.id.iv_close:
                close();
                break;
            case R.id.btn_submit_price:
                btnSubmitPriceClick();
                break;
            default:
                break;
        }
    }

    public void btnSubmitPriceClick() {
        // Custom mode needs a non-empty input that is at least shouldPriceStr, compared as decimal
        // text. For example, "99" against a minimum of "100" is rejected with the minimum in the
        // toast.
        if (isCustomPrice) {
            if (EditTextUtil.isEmpty(edt_price_input)) {
                ToastUtil.showToastMessage("请输入出价");
                return;
            }
            if (!DecimalCompareUtil.isGreaterThanOrEqual(EditTextUtil.getText(edt_price_input), shouldPriceStr)) {
                ToastUtil.showToastMessage("出价金额需大于等于" + shouldPriceStr);
                return;
            }
        } else {
            // Fixed mode needs a selected grid price; the selection is empty until the
            // suggested-price reply has filled and selected the grid.
            if (listAdapter == null || TextUtils.isEmpty(listAdapter.getSelectedPrice())) {
                ToastUtil.showToastMessage("请选择出价");
                return;
            }
        }
        try {
            // The trace link is set before the offer request so the request is reported as started
            // from a dialog click.
            TrackUtil.get().configTraceLink("priceTrace", "dialogClick");
            auctionAddPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom mode reads lastPriceModel for its label once the last-price response has arrived.
     * Leaving custom mode restores the appraiser views according to isEvaluateSupport.
     */
    @Override
    public void changeAddPriceWay() {
        if (isCustomPrice) {
            ViewUtils.setVisible(fl_other_view, true);
            ViewUtils.setVisible(ll_other_view, true);
            ViewUtils.setVisible(rl_other_view, false);
            ViewUtils.setVisible(rl_add_price_fix, false);
            ViewUtils.setVisible(ll_add_price_custom, true);
            InputMethodUtil.showKeyboard(edt_price_input);
            if (lastPriceModel != null) {
                tv_price_label.setText(lastPriceModel.isStartPriceFlag() ? "起拍价" : "领先价");
            }
        } else {
            ViewUtils.setVisible(ll_other_view, false);
            ViewUtils.setVisible(rl_other_view, isEvaluateSupport);
            ViewUtils.setVisible(fl_other_view, isEvaluateSupport);
            ViewUtils.setVisible(rl_add_price_fix, true);
            ViewUtils.setVisible(ll_add_price_custom, false);
            InputMethodUtil.hideKeyboardForEditText(edt_price_input);
        }

    }

    @Override
    public String getAddPrice() {
        // Custom input is parsed as a whole number and scaled by 100, so "88" is sent as "8800".
        // Fixed mode returns the selected tile's price field unchanged.
        if (isCustomPrice) {
            return String.valueOf(ValueUtils.parseLongSafe(EditTextUtil.getText(edt_price_input)) * 100);
        }
        return listAdapter.getSelectedPrice();

    }

    /**
     * Each submission first logs agreement to the terms with fixed codes, then sends the offer.
     * The resubmits from the credit dialog below repeat both steps and read the current
     * getAddPrice value again.
     */
    private void auctionAddPrice() {
        List<Integer> integers = new ArrayList<>();
        integers.add(3);
        AccountUtil.getInstance().addAgreementLog2(integers, 3, itemId);
        auctionDoOffer(getAddPrice(), new AddPriceCallback() {
            @Override
            public void onSuccess4(@NonNull WwdzNetResponse<AuctionAddPriceModel> response) {
                if (!isFragmentEnable() || response.getData() == null) {
                    return;
                }
                AuctionAddPriceModel addPriceModel = response.getData();
                // State 1 is success. The toast shows the bid scaled back down by 100, and event
                // 1004 carries itemId so listeners can refresh that item.
                if (addPriceModel.getState() == 1) {
                    ToastUtil.showPriceSuccessToast(String.valueOf(ValueUtils.parseLongSafe(getAddPrice()) / 100));
                    EventBusUtils.postEvent(new EventMessage<>(1004, itemId));
                    close();
                } else if (addPriceModel.getState() == 201) {
                    ToastUtil.showToastMessage(addPriceModel.getFailMessage());
                    if (!TextUtils.isEmpty(itemId)) {
                        PayEarnestMoneyDialog.newInstance(itemId).show(getContext());
                    }
                    close();
                } else if (addPriceModel.getState() == 3) {
                    ToastUtil.showToastMessage(addPriceModel.getShowWindowText());
                    close();
                } else if (addPriceModel.getState() == 2) {
                    // State 2 passes the submitted amount and itemId to the deposit dialog, then
                    // closes this one.
                    addPriceModel.setItemId(itemId);
                    addPriceModel.setShouldPrice(getAddPrice());
                    AuctionDepositDialog addPriceDialog = AuctionDepositDialog.newInstance()
                            .setAddPriceModel(addPriceModel, new AuctionDepositDialog.AuctionDepositInterface() {
                            });
                    addPriceDialog.show(getContext());
                    close();
                } else if (addPriceModel.getState() == 6
                        || addPriceModel.getState() == 7
                        || addPriceModel.getState() == 8
                        || addPriceModel.getState() == 9) {
                    // A JSON round trip copies the matching fields into a DoOfferBaseModel for the
                    // credit dialog. If that conversion yields null, nothing is shown and this
                    // dialog stays open.
                    DoOfferBaseModel doOfferBaseModel = GsonUtil.fromJson2(GsonUtil.toJson2(addPriceModel), DoOfferBaseModel.class);
                    if (doOfferBaseModel != null) {
                        // For states 6 to 9 this dialog stays open while the credit dialog is up.
                        // It closes only when the callback re-submits the bid.
                        CreditPayEarnestMoneyDialog creditPayEarnestMoneyDialog = CreditPayEarnestMoneyDialog.newInstance(doOfferBaseModel, itemId).setCallback(i -> {
                            // 状态6时仅在回调结果为1时重新出价
                            if (addPriceModel.getState() == 6) {
                                if (i == 1) {
                                    auctionAddPrice();
                                    close();
                                }
                            } else {
                                auctionAddPrice();
                                close();
                            }
                        });
                        creditPayEarnestMoneyDialog.show(getContext());
                    }
                } else {
                    ToastUtil.showToastMessage(addPriceModel.getFailMessage());
                    close();
                }
            }

            @Override
            public void onFailure2(WwdzNetErrorType type, WwdzNetResponse response) {
                // Network or server errors show a toast and close the dialog, but only while the
                // fragment can still be updated.
                if (isFragmentEnable()) {
                    ToastUtil.showErrorToast(type, response);
                    close();
                }

            }
        });
    }

    /**
     * Keeps the current selection both in each bean's select flag and in selectedPrice and
     * selectedText; only selectItem changes them.
     */
    private class ShouldPriceAdapter extends BaseQuickAdapter<AuctionShouldPriceModel.ShouldPriceBean, BaseViewHolder> {

        /**
         * Used as the bid value in fixed mode; it stays null until selectItem hits a valid
         * position.
         */
        private String selectedPrice;
        /**
         * Text reported as the chosen option in tracking data.
         */
        private String selectedText;

        ShouldPriceAdapter() {
            super(2131493633, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AuctionShouldPriceModel.ShouldPriceBean item) {
            try {
                TextView tv_should_price = helper.getView(2131300845);
                // The "other" tile shows a fixed label with smaller text, the default typeface and
                // an end icon. Price tiles show the formatted amount.
                tv_should_price.setText(item.isOther() ? "其他价格" : TextFormatUtils.toYuanSpan("¥" + item.getPriceStr()));
                tv_should_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.isOther() ? 15 : 22);
                tv_should_price.setTypeface(item.isOther() ? null : ViewUtil.getBrownRegularTypeface());
                ViewUtil.setEndDrawableRes(tv_should_price, item.isOther() ? 2131231657 : -1);
                // Text colour, tile background and the mark view all follow the bean's select
                // flag, so rebinding after selectItem redraws the highlight.
                tv_should_price.setTextColor(item.isSelect() ? ViewUtil.getColorById(2131099973) : ViewUtil.getColorById(2131099970));
                helper.setBackgroundRes(2131297704, item.isSelect() ? 2131230930 : 2131230931);
                helper.setVisible(2131297815, item.isSelect());
                helper.setOnClickListener(2131297704, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping "other" switches to custom mode and leaves the grid selection
                        // unchanged; tapping a price tile selects it.
                        if (item.isOther()) {
                            isCustomPrice = true;
                            changeAddPriceWay();
                        } else {
                            selectItem(helper.getLayoutPosition());
                        }
                        TrackDialogData trackDialogData = new TrackDialogData();
                        trackDialogData.setTitle("出价弹窗");
                        trackDialogData.setContent("出价弹窗");
                        trackDialogData.setButtonName("价格选择");
                        // The tapped tile's visible text is recorded as the choice, so the "other"
                        // label is logged as shown.
                        trackDialogData.setChoose(tv_should_price.getText().toString());
                        trackDialogData.setAgentTraceInfo_(agentTraceInfo_);
                        TrackUtil.get().report()
                                .uploadDialogClick(v, trackDialogData);
                    }
                });
                // The notice row and its text come from the bean's notice text and are shown only
                // when that text is present.
                helper.setGone(2131297404, ValueUtils.isNotEmptyText(item.getNoticeText()));
                helper.setText(2131302260, item.getNoticeText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getSelectedPrice() {
            return selectedPrice;
        }

        public String getSelectedText() {
            return selectedText;
        }

        /**
         * Marks only the given position as selected and clears the rest. An out-of-range position
         * clears every flag but keeps the previous selectedPrice and selectedText.
         */
        public void selectItem(int position) {
            List<AuctionShouldPriceModel.ShouldPriceBean> datas = getData();
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    datas.get(i).setSelect(true);
                    selectedPrice = datas.get(i).getPrice();
                    // For example, priceStr "200" with text "(min)" gives "¥200(min)".
                    selectedText = "¥" + datas.get(i).getPriceStr() + datas.get(i).getText();
                } else {
                    datas.get(i).setSelect(false);
                }
            }
            // Rebinds every tile because the previously selected tile also has to be redrawn.
            notifyDataSetChanged();
        }
    }

    @Override
    public TrackDialogData makeTrackData(View bindView, boolean autoBindTrackClick) {
        TrackDialogData trackDialogData = new TrackDialogData();
        try {
            trackDialogData.setTitle("出价弹窗");
            trackDialogData.setContent("出价弹窗");
            // The choice is empty text until the adapter exists.
            trackDialogData.setChoose(listAdapter != null ? listAdapter.getSelectedText() : "");
            trackDialogData.setAgentTraceInfo_(agentTraceInfo_);

            // When requested, names are attached to the back, close and submit buttons for click
            // tracking. Any exception is ignored, so the data filled up to that point is still
            // returned.
            if (autoBindTrackClick) {
                trackDialogData.bindButtonName(R.id.iv_back, "返回")
                        .bindButtonName(R.id.iv_close, "关闭")
                        .bindButtonName(R.id.btn_submit_price, "出价")
                        .toBind(bindView);
            }
        } catch (Exception e) {
        }
        return trackDialogData;
    }

    /**
     * itemId is used for the buyer protocol link, the agreement log, the offer event and the
     * follow-up dialogs, so set it before showing.
     */
    public AuctionAddPriceVIPDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public AuctionAddPriceVIPDialog setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
        return this;
    }

    public AuctionAddPriceVIPDialog setTargetPage(Object target) {
        bindTargetPage(target);
        return this;
    }

    /**
     * Read once by initItemAppraisalInfo during initView; changing it later does not refresh the
     * appraiser panel.
     */
    public AuctionAddPriceVIPDialog setModelData(ItemAppraisalInfoModel ItemAppraisalInfoModel) {
        this.modelData = ItemAppraisalInfoModel;
        return this;
    }
}

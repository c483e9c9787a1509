/*
 * Shows a bid sheet for one auction item. On setup it requests the latest price and the list of
 * suggested bids, then fills the header, the input hint and a grid of price choices. When less
 * than five minutes remain it also starts a closing countdown. The user either picks a suggested
 * price or taps the extra "other" cell to switch to a free-entry panel, where the typed whole
 * amount is multiplied by 100 before sending. On submit, the handler checks the active mode, logs
 * an agreement record, sends the offer through the base class and closes the sheet according to
 * the result.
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
import android.widget.EditText;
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
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionShouldPriceModel;
import com.torbenia.wwdz.ui.player.dialog.PayEarnestMoneyDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DecimalCompareUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 出价弹窗
 */
public class AuctionAddPriceHouseDialog extends BaseAuctionAddPriceDialog {
    @BindView(2131300342)
    RecyclerView rv_should_price_list;
    @BindView(2131297166)
    EditText edt_price_input;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131298984)
    LinearLayout ll_add_price_fix;
    @BindView(2131298983)
    LinearLayout ll_add_price_custom;
    @BindView(2131300185)
    RelativeLayout rl_top_over_timing;
    @BindView(2131302194)
    TextView tv_over_timing;
    @BindView(2131301309)
    TextView tv_current_price;
    @BindView(2131301310)
    TextView tv_current_price_label;
    @BindView(2131302270)
    TextView tv_price_interval;
    @BindView(2131302269)
    TextView tv_price_input_symbol;
    @BindView(2131300947)
    TextView tv_auction_protocol;
    @BindView(2131296676)
    Button btn_submit_price;
    /**
     * True while the free-entry panel is showing. It decides which check the submit click runs and
     * where getAddPrice takes its value from.
     */
    private boolean isCustomPrice = false;
    private ShouldPriceAdapter listAdapter;
    /**
     * Lowest acceptable whole amount, as text. updateShouldPrice sets it once the last-price
     * request succeeds, and the submit click compares typed input against it.
     */
    private String shouldPriceStr;

    /**
     * The fluent setters below are meant to be chained onto this result before the sheet is shown.
     */
    public static AuctionAddPriceHouseDialog newInstance() {
        return new AuctionAddPriceHouseDialog();
    }

    @Override
    public int getLayoutId() {
        return 2131493222;
    }

    /**
     * Sets up fonts, input sizing and the agreement text. It attaches an empty adapter before
     * either request starts, so both callbacks find it ready to fill.
     */
    @Override
    public void initView() {
        tv_current_price.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_price_interval.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_price_input_symbol.setTypeface(ViewUtil.getBrownRegularTypeface());
        edt_price_input.setTypeface(ViewUtil.getBrownRegularTypeface());
        // Uses the smaller size while the field is empty so the hint fits, and switches to the
        // larger size once digits are typed.
        edt_price_input.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    edt_price_input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                } else {
                    edt_price_input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                }
            }
        });

        String offerBuyerNotice = WwdzConfigHelper.getConfig("offerBuyerNotice","");
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("出价即表示同意");
        spanUtils.append("《竞拍规则》");
        // SpanUtils applies this span to the rules segment appended just before it. ClickFilter
        // drops quick repeated taps.
        spanUtils.setSpans(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(ClickFilter.isQuickClick()){
                    return;
                }
                TrackUtil.get().report().uploadElement(widget, "竞拍规则", true);
                showAuctionRulesDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    // 去掉下划线
                ds.setColor(ViewUtil.getColorById(2131099972));    // 更改字体颜色
            }
        });
        // The buyer-notice segment and its link are added only when the config value is non-empty.
        // Otherwise the text ends at the rules link.
        if(!TextUtils.isEmpty(offerBuyerNotice)) {
            spanUtils.append(offerBuyerNotice);
            spanUtils.setSpans(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if(ClickFilter.isQuickClick()){
                        return;
                    }
                    TrackUtil.get().report().uploadElement(widget, "买家协议", true);
                    showBuyerProtocolPage(itemId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);    // 去掉下划线
                    ds.setColor(ViewUtil.getColorById(2131099972));    // 更改字体颜色
                }
            });
        }
        tv_auction_protocol.setText(spanUtils.create());
        // LinkMovementMethod is what lets the spans receive taps. The transparent highlight keeps
        // tapped text from being tinted.
        tv_auction_protocol.setHighlightColor(Color.TRANSPARENT);
        tv_auction_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        listAdapter = new ShouldPriceAdapter();
        rv_should_price_list.setAdapter(listAdapter);
        initAuctionLastPrice();
        initAuctionShouldPriceV2();
    }

    /**
     * Switches between the two panels. Free entry shows the back icon and opens the keyboard on
     * the input. Fixed choice shows the close icon and hides the keyboard.
     */
    private void changeAddPriceWay() {
        if (isCustomPrice) {
            iv_back.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
            ll_add_price_fix.setVisibility(View.GONE);
            ll_add_price_custom.setVisibility(View.VISIBLE);
            InputMethodUtil.showKeyboard(edt_price_input);
        } else {
            iv_back.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
            ll_add_price_fix.setVisibility(View.VISIBLE);
            ll_add_price_custom.setVisibility(View.GONE);
            InputMethodUtil.hideKeyboardForEditText(edt_price_input);
        }
    }

    /**
     * Loads the current price state. On success it fills the header, the countdown banner and the
     * input defaults.
     */
    private void initAuctionLastPrice() {
        getAuctionLastPrice()
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                        // Skips all view work once isFragmentEnable reports false, since the
                        // response can arrive after the sheet is gone.
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.getData() != null) {
                            // The remaining time is treated as seconds. For example, lastTime
                            // minus currentTime of 120 is below 300, so the banner shows and the
                            // countdown gets 120000 ms. Values of zero or less, or 300 and above,
                            // hide the banner.
                            long diffTime = response.getData().getLastTime() - response.getData().getCurrentTime();
                            if(diffTime > 0 && diffTime < 5 * 60) { // 竞拍剩余时间小于5分钟，显示最终出价倒计时控件
                                rl_top_over_timing.setVisibility(View.VISIBLE);
                                startCountDown(diffTime * 1000);
                            } else {
                                rl_top_over_timing.setVisibility(View.GONE);
                            }
                            updateShouldPrice(response.getData());
                            // isStartPriceFlag decides whether the label and the amount show the
                            // starting price or the current leading price.
                            tv_current_price_label.setText(response.getData().isStartPriceFlag() ? "起拍价" : "领先价");
                            tv_current_price.setText(TextFormatUtils.toYuanSpan("¥" + (response.getData().isStartPriceFlag() ? response.getData().getStartPriceStr() : response.getData().getLastPriceStr())));
                            tv_price_interval.setText("¥" + response.getData().getMarkupRangeStr());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionLastPriceModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        ToastUtil.showErrorToast(errorType, response);
                        // A failed price load closes the sheet.
                        close();
                    }
                });
    }

    /**
     * Loads the suggested bids and picks the grid width from how many there are.
     */
    private void initAuctionShouldPriceV2() {
        getAuctionShouldPriceV2()
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionShouldPriceModel>>(getContext()) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionShouldPriceModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.getData() != null) {
                            if(ValueUtils.isNotEmptyCollection(response.getData().getShouldPrices())) {
                                // One price gets one column. Two prices without isOtherPriceFlag
                                // get two columns. Three prices, or two with the flag set, get
                                // three columns plus an appended "other" entry; three prices, for
                                // example, become four cells.
                                if(response.getData().getShouldPrices().size() == 1) {
                                    rv_should_price_list.setLayoutManager(new GridLayoutManager(mContext, 1));
                                } else if(response.getData().getShouldPrices().size() == 2 && !response.getData().isOtherPriceFlag()) {
                                    rv_should_price_list.setLayoutManager(new GridLayoutManager(mContext, 2));
                                } else {
                                    rv_should_price_list.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    AuctionShouldPriceModel.ShouldPriceBean shouldPriceBean = new AuctionShouldPriceModel.ShouldPriceBean();
                                    shouldPriceBean.setOther(true);
                                    // The marker bean goes into the response's own list, which is
                                    // then handed to the adapter, so it shows as the last cell.
                                    response.getData().getShouldPrices().add(shouldPriceBean);
                                }
                                listAdapter.setNewData(response.getData().getShouldPrices());
                                // Preselects the first entry, so submitting in fixed mode has a
                                // price even without a tap.
                                listAdapter.selectPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionShouldPriceModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        ToastUtil.showErrorToast(errorType, response);
                        // As with the price request, a failure shows the error and closes the
                        // sheet.
                        close();
                    }
                });
    }

    /**
     * Creates the timer on first use and disposes any running countdown before starting. This way
     * repeated calls never leave two countdowns updating the banner. Reaching zero closes the
     * sheet.
     */
    private void startCountDown(long totalTime) {
        if (countdownTimer == null) {
            countdownTimer = RxCountdownTimer.create();
        }
        countdownTimer.dispose();
        countdownTimer.startMillisCountdown(null, 25L, new CountdownTask(totalTime) {
            @Override
            public void onFinish() {
                close();
            }

            @Override
            public void onTicks(long millisUntilFinished) {
                String countDownTxt = WwdzDateUtils.formatClockZeroPadded(millisUntilFinished);
                // Expects the formatted clock to split into exactly three colon-separated parts.
                // Any other shape shows the all-zero label instead.
                if (!TextUtils.isEmpty(countDownTxt) && countDownTxt.split(":").length == 3) {
                    String[] countDownTxts = countDownTxt.split(":");
                    tv_over_timing.setText("距截拍仅剩" + countDownTxts[0] + "分" + countDownTxts[1] + "秒" + countDownTxts[2]);
                } else {
                    tv_over_timing.setText("距截拍仅剩00分00秒00");
                }
            }
        });
    }

    /**
     * Derives the minimum bid and a default entry in whole units. The stored amounts are divided
     * by 100 with integer truncation. Example: auctionCount 3, lastPrice 12000, markupRange 1000
     * gives last 120 and offer 10, so the minimum is "130" and the default is "150".
     */
    private void updateShouldPrice(AuctionLastPriceModel auctionLastPriceModel) {
        int startPrice = auctionLastPriceModel.getStartPrice() / 100;
        int lastPrice = auctionLastPriceModel.getLastPrice() / 100;
        int offerPrice = auctionLastPriceModel.getMarkupRange() / 100;
        String currentPrice;
        // With no bids yet, the minimum is the start price. If the start price is zero, it is one
        // markup step instead; for example markupRange 500 gives "5".
        if(auctionLastPriceModel.getAuctionCount() == 0) {
            if (startPrice == 0) {
                currentPrice = String.valueOf(offerPrice);
            } else{
                currentPrice = String.valueOf(startPrice);
            }
        } else {
            currentPrice = String.valueOf(lastPrice + offerPrice);
        }
        shouldPriceStr = currentPrice;
        edt_price_input.setHint("出价金额需大于等于" + currentPrice);
        String choose;
        // The default sits two steps above the minimum in every branch. With the example values 0,
        // 0 and 500 it is "15".
        if(auctionLastPriceModel.getAuctionCount() == 0) {
            if (startPrice == 0) {
                choose = String.valueOf(3 * offerPrice);
            } else{
                choose = String.valueOf(startPrice + 2 * offerPrice);
            }
        } else {
            choose = String.valueOf(lastPrice + 3 * offerPrice);
        }
        // Prefills the free-entry field with the default and puts the cursor at its end.
        edt_price_input.setText(choose);
        edt_price_input.setSelection(choose.length());
    }

    /**
     * Handles back, close and submit. ClickFilter ignores rapid repeat taps.
     */
    @OnClick({R.id.iv_back, R.id.iv_close, 2131296676})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Back only returns to the fixed-choice panel; it does not close the sheet.
            isCustomPrice = false;
            changeAddPriceWay();
        } else if (id == R.id.iv_close) {
            close();
        } else if (id == R.id.btn_submit_price) {
            if (isCustomPrice) {
                if (EditTextUtil.isEmpty(edt_price_input)) {
                    ToastUtil.showToastMessage("请输入出价");
                    return;
                }
                // Compares the two values as decimals, so an entry equal to shouldPriceStr passes
                // and anything smaller is refused with the minimum shown.
                if (!DecimalCompareUtil.isGreaterThanOrEqual(EditTextUtil.getText(edt_price_input), shouldPriceStr)) {
                    ToastUtil.showToastMessage("出价金额需大于等于" + String.valueOf(shouldPriceStr));
                    return;
                }
            } else {
                // Fixed mode needs a selected price. The preselection from the suggested-bid
                // callback normally provides one.
                if (listAdapter == null || TextUtils.isEmpty(listAdapter.getSelectedPrice())) {
                    ToastUtil.showToastMessage("请选择出价");
                    return;
                }
            }
            // Any exception thrown while tracing or starting the offer is printed, and the sheet
            // stays open.
            try {
                TrackUtil.get().configTraceLink("priceTrace","dialogClick");
                auctionAddPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records an agreement entry for this item before sending the offer. The offer amount comes
     * from getAddPrice.
     */
    private void auctionAddPrice() {
        List<Integer> list = new ArrayList<>();
        list.add(3);
        AccountUtil.getInstance().addAgreementLog2(list, 3, itemId);
        auctionDoOffer(getAddPrice(), new OfferCallback() {
            @Override
            public void onOfferSuccess(@NonNull WwdzNetResponse<AuctionAddPriceModel> response) {
                if (!isFragmentEnable()) {
                    return;
                }
                // With null data, no toast is shown and close is not called, so the sheet stays
                // open.
                if (response.getData() != null) {
                    AuctionAddPriceModel data = response.getData();
                    if (data.getState() == 1) {
                        // The sent amount is divided back by 100 for the toast. For example,
                        // "15000" shows as 150.
                        ToastUtil.showPriceSuccessToast(String.valueOf(ValueUtils.parseLongSafe(getAddPrice()) / 100));
                        // Posts an event carrying the item id so other screens can react to the
                        // new bid.
                        EventBusUtils.postEvent(new EventMessage<>(1004,itemId));
                    } else if (data.getState() == 201) {
                        ToastUtil.showToastMessage(data.getFailMessage());
                        if(!TextUtils.isEmpty(itemId)) {
                            PayEarnestMoneyDialog.newInstance(itemId).show(getContext());
                        }
                    } else {
                        ToastUtil.showToastMessage(data.getFailMessage());
                    }
                    close();
                }
            }

            @Override
            public void onOfferFailure(WwdzNetErrorType errorType, WwdzNetResponse response) {
                if (!isFragmentEnable()) {
                    return;
                }
                ToastUtil.showErrorToast(errorType, response);
                close();
            }
        });
    }

    /**
     * Free entry parses the typed whole amount and multiplies it by 100; for example, "150"
     * becomes "15000". Fixed mode returns the selected bean's price unchanged.
     */
    private String getAddPrice() {
        if (isCustomPrice) {
            return String.valueOf(ValueUtils.parseLongSafe(EditTextUtil.getText(edt_price_input)) * 100);
        } else {
            return listAdapter.getSelectedPrice();
        }
    }

    /**
     * The item id is the field read by the offer logging, the success event, the earnest-money
     * dialog and the buyer-notice link.
     */
    public AuctionAddPriceHouseDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public AuctionAddPriceHouseDialog setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
        return this;
    }

    public AuctionAddPriceHouseDialog setTargetPage(Object targetPage) {
        bindTargetPage(targetPage);
        return this;
    }

    /**
     * Grid adapter for the suggested prices. It keeps the chosen bean's price and display text for
     * submit and tracking.
     */
    private class ShouldPriceAdapter extends BaseQuickAdapter<AuctionShouldPriceModel.ShouldPriceBean, BaseViewHolder> {
        private String selectedPrice;
        private String selectedText;

        ShouldPriceAdapter() {
            super(2131493632, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AuctionShouldPriceModel.ShouldPriceBean item) {
            try {
                TextView tvTitle = (TextView) helper.getView(R.id.tv_should_price_title);
                tvTitle.setText(item.isOther() ? "其他价格" : TextFormatUtils.toYuanSpan("¥" + item.getPriceStr()));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.isOther() ? 15f : 22f);
                tvTitle.setTypeface(item.isOther() ? null : ViewUtil.getBrownRegularTypeface());
                ViewUtil.setEndDrawableRes(tvTitle, item.isOther() ? 2131231657 : -1);
                tvTitle.setTextColor(item.isSelect() ? ViewUtil.getColorById(2131099973) : ViewUtil.getColorById(2131099970));
                helper.setBackgroundRes(R.id.rl_should_price_container, item.isSelect() ? 2131230930 : 2131230931);
                helper.setVisible(R.id.iv_should_price_select, item.isSelect());
                helper.setOnClickListener(R.id.rl_should_price_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping "other" switches to free entry without changing the selection.
                        // Any other cell becomes the selected one.
                        if (item.isOther()) {
                            isCustomPrice = true;
                            changeAddPriceWay();
                        } else {
                            selectPosition(helper.getLayoutPosition());
                        }
                        TrackDialogData trackDialogData = new TrackDialogData();
                        trackDialogData.setTitle("出价弹窗");
                        trackDialogData.setContent("出价弹窗");
                        trackDialogData.setButtonName("价格选择");
                        // Tracking records the cell's visible text, so an "other" tap is reported
                        // by its label rather than an amount.
                        trackDialogData.setChoose(tvTitle.getText().toString());
                        trackDialogData.setAgentTraceInfo_(agentTraceInfo_);
                        TrackUtil.get().report().uploadDialogClick(v, trackDialogData);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Marks only the given position as selected and stores its price and display text, then
         * redraws every cell. A position outside the list clears every mark but keeps the
         * previously stored values.
         */
        public void selectPosition(int position) {
            List<AuctionShouldPriceModel.ShouldPriceBean> data = getData();
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).setSelect(true);
                    selectedPrice = data.get(i).getPrice();
                    selectedText = "¥" + data.get(i).getPriceStr() + data.get(i).getText();
                } else {
                    data.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

        public String getSelectedPrice() {
            return selectedPrice;
        }

        public String getSelectedText() {
            return selectedText;
        }
    }

    /**
     * Builds tracking data for dialog clicks, including the currently selected text. With toBind
     * it maps the back, close and submit ids to button names. Submit also sets up the price trace
     * link. An exception returns the data as filled so far.
     */
    @Override
    public TrackDialogData makeTrackData(View view, boolean toBind) {
        TrackDialogData dialogData = new TrackDialogData();
        try {
            dialogData.setTitle("出价弹窗");
            dialogData.setContent("出价弹窗");
            dialogData.setChoose(listAdapter != null ? listAdapter.getSelectedText() : "");
            dialogData.setAgentTraceInfo_(agentTraceInfo_);
            if (toBind) {
                dialogData.bindButtonName(R.id.iv_back, "返回")
                        .bindButtonName(R.id.iv_close, "关闭")
                        .bindButtonName(R.id.btn_submit_price, "出价")
                        .toBind(view);
                if (view.getId() == R.id.btn_submit_price) {
                    TrackUtil.get().configTraceLink("priceTrace","dialogClick");
                }
            }
        } catch (Exception e) {
        }
        return dialogData;
    }
}

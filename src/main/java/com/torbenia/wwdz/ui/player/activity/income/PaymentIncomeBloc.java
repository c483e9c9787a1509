/*
 * Drives the payment-income screen: initView binds the summary views, loadBalance fetches the
 * balance and fills the summary panel, loadIncomeList fetches pages of income records and turns
 * them into adapter items, and goWithdraw starts a withdrawal. An income type of 7 switches every
 * one of these to a second branch with its own endpoint, request type and labels. The network
 * callbacks write into view fields found by initView, so initView must run before loadBalance. The
 * callbacks also store producer, jumpUrl, dialogContent and pingAnJumpUrl, which are read later by
 * goWithdraw and the guide-row click handlers. The clicked flag is raised whenever a guide row
 * opens a URL, and the host reads and resets it through isClicked and setClicked.
 */
package com.torbenia.wwdz.ui.player.activity.income;

import android.app.Activity;
import android.graphics.Typeface;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.updatesdk.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.model.ImgBannerModel;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.model.OldBannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.WithdrawalApplyActivity;
import com.torbenia.wwdz.ui.player.dialog.ShopBillDialog;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.ui.player.model.SellerBalanceModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.banner.TwoBannerView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Income bloc for payment income: the seller balance panel plus the income list.
 */
public class PaymentIncomeBloc implements IncomeBlocStrategy {

    /**
     * Used for string lookups, dialogs, URL opening and the observers; goWithdraw shows its choice
     * dialog only when this is an Activity.
     */
    private final Context mContext;
    /**
     * Type 7 picks the title, resell label, balance endpoint, list request type, last filter title
     * and withdrawal code of the second branch; every other value takes the payment branch.
     */
    private final int mIncomeType;

    // Summary views
    private View mCumulativeLayout;
    /**
     * All view fields stay null until initView finds them; the balance callbacks guard on
     * mTotalProfitText alone before touching the rest.
     */
    private TextView mCumulativeText;
    private TextView mPendingText;
    private TextView mCompleteText;
    private TwoBannerView mBannerView;
    private View mDividerView;
    private TextView mResellSettleText;
    private TextView mResellText;
    private TextView mResellTotalText;
    private TextView mTotalProfitText;
    private TextView mBillButton;
    private TextView mMerchantUnit;
    /**
     * The merchant and PingAn rows are each a balance text, a label or unit, a status text and an
     * arrow, filled differently by the status code in each response.
     */
    private TextView mMerchantBalanceText;
    private ImageView mMerchantArrow;
    private TextView mPingAnBalanceText;
    private TextView mPingAnStatusText;
    private TextView mPingAnLabel;
    private ImageView mPingAnArrow;
    private TextView mExtraText;
    private LinearLayout mRejectLayout;
    private TextView mRejectReasonText;
    private RelativeLayout mWxMerchantGuide;
    private RelativeLayout mPingAnGuide;
    private TextView mMerchantStatusText;

    /**
     * Becomes true the first time either balance response reports a producer and is never set back
     * to false; goWithdraw reads it to decide between the choice dialog and a direct jump.
     */
    private boolean producer;
    /**
     * Replaced on every successful seller-profit response, even when the merchant guide is hidden;
     * onWxGuideClick opens it when dialogContent is empty.
     */
    private String jumpUrl;
    /**
     * Set just before a guide row opens an external URL; it stays true until the host calls
     * setClicked(false).
     */
    private boolean clicked;
    /**
     * When non-empty, a tap on the merchant guide row shows this text in a tips dialog instead of
     * opening jumpUrl.
     */
    private String dialogContent;
    /**
     * Written only when a response shows the PingAn guide, so a hidden guide keeps the value from
     * an earlier response; while it is empty, a tap on the PingAn row does nothing.
     */
    private String pingAnJumpUrl;

    /**
     * Only stores its arguments; no view is bound and no request is sent until initView and
     * loadBalance are called.
     */
    public PaymentIncomeBloc(Context context, int incomeType) {
        this.mContext = context;
        this.mIncomeType = incomeType;
    }

    @Override
    public boolean isRecordVisible() {
        return false;
    }

    @Override
    public boolean isTypeFilterVisible() {
        return false;
    }

    /**
     * Withdrawal is always offered; goWithdraw decides where it leads.
     */
    @Override
    public boolean isWithdrawEnabled() {
        return true;
    }

    /**
     * Type 7 returns one string resource and every other type another; the second id is the same
     * one initView puts on the resell total label.
     */
    @Override
    public int getTitleRes() {
        return mIncomeType == 7 ? 2131821350 : 2131821368;
    }

    @Override
    public void initView(View root) {
        // Any exception stops the lookups at that point, so every field after it stays null and
        // the guide listeners are never set; the balance callbacks then skip their panel updates
        // when mTotalProfitText was never found.
        try {
            mResellTotalText = root.findViewById(R.id.tv_resellTotal);
            // The resell total label is set before any other lookup, so a missing view here leaves
            // every later field unbound.
            if (mIncomeType == 7) {
                mResellTotalText.setText(2131820772);
            } else {
                mResellTotalText.setText(2131821368);
            }
            mPingAnLabel = root.findViewById(R.id.pingAnLabel);
            mExtraText = root.findViewById(R.id.tv_extra);
            mMerchantUnit = root.findViewById(R.id.merchantUnit);
            mMerchantStatusText = root.findViewById(R.id.merchantStatusText);
            mPingAnBalanceText = root.findViewById(R.id.pingAnBalanceText);
            mMerchantBalanceText = root.findViewById(R.id.merchantBalanceText);
            mWxMerchantGuide = root.findViewById(R.id.tv_wxMerchantGuide);
            mTotalProfitText = root.findViewById(R.id.tv_totalProfit);
            mCumulativeLayout = root.findViewById(R.id.cumulative_layout);
            mCumulativeText = root.findViewById(R.id.tv_cumulative);
            mPendingText = root.findViewById(R.id.tv_pending);
            mCompleteText = root.findViewById(R.id.tv_complete);
            mBannerView = root.findViewById(R.id.two_banner_view);
            mDividerView = root.findViewById(R.id.divider);
            mResellSettleText = root.findViewById(R.id.tv_resellSettle);
            mBillButton = root.findViewById(R.id.bill_button);
            mRejectLayout = root.findViewById(R.id.rejectLayout);
            mRejectReasonText = root.findViewById(R.id.tv_rejectReason);
            mPingAnStatusText = root.findViewById(R.id.pingAnStatuText);
            mPingAnGuide = root.findViewById(R.id.tv_pingAnMerchantGuide);
            mPingAnArrow = root.findViewById(R.id.arrowPingAn);
            mMerchantArrow = root.findViewById(R.id.arrowMerchant);
            // Two lines with extra spacing leave room for the HTML text a producer response later
            // puts in these labels in place of the plain titles.
            mResellSettleText.setMaxLines(2);
            mResellSettleText.setLineSpacing(CommonUtil.dp2px(5), 1f);
            mResellSettleText.setText(2131820601);
            mResellText = root.findViewById(R.id.tv_resell);
            mResellText.setMaxLines(2);
            mResellText.setLineSpacing(CommonUtil.dp2px(5), 1f);
            mResellText.setText(2131820728);
            // The merchant guide click depends on dialogContent and jumpUrl, which stay null until
            // a seller-profit response arrives.
            mWxMerchantGuide.setOnClickListener(this::onWxGuideClick);
            mPingAnGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until a response stores a non-empty pingAnJumpUrl this listener does
                    // nothing, and clicked stays unchanged.
                    if (ValueUtils.isNotEmptyText(pingAnJumpUrl)) {
                        clicked = true;
                        SchemeUtil.openUrl(mContext, pingAnJumpUrl);
                    }
                }
            });
        } catch (Throwable e) {
            // Errors are only printed, so the screen still opens with whatever views were bound
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Payment income has no recharge (isRecordVisible is false), so this does nothing.
     */
    @Override
    public void recharge() {
    }

    @Override
    public void loadBalance() {
        // Type 7 loads only the investment balance, without banners, bill button, guide rows or
        // reject reason; every other type starts the banner request and the seller-profit request
        // side by side.
        try {
            if (mIncomeType == 7) {
                loadInvestmentBalance();
            } else {
                loadBanners();
                Map<String, Object> params = new HashMap<>();
                // The request type is sent as the string "2", the same value loadIncomeList sends
                // for the payment branch.
                params.put("type", String.valueOf(2));
                PayService service = WwdzNet.getInstance().createService(PayService.class);
                // onFailure is empty, so a failed request leaves the panel as it was, showing
                // layout defaults or the previous response.
                service.getSellerProfit(params).subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<SellerBalanceModel> responseData) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceModel> responseData) {
                        // Any other code, or a response without data, is dropped without a
                        // message.
                        if (responseData.getCode() == 1001 && responseData.getData() != null) {
                            try {
                                SellerBalanceModel bo = responseData.getData();

                                // The button is shown only when the model has a bill button with a
                                // non-empty title; otherwise it is hidden, so a later response can
                                // remove it again.
                                if (mBillButton != null && bo.getBillButton() != null && ValueUtils.isNotEmptyText(bo.getBillButton().getTitle())) {
                                    mBillButton.setText(bo.getBillButton().getTitle());
                                    ViewUtils.setVisible(mBillButton, true);
                                    // The listener keeps this response's model, and each new
                                    // response replaces it, so the dialog always uses the latest
                                    // bill button.
                                    mBillButton.setOnClickListener(v -> showBillDialog(bo, v));
                                } else {
                                    ViewUtils.setVisible(mBillButton, false);
                                }

                                // Every panel update below is gated on this view. If initView
                                // stopped before finding it, a successful response changes nothing
                                // but the bill button.
                                if (mTotalProfitText != null) {
                                    // The total and every other amount pass through formatDecimal
                                    // before they are shown.
                                    mTotalProfitText.setText(StringNumberUtil.formatDecimal(bo.getTotalProfit()));

                                    if (bo.isProducer()) {
                                        // Once set, producer stays true for this instance. The
                                        // resell labels are then replaced with HTML-formatted
                                        // amounts instead of the plain titles set in initView.
                                        producer = true;
                                        // Each format resource takes the formatted amount as its
                                        // argument, and the result is parsed as HTML, so the
                                        // resource text may carry markup such as colour or bold
                                        // tags.
                                        mResellTotalText.setText(Html.fromHtml(mContext.getString(2131821059, StringNumberUtil.formatDecimal(bo.getResellTotal()))));
                                        mResellSettleText.setText(Html.fromHtml(mContext.getString(2131820602, StringNumberUtil.formatDecimal(bo.getResellSettle()))));
                                        mResellText.setText(Html.fromHtml(mContext.getString(2131820729, StringNumberUtil.formatDecimal(bo.getResell()))));
                                    }

                                    // 累计收益
                                    if (TextUtils.isEmpty(bo.getCumulative())) {
                                        // A null or empty cumulative value hides the layout and
                                        // its divider together; any other value shows both.
                                        ViewUtils.setVisible(mCumulativeLayout, false);
                                        ViewUtils.setVisible(mDividerView, false);
                                    } else {
                                        mCumulativeText.setText(StringNumberUtil.formatDecimal(bo.getCumulative()));
                                        ViewUtils.setVisible(mCumulativeLayout, true);
                                        ViewUtils.setVisible(mDividerView, true);
                                    }

                                    //额外说明
                                    ViewUtils.setVisible(mExtraText, false);

                                    // 拒绝理由
                                    ViewUtils.setVisible(mRejectLayout, !TextUtils.isEmpty(bo.getRejectReason()));
                                    // The text is set even when the reason is empty; only the
                                    // visibility above depends on it.
                                    mRejectReasonText.setText(bo.getRejectReason());

                                    // 平安企业
                                    if (bo.isShowPingAnMerchantGuide()) {
                                        ViewUtils.setVisible(mPingAnGuide, true);
                                        // Stored before the status branch so the row's click
                                        // listener and the arrow check below both see the new URL.
                                        pingAnJumpUrl = bo.getPingAnJumpUrl();
                                        // Status 1 shows the profit amount with its label and the
                                        // status description, arrow hidden; any other status shows
                                        // the description in the balance slot in the server's
                                        // colour, with the arrow only when there is a URL to open.
                                        if (bo.getPingAnMerchantStatus() == 1) {
                                            // 余额
                                            mPingAnBalanceText.setTypeface(ViewUtil.getBrownRegularTypeface());
                                            // The PingAn balance slot shows the model's profit
                                            // value; there is no separate PingAn balance field.
                                            mPingAnBalanceText.setText(bo.getProfit());
                                            ViewUtils.setVisible(mPingAnLabel, true);
                                            ViewUtils.setVisible(mPingAnBalanceText, true);
                                            ViewUtils.setVisible(mPingAnArrow, false);
                                            ViewUtils.setVisible(mPingAnStatusText, true);
                                            mPingAnStatusText.setText(bo.getPingAnMerchantStatusDesc());
                                        } else {
                                            mPingAnBalanceText.setTypeface(ViewUtil.getBrownRegularTypeface());
                                            mPingAnBalanceText.setText(bo.getPingAnMerchantStatusDesc());
                                            // Color.parseColor throws for a null, empty or badly
                                            // formed string, and the catch below then skips every
                                            // later update for this response, including the
                                            // merchant row and the pending and complete amounts.
                                            mPingAnBalanceText.setTextColor(Color.parseColor(bo.getPingAnMerchantColor()));
                                            ViewUtils.setVisible(mPingAnLabel, false);
                                            ViewUtils.setVisible(mPingAnArrow, false);
                                            // This second call decides the arrow's final state:
                                            // visible exactly when pingAnJumpUrl is non-empty.
                                            ViewUtils.setVisible(mPingAnArrow, ValueUtils.isNotEmptyText(pingAnJumpUrl));
                                            ViewUtils.setVisible(mPingAnStatusText, false);
                                        }
                                    } else {
                                        ViewUtils.setVisible(mPingAnGuide, false);
                                    }


                                    // 微信
                                    dialogContent = bo.getDialogContent();
                                    jumpUrl = bo.getJumpUrl();

                                    if (bo.isShowWxMerchantGuide()) {
                                        ViewUtils.setVisible(mWxMerchantGuide, true);

                                        // Status 1 shows the balance in the brown typeface with
                                        // its unit and status description, arrow hidden; any other
                                        // status puts the description in the balance slot in the
                                        // default typeface, hides unit and status, and shows the
                                        // arrow only when jumpUrl is non-empty.
                                        if (bo.getMerchantStatus() == 1) {
                                            mMerchantBalanceText.setTypeface(ViewUtil.getBrownRegularTypeface());
                                            mMerchantBalanceText.setText(bo.getMerchantBalance());
                                            mMerchantBalanceText.setVisibility(View.VISIBLE);
                                            mMerchantUnit.setVisibility(View.VISIBLE);
                                            mMerchantStatusText.setVisibility(View.VISIBLE);
                                            mMerchantStatusText.setText(bo.getMerchantStatusDesc());
                                            ViewUtils.setVisible(mMerchantArrow, false);
                                        } else {
                                            mMerchantBalanceText.setVisibility(View.VISIBLE);
                                            mMerchantUnit.setVisibility(View.GONE);
                                            mMerchantStatusText.setVisibility(View.GONE);
                                            // An empty colour keeps the text colour the view
                                            // already had, which may be the one an earlier
                                            // response set.
                                            if (ValueUtils.isNotEmptyText(bo.getMerchantColor())) {
                                                mMerchantBalanceText.setTextColor(Color.parseColor(bo.getMerchantColor()));
                                            }
                                            mMerchantBalanceText.setTypeface(Typeface.DEFAULT);
                                            mMerchantBalanceText.setText(bo.getMerchantStatusDesc());
                                            ViewUtils.setVisible(mMerchantArrow, ValueUtils.isNotEmptyText(jumpUrl));
                                        }
                                    } else {
                                        ViewUtils.setVisible(mWxMerchantGuide, false);
                                    }

                                    // 待收款
                                    mPendingText.setText(StringNumberUtil.formatDecimal(bo.getPending()));

                                    // 已收款
                                    mCompleteText.setText(StringNumberUtil.formatDecimal(bo.getComplete()));
                                }
                            } catch (Throwable throwable) {
                                // Errors are printed and the remaining updates for this response
                                // are skipped; views set before the failure keep their new values.
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the subset of the panel used by type 7: total profit, the producer's resell labels,
     * the cumulative block and the pending and complete amounts; bill button, guide rows, reject
     * reason and extra text are left untouched.
     */
    private void loadInvestmentBalance() {
        PayService service = WwdzNet.getInstance().createService(PayService.class);
        service.getInvestmentBalance().subscribe(new WwdzObserver<WwdzNetResponse<SellerBalanceModel>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<SellerBalanceModel> responseData) {
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SellerBalanceModel> responseData) {
                if (responseData.getCode() == 1001 && responseData.getData() != null) {
                    try {
                        SellerBalanceModel bo = responseData.getData();
                        if (mTotalProfitText != null) {
                            mTotalProfitText.setText(StringNumberUtil.formatDecimal(bo.getTotalProfit()));

                            if (bo.isProducer()) {
                                // Also set here, so a type-7 producer gets the choice dialog in
                                // goWithdraw as well.
                                producer = true;
                                mResellTotalText.setText(Html.fromHtml(mContext.getString(2131821059, StringNumberUtil.formatDecimal(bo.getResellTotal()))));
                                mResellSettleText.setText(Html.fromHtml(mContext.getString(2131820602, StringNumberUtil.formatDecimal(bo.getResellSettle()))));
                                mResellText.setText(Html.fromHtml(mContext.getString(2131820729, StringNumberUtil.formatDecimal(bo.getResell()))));
                            }
                            // 累计收益
                            if (TextUtils.isEmpty(bo.getCumulative())) {
                                ViewUtils.setVisible(mCumulativeLayout, false);
                                ViewUtils.setVisible(mDividerView, false);
                            } else {
                                mCumulativeText.setText(StringNumberUtil.formatDecimal(bo.getCumulative()));
                                ViewUtils.setVisible(mCumulativeLayout, true);
                                ViewUtils.setVisible(mDividerView, true);
                            }
                            // 待收款
                            mPendingText.setText(StringNumberUtil.formatDecimal(bo.getPending()));
                            // 已收款
                            mCompleteText.setText(StringNumberUtil.formatDecimal(bo.getComplete()));
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Nothing opens when the bill button has no link URL or ClickFilter reports a repeated fast
     * tap; otherwise the dialog is built from the bill button model.
     */
    private void showBillDialog(SellerBalanceModel bo, View v) {
        if (ValueUtils.isNotEmptyText(bo.getBillButton().getLinkUrl()) && !ClickFilter.isFastClick()) {
            WwdzBaseDialog dialog = ShopBillDialog.newInstance(bo.getBillButton());
            dialog.show(mContext);
        }
    }

    @Override
    public Single<ResponseData<ListData<IncomeListItemAdapterBo>>> loadIncomeList(int subTypeIndex, Map<String, Object> params) {
        // Both branches add type and subType to the caller's params map, wrap the callback-style
        // request in a Single and then map the raw list to adapter items. Type 7 sends type "6"
        // and maps with mapIncomeResponse; every other type sends "2" and maps with
        // mapIncomeResponseDetail.
        if (mIncomeType == 7) {
            params.put("type", String.valueOf(6));
            // mIncomeType is 7 here, so the type-7 table in mapSubType is used.
            params.put("subType", String.valueOf(mapSubType(subTypeIndex, mIncomeType)));
            return Single.create(new SingleOnSubscribe<ResponseData<ListData<IncomeListItemModel>>>() {
                @Override
                public void subscribe(SingleEmitter<ResponseData<ListData<IncomeListItemModel>>> emitter) throws Exception {
                    WwdzNet.getInstance().createService(PayService.class).getSellerList(params).
                            subscribe(new WwdzObserver<WwdzNetResponse<ListData<IncomeListItemModel>>>(mContext) {
                                @Override
                                public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<ListData<IncomeListItemModel>> responseData) {
                                    // The error carries the server message when there is one, and
                                    // otherwise a fixed string resource, so subscribers always get
                                    // a RuntimeException with a message.
                                    if (responseData != null && responseData.getMessage() != null) {
                                        emitter.onError(new RuntimeException(responseData.getMessage()));
                                    } else {
                                        emitter.onError(new RuntimeException(mContext.getString(2131820826)));
                                    }
                                }

                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<ListData<IncomeListItemModel>> responseData) {
                                    ResponseData<ListData<IncomeListItemModel>> wrapperModel = new ResponseData<>();
                                    wrapperModel.setSuccess(responseData.isSuccess());
                                    // The code is always set to 1001 whatever the server returned,
                                    // and only the success flag is copied from the response.
                                    wrapperModel.setCode(1001);
                                    wrapperModel.setData(responseData.getData());
                                    emitter.onSuccess(wrapperModel);
                                }
                            });
                }
            }).map(data -> mapIncomeResponse(data));
        }

        params.put("type", String.valueOf(2));
        // Passing 0 selects the default table in mapSubType.
        params.put("subType", String.valueOf(mapSubType(subTypeIndex, 0)));
        return Single.create(new SingleOnSubscribe<ResponseData<ListData<IncomeListItemModel>>>() {
            @Override
            public void subscribe(SingleEmitter<ResponseData<ListData<IncomeListItemModel>>> emitter) throws Exception {
                WwdzNet.getInstance().createService(PayService.class).getSellerList(params).
                        subscribe(new WwdzObserver<WwdzNetResponse<ListData<IncomeListItemModel>>>(mContext) {
                            @Override
                            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<ListData<IncomeListItemModel>> responseData) {
                                if (responseData != null && responseData.getMessage() != null) {
                                    emitter.onError(new RuntimeException(responseData.getMessage()));
                                } else {
                                    emitter.onError(new RuntimeException(mContext.getString(2131820826)));
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<ListData<IncomeListItemModel>> responseData) {
                                ResponseData<ListData<IncomeListItemModel>> wrapperModel = new ResponseData<>();
                                wrapperModel.setSuccess(responseData.isSuccess());
                                wrapperModel.setCode(1001);
                                wrapperModel.setData(responseData.getData());
                                emitter.onSuccess(wrapperModel);
                            }
                        });
            }
        }).map(data -> mapIncomeResponseDetail(data));
    }

    @Override
    public Completable verifyIdentity() {
        // Completes at once, so no identity check runs before a withdrawal from this bloc.
        return Completable.complete();
    }

    @Override
    public void fillFilterOptions(List<String> titles, int primaryCategory) {
        // Appends five titles to the caller's list without clearing it. Their order matches
        // mapSubType's indexes: the fifth title is index 4, which maps to sub-type 4; only that
        // fifth title depends on the income type.
        titles.add(mContext.getString(2131821048));
        titles.add(mContext.getString(2131821054));
        titles.add(mContext.getString(2131821045));
        titles.add(mContext.getString(2131821061));
        if (mIncomeType == 7) {
            titles.add(mContext.getString(2131821051));
        } else {
            titles.add(mContext.getString(2131821057));
        }
    }

    @Override
    public void goWithdraw() {
        // The choice dialog needs both the producer flag and an Activity context; a producer in
        // any other context falls through to the direct jumps below.
        if (producer && mContext instanceof Activity) {
            // 弹窗：选择提现类型
            TextView headerTextView = new TextView(mContext);
            headerTextView.setPadding(0, CommonUtil.dp2px(15), 0, CommonUtil.dp2px(15));
            headerTextView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            headerTextView.setGravity(Gravity.CENTER);
            headerTextView.setTextColor(Color.parseColor("#5A5A5A"));
            headerTextView.setTextSize(13);
            headerTextView.setText("请选择申请提现类型");
            WwdzBaseDialog dialog = WwdzBottomListDialog.newInstance()
                    .setHeaderView(headerTextView)
                    .setDataString("店铺货款", "分销货款")
                    .setOnItemClickListener((dialog1, position) -> {
                        // The first option opens the withdrawal screen with code 1000, and any
                        // other position with 6000.
                        if (position == 0) {
                            WithdrawalApplyActivity.goWithdrawalApplication(1000);
                        } else {
                            WithdrawalApplyActivity.goWithdrawalApplication(6000);
                        }
                    });
            dialog.show(mContext);
        } else if (mIncomeType == 7) {
            WithdrawalApplyActivity.goWithdrawalApplication(7000);
        } else {
            WithdrawalApplyActivity.goWithdrawalApplication(1000);
        }
    }

    /**
     * Maps a tab index to the income sub-type sent to the server.
     */
    private int mapSubType(int tabIndex, int incomeType) {
        // Both tables are the same: indexes 0 to 4 pass through unchanged, and any other index,
        // negative ones included, becomes 5. For example, tab 3 gives 3, while tab 7 or tab -1
        // gives 5.
        switch (incomeType) {
            case 7:
                switch (tabIndex) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    default:
                        return 5;
                }
            default:
                switch (tabIndex) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    default:
                        return 5;
                }
        }
    }

    private void onWxGuideClick(View view) {
        // Non-empty dialogContent shows a tips dialog with one action button whose listener does
        // nothing, so the tap only closes the dialog; otherwise clicked is raised and jumpUrl is
        // opened.
        if (!ValueUtils.isEmptyText(dialogContent)) {
            WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                    .setContent(dialogContent)
                    .setCommonAction("我知道了")
                    .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                        @Override
                        public void onClick(WwdzNewTipsDialog dialog) {
                        }
                    });
            dialog.show(mContext);
        } else {
            clicked = true;
            SchemeUtil.openUrl(mContext, jumpUrl);
        }
    }

    /**
     * Copies code, message, success and total, then rebuilds the list. A null data field leaves
     * the result with no data at all, and a null item list gives a ListData with totals and the
     * next marker but no list.
     */
    private ResponseData mapIncomeResponse(ResponseData data) throws Exception {
        ResponseData listModelResponseData = new ResponseData();
        listModelResponseData.setCode(data.getCode());
        listModelResponseData.setMessage(data.getMessage());
        listModelResponseData.setSuccess(data.isSuccess());
        listModelResponseData.setTotal(data.getTotal());

        ListData listData = new ListData();
        if (data.getData() != null) {
            listData.setAllTotal(((ListData) data.getData()).getAllTotal());
            listData.setNext(((ListData) data.getData()).getNext());
            List<IncomeListItemModel> item = ((ListData) data.getData()).getDataList();
            if (item != null) {
                List<IncomeListItemAdapterBo> list = new ArrayList<>(item.size());
                for (IncomeListItemModel incomeListItemModel : item) {
                    IncomeListItemAdapterBo incomeListItemAdapterBo = new IncomeListItemAdapterBo();
                    // Example: memo "Sale", order number "A12", money "30.00" and isJust true give
                    // the title "Sale-A12" and the price "+30.00"; isJust false gives "-30.00". A
                    // null memo or order number turns into the text "null".
                    incomeListItemAdapterBo.setTitle(incomeListItemModel.getMemo() + "-" + incomeListItemModel.getOrderNo());
                    if (incomeListItemModel.isJust()) {
                        incomeListItemAdapterBo.setPrice("+" + incomeListItemModel.getMoney());
                    } else {
                        incomeListItemAdapterBo.setPrice("-" + incomeListItemModel.getMoney());
                    }
                    incomeListItemAdapterBo.setTime(incomeListItemModel.getTime());
                    incomeListItemAdapterBo.setStatus(incomeListItemModel.getStatusName());
                    // Colour code 1 gives a red price with a dark status, 2 gives both dark, and
                    // any other value gives both grey.
                    switch (incomeListItemModel.getColor()) {
                        case 1:
                            incomeListItemAdapterBo.setPriceColor(Color.parseColor("#EA3131"));
                            incomeListItemAdapterBo.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        case 2:
                            incomeListItemAdapterBo.setPriceColor(Color.parseColor("#1E1E1E"));
                            incomeListItemAdapterBo.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        default:
                            incomeListItemAdapterBo.setPriceColor(Color.parseColor("#9B9B9B"));
                            incomeListItemAdapterBo.setStatusColor(Color.parseColor("#9B9B9B"));
                            break;
                    }
                    incomeListItemAdapterBo.setId(incomeListItemModel.getId());
                    // Each listener keeps its own item, so a tap opens the detail of that row's
                    // id.
                    incomeListItemAdapterBo.setClickListener(view -> {
                        openIncomeDetail(incomeListItemModel, view);
                    });

                    list.add(incomeListItemAdapterBo);
                }
                listData.setList(list);
            }
            listModelResponseData.setData(listData);
        }

        return listModelResponseData;
    }

    /**
     * Same mapping as mapIncomeResponse, including the sign, the title format and the colour
     * codes; only the click handler differs, and both handlers open the same route.
     */
    private ResponseData mapIncomeResponseDetail(ResponseData data) throws Exception {
        ResponseData listModelResponseData = new ResponseData();
        listModelResponseData.setCode(data.getCode());
        listModelResponseData.setMessage(data.getMessage());
        listModelResponseData.setSuccess(data.isSuccess());
        listModelResponseData.setTotal(data.getTotal());

        ListData listData = new ListData();
        if (data.getData() != null) {
            listData.setAllTotal(((ListData) data.getData()).getAllTotal());
            listData.setNext(((ListData) data.getData()).getNext());
            List<IncomeListItemModel> item = ((ListData) data.getData()).getDataList();
            if (item != null) {
                List<IncomeListItemAdapterBo> list = new ArrayList<>(item.size());
                for (IncomeListItemModel incomeListItemModel : item) {
                    IncomeListItemAdapterBo incomeListItemAdapterBo = new IncomeListItemAdapterBo();
                    incomeListItemAdapterBo.setTitle(incomeListItemModel.getMemo() + "-" + incomeListItemModel.getOrderNo());
                    if (incomeListItemModel.isJust()) {
                        incomeListItemAdapterBo.setPrice("+" + incomeListItemModel.getMoney());
                    } else {
                        incomeListItemAdapterBo.setPrice("-" + incomeListItemModel.getMoney());
                    }
                    incomeListItemAdapterBo.setTime(incomeListItemModel.getTime());
                    incomeListItemAdapterBo.setStatus(incomeListItemModel.getStatusName());
                    switch (incomeListItemModel.getColor()) {
                        case 1:
                            incomeListItemAdapterBo.setPriceColor(Color.parseColor("#EA3131"));
                            incomeListItemAdapterBo.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        case 2:
                            incomeListItemAdapterBo.setPriceColor(Color.parseColor("#1E1E1E"));
                            incomeListItemAdapterBo.setStatusColor(Color.parseColor("#1E1E1E"));
                            break;
                        default:
                            incomeListItemAdapterBo.setPriceColor(Color.parseColor("#9B9B9B"));
                            incomeListItemAdapterBo.setStatusColor(Color.parseColor("#9B9B9B"));
                            break;
                    }
                    incomeListItemAdapterBo.setId(incomeListItemModel.getId());
                    incomeListItemAdapterBo.setClickListener(view -> {
                        openIncomeDetailFromList(incomeListItemModel, view);
                    });
                    list.add(incomeListItemAdapterBo);
                }
                listData.setList(list);
            }
            listModelResponseData.setData(listData);
        }
        return listModelResponseData;
    }

    private void openIncomeDetailFromList(IncomeListItemModel bo, View view) {
        // Opens the income detail route with the item's id and a fixed 2; the view argument is not
        // read.
        WWDZRouterJump.toNewIncomeItemDetail(mContext, bo.getId(), 2);
    }

    private void openIncomeDetail(IncomeListItemModel bo, View view) {
        // Same call as openIncomeDetailFromList, so type-7 rows and payment rows open the same
        // detail route.
        WWDZRouterJump.toNewIncomeItemDetail(mContext, bo.getId(), 2);
    }

    private void loadBanners() {
        Map<String, Object> params = new HashMap<>();
        // Requests the banner resources under the ids of RESOURCE_IDS_158; the observer is bound
        // to the App instance rather than to mContext.
        params.put("resourceIds", ResourceIds.RESOURCE_IDS_158.getResourceIds());
        ActivityService service = WwdzNet.getInstance().createService(ActivityService.class);
        service.resourceImgBannerResourceDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<List<OldBannerModel<ImgBannerModel>>>>(App.getInstance()) {
            @Override
            public void onSuccess(WwdzNetResponse<List<OldBannerModel<ImgBannerModel>>> responseData) {
                // Only the first resource in the list is used, and only when the response, its
                // data and that first entry are all non-null.
                if (responseData != null && responseData.getData() != null && responseData.getData().size() > 0 && responseData.getData().get(0) != null) {
                    ArrayList<ImgBannerModel> datas = (ArrayList<ImgBannerModel>) responseData.getData().get(0).getDetail();
                    ArrayList<NewBannerModel> list = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        // Null entries are skipped, so the banner list may be shorter than the
                        // detail list.
                        if (datas.get(i) != null) {
                            NewBannerModel newBannerModel = new NewBannerModel();
                            newBannerModel.setImageUrl(datas.get(i).getImgUrl());
                            newBannerModel.setJumpUrl(datas.get(i).getJumpUrl());
                            list.add(newBannerModel);
                        }
                    }
                    // The banner view is made visible even when every entry was null and the list
                    // is empty; a failed or empty response leaves its visibility unchanged.
                    mBannerView.setVisibility(View.VISIBLE);
                    mBannerView.setNewData(list);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<List<OldBannerModel<ImgBannerModel>>> responseData) {
            }
        });
    }

    /**
     * Becomes true after a guide row opens a URL, and stays true until setClicked resets it.
     */
    public boolean isClicked() {
        return clicked;
    }

    /**
     * Lets the host reset the flag, typically to false once it has handled the return from the
     * opened URL.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}

/*
 * Bottom-sheet dialog that loads the earnest-money tiers for one item, lets the user pick a tier,
 * and then either pays from the current balance or goes to recharge. initView sizes the sheet,
 * sets up the license text and the tier grid, and calls getInfo to fetch the tiers. setSuccessData
 * picks the first tier to select, and updateSelectStatus rewrites the header and button by
 * comparing that tier's price with the balance. The commit button runs goPayOrRecharge; when the
 * balance covers the price, readyPay creates an order and startPay pays it. The balance and the
 * remembered tier type are shared by the load path and the click path.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseBottomSheetDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.activity.EarnestMoneyRechargeActivity;
import com.torbenia.wwdz.ui.player.adapter.BiddingEarnestMoneyAdapter;
import com.torbenia.wwdz.ui.player.model.BiddingEarnestMoneyModel;
import com.torbenia.wwdz.ui.player.model.ReadyPayEarnestMoneyModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.GridGapDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 竞拍保证金弹窗
 */
public class BiddingEarnestMoneyDialog extends WwdzBaseBottomSheetDialog {
    @BindView(R.id.csl_container)
    ConstraintLayout mCslContainer;
    @BindView(2131299625)
    View mNestScrollView;
    @BindView(R.id.csl_bottom_container)
    View mCslBottomContainer;
    @BindView(2131297182)
    EmptyView mEmptyView;
    @BindView(2131298477)
    ImageView mIvRefundProcess;
    @BindView(2131302882)
    TextView mTvTipsContent;
    @BindView(2131299851)
    RecyclerView mRecyclerView;
    @BindView(2131296750)
    CheckBox mCbLicense;
    @BindView(2131301835)
    TextView mTvLicense;
    @BindView(2131301189)
    TextView mTvCommit;
    @BindView(2131301640)
    TextView mTvHeaderTitle;
    private BiddingEarnestMoneyAdapter mBiddingEarnestMoneyAdapter;
    /**
     * Agreement link; stays null until a successful load sets it, so a click on the agreement text
     * before then does nothing.
     */
    private String mLicenseJumpUrl;
    /**
     * Item whose tiers are fetched and paid for; read from the arguments in initView.
     */
    private String mItemId;
    /**
     * 当前保证金余额（业务类型单位分）
     */
    private double mCurrentEarnestMoneyBalance = 0;

    /**
     * 上次选中保证金档位，orderType
     */
    private int mLastSelectOrderType = -1;

    /**
     * 保证金余额说明
     */
    private String mBalanceMemo;

    /**
     * Puts the item id in the fragment arguments, so it is still there when the system recreates
     * the dialog.
     */
    public static BiddingEarnestMoneyDialog newInstance(String itemId) {
        BiddingEarnestMoneyDialog biddingEarnestMoneyDialog = new BiddingEarnestMoneyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        biddingEarnestMoneyDialog.setArguments(bundle);
        return biddingEarnestMoneyDialog;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_earnest_money_dialog_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no arguments, mItemId stays null and is sent as null to getInfo and readyPay.
        // startPay sends an empty string instead.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mItemId = bundle.getString("itemId");
        }
        ViewGroup.LayoutParams params = mCslContainer.getLayoutParams();
        // Gives the sheet 597/812 of the screen height; for example, a 1624 px screen gives a
        // height of 1194 px.
        params.height = (int) (ScreenUtils2.getScreenHeight(getContext()) * 597 * 1.0 / 812);
        mCslContainer.setLayoutParams(params);
        initLicense();

        // The reload button on the error or empty view runs the same fetch again.
        mEmptyView.setReloadClickListener(() -> initData());

        // The adapter must exist before initData, because the response handler in setSuccessData
        // writes into it.
        initRecyclerView();
        initData();
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isDialogShow) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("竞拍保证金弹窗");
        // The button name comes from the commit text, which updateSelectStatus changes. It is
        // empty when the view is not bound.
        trackDialogData.bindButtonName(R.id.tv_commit, mTvCommit != null ? mTvCommit.getText().toString() : "").toBind(view);

        return trackDialogData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the remembered tier, so the next load selects the recommended tier or the first
        // tier.
        mLastSelectOrderType = -1;
    }

    @OnClick({R.id.iv_cancel, 2131297007, 2131301189})
    void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_cancel) {
            close();
        } else if (viewId == R.id.tv_commit) {
            goPayOrRecharge();
        } else if (viewId == R.id.ctl_read_agreement) {
            // Tapping the agreement row toggles the checkbox as well as the box itself.
            mCbLicense.setChecked(!mCbLicense.isChecked());
        }
    }

    private void initLicense() {
        SpanUtils builder = new SpanUtils();
        builder.append(getString(2131820647))
                .append(getString(R.string.bidding_earnest_money_agreement));
        // The click span applies to the agreement text appended last, not to the leading text.
        builder.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (ValueUtils.isNotEmptyText(mLicenseJumpUrl)) {
                    RouteUtils.route(getContext(), mLicenseJumpUrl);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without an underline and in a fixed blue.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2792C3"));
            }
        });
        // Without this movement method the span would never receive taps.
        mTvLicense.setMovementMethod(LinkClickMovement.getInstance());
        mTvLicense.setText(builder.create());
        // Stops the TextView from painting a highlight behind the link when it is pressed.
        mTvLicense.setHighlightColor(Color.TRANSPARENT);
    }

    private void initRecyclerView() {
        mBiddingEarnestMoneyAdapter = new BiddingEarnestMoneyAdapter();
        mBiddingEarnestMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO> data = mBiddingEarnestMoneyAdapter.getData();
            BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO item = data.get(position);
            // Tapping the tier that is already selected does nothing, so no tracking event is sent
            // and nothing is redrawn.
            if (item == null) {
                return;
            }
            if (item.isSelect()) {
                return;
            }
            TrackDialogData trackDialogData = new TrackDialogData();
            trackDialogData.setTitle("竞拍保证金弹窗");
            trackDialogData.setButtonName(item.getTip());
            TrackUtil.get().report().uploadDialogClick(view, trackDialogData);
            // Single selection: every tier is cleared before the tapped one is marked.
            for (BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO guaranteePriceListDTO : data) {
                guaranteePriceListDTO.setSelect(false);
            }
            item.setSelect(true);
            updateSelectStatus(item.getPrice());

            // Remembered so a later reload (from receiveEvent or the reload button) keeps this
            // tier selected.
            mLastSelectOrderType = item.getOrderType();
            // The whole list is refreshed because the old selection may be in any cell.
            mBiddingEarnestMoneyAdapter.notifyDataSetChanged();
        });

        GridGapDecoration gridGapDecoration = new GridGapDecoration(getContext());
        gridGapDecoration.setGap(ScreenUtils2.dpToPx(getContext(), 9));
        mRecyclerView.addItemDecoration(gridGapDecoration);
        mRecyclerView.setAdapter(mBiddingEarnestMoneyAdapter);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        try {
            // Event code 1112 refetches the tiers. Any exception in handling an event is printed
            // and ignored.
            if (event.getCode() == 1112) {
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        getInfo();
    }

    private void getInfo() {
        mEmptyView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", mItemId);
        WwdzNet.getInstance().createService(AuctionServices.class).getBiddingEarnestMoneyInfo(params).
                subscribe(new WwdzObserver<WwdzNetResponse<BiddingEarnestMoneyModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BiddingEarnestMoneyModel> response) {
                        // Data that is present shows the content and fills it. Data that is null
                        // shows the empty state and posts event 1003, the same event sent after a
                        // successful payment.
                        if (response.getData() != null) {
                            showOrHideContent(true);
                            mEmptyView.showContent();
                            setSuccessData(response.getData());
                        } else {
                            mEmptyView.showEmpty(R.string.request_empty);
                            showOrHideContent(false);
                            EventBusUtils.postEvent(new EventMessage<>(1003));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BiddingEarnestMoneyModel> errorResponse) {
                        // When mEmptyView is null the views are not bound, so the method returns
                        // without touching them.
                        if (mEmptyView == null) {
                            return;
                        }
                        showOrHideContent(false);
                        // Uses the server message when there is one, otherwise a fixed error text.
                        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
                            mEmptyView.showError(errorResponse.getMessage());
                        } else {
                            mEmptyView.showError("请求出错");
                        }
                    }
                });
    }

    private void setSuccessData(BiddingEarnestMoneyModel biddingEarnestMoneyModel) {
        if (biddingEarnestMoneyModel == null) {
            return;
        }
        // With no ext block nothing is updated, and the previous balance and tiers stay.
        if (biddingEarnestMoneyModel.getExt() != null) {
            mBalanceMemo = biddingEarnestMoneyModel.getBalanceMemo();
            mCurrentEarnestMoneyBalance = biddingEarnestMoneyModel.getExt().getAccountBalance();
            if (biddingEarnestMoneyModel.getExt().getGuaranteePriceList() != null) {
                boolean hasSelect = false;
                for (BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO guaranteePriceListDTO : biddingEarnestMoneyModel.getExt().getGuaranteePriceList()) {
                    // When a tier is remembered only a matching orderType is selected, and the
                    // recommend flag is ignored. If nothing matches, the fallback below selects
                    // the first tier.
                    if (mLastSelectOrderType != -1) {
                        if (mLastSelectOrderType == guaranteePriceListDTO.getOrderType()) {
                            guaranteePriceListDTO.setSelect(true);
                            mLastSelectOrderType = guaranteePriceListDTO.getOrderType();
                            hasSelect = true;
                            break;
                        }
                    } else if (ValueUtils.isNotEmptyText(guaranteePriceListDTO.getRecommend())) {
                        guaranteePriceListDTO.setSelect(true);
                        mLastSelectOrderType = guaranteePriceListDTO.getOrderType();
                        hasSelect = true;
                        break;
                    }
                }
                // Fallback: for tiers A, B and C with none recommended and nothing remembered, A
                // is selected and its orderType is remembered.
                if (!hasSelect && ValueUtils.isNotEmptyCollection(biddingEarnestMoneyModel.getExt().getGuaranteePriceList())) {
                    BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO guaranteePriceListDTO = biddingEarnestMoneyModel.getExt().getGuaranteePriceList().get(0);
                    guaranteePriceListDTO.setSelect(true);
                    mLastSelectOrderType = guaranteePriceListDTO.getOrderType();
                }

                // A single tier fills the full width; two or more tiers are laid out in two
                // columns.
                if (biddingEarnestMoneyModel.getExt().getGuaranteePriceList().size() == 1) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                // The header and button must match the tier just chosen, so the selected tier's
                // price is passed on before the adapter gets the list.
                for (BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO guaranteePriceListDTO : biddingEarnestMoneyModel.getExt().getGuaranteePriceList()) {
                    if (guaranteePriceListDTO.isSelect()) {
                        updateSelectStatus(guaranteePriceListDTO.getPrice());
                        break;
                    }
                }
                mBiddingEarnestMoneyAdapter.setNewData(biddingEarnestMoneyModel.getExt().getGuaranteePriceList());
            }
            mLicenseJumpUrl = biddingEarnestMoneyModel.getExt().getAgreementUrl();

            mTvTipsContent.setText(biddingEarnestMoneyModel.getShowRuleTip());

            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), biddingEarnestMoneyModel.getExt().getRefundProcess());
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), mIvRefundProcess);
        }
    }

    /**
     * Hides both the scrolling body and the bottom bar, so that only the EmptyView shows during
     * errors and empty results.
     */
    private void showOrHideContent(boolean isVisibile) {
        mNestScrollView.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
        mCslBottomContainer.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
    }

    private void updateBtnStatus() {
        if (mCbLicense.isChecked()) {
            mTvCommit.setAlpha(1.f);
        } else {
            mTvCommit.setAlpha(0.4f);
        }
    }

    private void updateSelectStatus(double price) {
        try {
            // The comparison is strictly greater than, so a price equal to the balance counts as
            // covered and takes the pay branch.
            if (price > mCurrentEarnestMoneyBalance) {
                SpanUtils builder = new SpanUtils();
                builder.append("您当前的保证金余额不足（")
                        .append(String.format(Locale.CHINA, "%1$.2f", mCurrentEarnestMoneyBalance * 1.0 / 100))
                        .setTypeface(ViewUtil.getBrownRegularTypeface())
                        .append("元），请先充值");
                mTvHeaderTitle.setText(builder.create());
                // The selected state of the header marks the shortfall case, and the other branch
                // clears it.
                mTvHeaderTitle.setSelected(true);
                Drawable drawable = ViewUtil.getDrawableById(R.mipmap.icon_alert);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvHeaderTitle.setCompoundDrawables(drawable, null, null, null);
                // The button text switches to the recharge wording. goPayOrRecharge repeats the
                // same price check to choose the action.
                mTvCommit.setText(R.string.bidding_earnest_money_to_recharge);
            } else {
                SpanUtils builder = new SpanUtils();
                builder.append("您当前的保证金余额充足（")
                        .append(String.format(Locale.CHINA, "%1$.2f", mCurrentEarnestMoneyBalance * 1.0 / 100))
                        .setTypeface(ViewUtil.getBrownRegularTypeface())
                        .append("元），可直接支付");
                mTvHeaderTitle.setText(builder.create());
                mTvHeaderTitle.setSelected(false);
                mTvHeaderTitle.setCompoundDrawables(null, null, null, null);
                mTvCommit.setText(R.string.bidding_to_bidding_equal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goPayOrRecharge() {
        List<BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO> data = mBiddingEarnestMoneyAdapter.getData();
        // With no tiers, or with none selected, the commit button does nothing.
        if (ValueUtils.isNotEmptyCollection(data)) {
            for (BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO item : data) {
                if (item.isSelect()) {
                    double price = item.getPrice();
                    if (price > mCurrentEarnestMoneyBalance) {
                        // A tier the balance does not cover opens the recharge screen with the
                        // price as text and the balance memo; no order is created.
                        EarnestMoneyRechargeActivity.launch(String.valueOf(price), mBalanceMemo);
                        return;
                    }
                    // Only the first selected tier is used; its orderType is sent as the order
                    // type.
                    readyPay(item.getOrderType());
                    break;
                }
            }
        }
    }

    private void readyPay(int orderType) {
        // The loading dialog stays up through startPay. Each failure path dismisses it.
        LoadingDialogManager.showDefaultCancelable(getContext(), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", orderType);
        params.put("itemId", mItemId);
        WwdzNet.getInstance().createService(AuctionServices.class).readyPayEarnestMoney(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ReadyPayEarnestMoneyModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ReadyPayEarnestMoneyModel> response) {
                        if (response.getData() != null) {
                            // The order id from this call is what startPay pays. Without data, the
                            // server message is shown instead.
                            startPay(response.getData().getOrderId());
                        } else {
                            LoadingDialogManager.dismissAll();
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ReadyPayEarnestMoneyModel> errorResponse) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(type, errorResponse);
                    }
                });
    }

    private void startPay(String orderId) {
        HashMap params = new HashMap<>();
        // A null or empty item id or order id is sent as an empty string.
        params.put("itemId", TextUtils.isEmpty(mItemId) ? "" : mItemId);
        params.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
        params.put("platformType", 3);
        // The source is "android_mall_" followed by the app's version name.
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getContext()).getVersionName());
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());

        WwdzNet.getInstance().createService(OrderService.class).earnAddEarnest(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // The result is shown after a 1500 ms delay, and the loading dialog stays
                        // up until then.
                        MainThreadUtils.postDelayed(() -> {
                            LoadingDialogManager.dismissAll();
                            if (response.getData() != null) {
                                ToastUtil.showToastMessage("支付成功");
                                // On success, event 1003 is posted and the sheet closes. A null
                                // data field only shows the server message and keeps the sheet
                                // open.
                                EventBusUtils.postEvent(new EventMessage<>(1003));
                                close();
                            } else {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }, 1500);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> errorResponse) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(type, errorResponse);
                    }
                });
    }

}
